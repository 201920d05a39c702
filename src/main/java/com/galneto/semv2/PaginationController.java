/*
 * Next and previous handlers for MainActivity's three paged lists, picked by action: 0 for files,
 * 1 for beneficiaries, and any other value for charts. Each step moves the index kept in
 * MainActivity, sets the visibility of the minus and more buttons for the new position, and passes
 * the index to the matching recycler. The chart list also loads a further batch when stepping past
 * the last loaded page. The indices are not clamped, so they stay in range only while these calls
 * follow the visible buttons.
 */
package com.galneto.semv2;

import android.content.Context;
import android.view.View;

import com.galneto.lib.General;
import com.galneto.pulceomobile.R;

import navigation.NavigationListener;

// Gère la pagination des vues (navigation avant/arrière)
public final class PaginationController extends NavigationListener {
	public final int action;
	public final MainActivity activity;

	public PaginationController(MainActivity activity, Context context, int action) {
		super(context);
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void next() {
		switch (action){
			case 0 :
				activity.fileIndex = activity.fileIndex + 1;
				// With more than 15 files, paging stops at index 14. For 20 files, moving from 13
				// to 14 hides the more button. With 15 or fewer, the last index is size minus 1:
				// for 5 files, moving from 3 to 4 hides it.
				if (General.fileList.size() > 15) {
					if (activity.fileIndex == 14) {
						activity.findViewById(R.id.ll_bouton_more_file).setVisibility(View.GONE);
						activity.findViewById(R.id.ll_bouton_minus_file).setVisibility(View.VISIBLE);
					} else {
						activity.findViewById(R.id.ll_bouton_minus_file).setVisibility(View.VISIBLE);
						activity.findViewById(R.id.ll_bouton_more_file).setVisibility(View.VISIBLE);
					}

					// Scrolling is allowed up to index 15 even though the more button is hidden
					// from index 14.
					if (activity.fileIndex <= 15) {

						activity.fileRecycler.k0(activity.fileIndex);
					}
				} else {
					if (activity.fileIndex == General.fileList.size() - 1) {
						activity.findViewById(R.id.ll_bouton_more_file).setVisibility(View.GONE);
						activity.findViewById(R.id.ll_bouton_minus_file).setVisibility(View.VISIBLE);
					} else {
						activity.findViewById(R.id.ll_bouton_minus_file).setVisibility(View.VISIBLE);
						activity.findViewById(R.id.ll_bouton_more_file).setVisibility(View.VISIBLE);
					}

					if (activity.fileIndex <= General.fileList.size() - 1) {
						activity.fileRecycler.k0(activity.fileIndex);
					}
				}
				break;

			case 1:
				activity.benefIndex = activity.benefIndex + 1;
				// Reaching the last beneficiary hides the more button; the minus button is shown
				// in both branches.
				if (activity.benefIndex == activity.benefList.size() - 1) {
					activity.findViewById(R.id.ll_bouton_minus_benef).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.ll_bouton_more_benef).setVisibility(View.GONE);
				} else {
					activity.findViewById(R.id.ll_bouton_minus_benef).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.ll_bouton_more_benef).setVisibility(View.VISIBLE);
				}

				activity.benefRecycler.k0(activity.benefIndex);
				break;

			default:
				activity.chartIndex = activity.chartIndex + 1;
				// Past the last loaded chart, the next batch is requested. The offset grows by
				// chartStep and the page by one before loadChartData runs.
				if (activity.chartIndex == activity.chartPages.size()) {
					activity.findViewById(R.id.ll_bouton_minus_chart).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(View.VISIBLE);
					activity.chartStart += activity.chartStep;
					activity.chartPage += 1;
					activity.loadChartData();
					activity.refreshComptesWidget();
					// The offset moves on only after the new batch has been requested and the
					// widget refreshed.
					activity.chartOffset += 1;
				} else {
					activity.findViewById(R.id.ll_bouton_minus_chart).setVisibility(View.VISIBLE);
					// The old offset drives the check. With 5 chart items and offset 3, the offset
					// becomes 4, and 3 + 2 >= 5 hides the more button.
					int previousIndex = activity.chartOffset;
					activity.chartOffset = previousIndex + 1;
					if (previousIndex + 2 >= activity.chartItems.size()) {
						activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(View.GONE);
					} else {
						activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(View.VISIBLE);
					}
				}

				activity.chartRecycler.k0(activity.chartIndex);
				break;
		}

	}

	@Override
	public void previous() {

		switch (action){
			case 0:
				activity.fileIndex = activity.fileIndex-1;
				// At index 0 the minus button is hidden; the more button is shown again on every
				// step back.
				if(activity.fileIndex == 0){
					activity.findViewById(R.id.ll_bouton_minus_file).setVisibility(View.GONE);
				}else{
					activity.findViewById(R.id.ll_bouton_minus_file).setVisibility(View.VISIBLE);
				}

				activity.findViewById(R.id.ll_bouton_more_file).setVisibility(View.VISIBLE);

				// A negative index is not passed to the recycler, though it stays stored in
				// fileIndex.
				if(activity.fileIndex>=0)
					activity.fileRecycler.k0(activity.fileIndex);
				break;

			case 1:
				activity.benefIndex = activity.benefIndex-1;
				if(activity.benefIndex == 0){
					activity.findViewById(R.id.ll_bouton_minus_benef).setVisibility(View.GONE);
				}else{
					activity.findViewById(R.id.ll_bouton_minus_benef).setVisibility(View.VISIBLE);
				}

				activity.findViewById(R.id.ll_bouton_more_benef).setVisibility(View.VISIBLE);

				activity.benefRecycler.k0(activity.benefIndex);

				break;
			default:

				activity.chartIndex = activity.chartIndex - 1;

				// Both branches decrement chartOffset; only the minus button's visibility differs.
				if(activity.chartIndex == 0){
					activity.findViewById(R.id.ll_bouton_minus_chart).setVisibility(View.GONE);
					activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(View.VISIBLE);
					activity.chartOffset = activity.chartOffset-1;
				}else{
					activity.findViewById(R.id.ll_bouton_minus_chart).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(View.VISIBLE);
					activity.chartOffset = activity.chartOffset-1;
				}

				activity.chartRecycler.k0(activity.chartIndex);
				break;
		}
	}
}
