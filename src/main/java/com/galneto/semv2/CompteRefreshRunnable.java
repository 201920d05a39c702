/*
 * Runs one of two actions on CompteActivity, chosen by type: 0 reloads the accounts list in place,
 * and any other type leaves the screen for MainActivity.
 */
package com.galneto.semv2;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galneto.pulceomobile.R;

import java.util.ArrayList;

public final class CompteRefreshRunnable implements Runnable {
	public final int type;
	public final CompteActivity activity;

	public CompteRefreshRunnable(CompteActivity instance, int type) {
		this.type = type;
		this.activity = instance;
	}

	@Override
	public void run() {
		int type = this.type;
		CompteActivity instance = this.activity;
		SwipeRefreshLayout swipeRefreshLayout;
		boolean refreshing;

		switch (type) {
			case 0:
				int requestCode = CompteActivity.REQUEST_CODE;
				// The three lists are replaced before loadComptes runs. The title then shows the
				// size of intent after the reload, for example Comptes (3) for three entries.
				instance.intent = new ArrayList<>();
				instance.societes = new ArrayList<>();
				instance.groupes = new ArrayList<>();
				instance.loadComptes(instance.sortOrder);
				instance.setTitle("Comptes (" + instance.intent.size() + ")");
				swipeRefreshLayout = instance.swipeRefresh;
				// swipeRefresh is looked up only while the field is null; if the layout has no
				// such view, the spinner call is skipped.
				if (swipeRefreshLayout == null) {
					instance.swipeRefresh = (SwipeRefreshLayout) instance.findViewById(R.id.swipeRefresh);
				}

				swipeRefreshLayout = instance.swipeRefresh;
				if (swipeRefreshLayout != null) {
					refreshing = false;
					swipeRefreshLayout.setRefreshing(refreshing);
				}
				break;
			default:
				requestCode = CompteActivity.REQUEST_CODE;
				instance.finish();
				Intent intent = new Intent(instance, MainActivity.class);
				instance.navIntent = intent;
				instance.startActivity(intent);
		}

	}
}
