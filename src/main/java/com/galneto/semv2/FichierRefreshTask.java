/*
 * Refresh steps for FichierListFragment, chosen by mode. Mode 1 copies General.fileList into the
 * fragment only while it still has a context, then reposts itself as mode 3 on the UI thread.
 * Modes 0 and 3, and any other value, stop the spinner, refresh the tabs and rebuild the list.
 * Mode 2 empties files and calls reloadList(true).
 */
package com.galneto.semv2;

import com.galneto.lib.General;

import java.util.ArrayList;

public final class FichierRefreshTask implements Runnable {
	// selects which refresh step this shared runnable performs
	public final int mode;
	public final FichierListFragment host;

	public FichierRefreshTask(FichierListFragment host, int mode) {
		this.mode = mode;
		this.host = host;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0 -> {
				host.swipeRefresh.setRefreshing(false);
				((TabbedFichierActivity) host.K()).refreshTabs();
				host.setupList();
			}
			case 1 -> {
				if (host.context != null) {
					host.files = General.fileList;
					host.K().runOnUiThread(new FichierRefreshTask(host, 3));
				}
			}
			case 2 -> {
				host.files = new ArrayList<>();
				host.reloadList(true);
			}
			default -> {
				host.swipeRefresh.setRefreshing(false);
				((TabbedFichierActivity) host.K()).refreshTabs();
				host.setupList();
			}
		}
	}
}
