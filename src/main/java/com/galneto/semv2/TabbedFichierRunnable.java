/*
 * Runs one action on a TabbedFichierActivity, chosen by type: 0 refreshes its refresher and then
 * General's data with the application context, 1 finishes the activity, and any other type shows
 * the iv_refreshListe icon.
 */
package com.galneto.semv2;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.galneto.lib.General;
import com.galneto.pulceomobile.R;

public final class TabbedFichierRunnable implements Runnable {
	public final int type;
	public final TabbedFichierActivity activity;

	public TabbedFichierRunnable(TabbedFichierActivity instance, int type) {
		this.type = type;
		this.activity = instance;
	}

	@Override
	public void run() {
		int type = this.type;
		TabbedFichierActivity instance = this.activity;

		switch (type) {
			case 0:
				instance.refresher.refresh();
				General.refreshData(instance.getApplicationContext());
				break;
			case 1:
				instance.finish();
				break;
			default:
				ViewPager2 viewPager = TabbedFichierActivity.viewPager;
				ImageView refreshListeIcon = (ImageView) instance.findViewById(R.id.iv_refreshListe);
				// The icon is looked up when this runs and is left alone if the current layout
				// lacks it.
				if (refreshListeIcon != null) {
					refreshListeIcon.setVisibility(View.VISIBLE);
				}
				break;
		}
	}
}
