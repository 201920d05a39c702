package com.galneto.semv2;

import android.content.Context;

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

	/**
	 * The action picks the list: 0 for files, 1 for beneficiaries, any other value for charts.
	 * Each step moves the position, sets the more/minus buttons, then scrolls.
	 */
	@Override
	public void next() {
		switch (action){
			case 0 :
				activity.filePosition = activity.filePosition + 1;
				// With more than 15 files, the more button hides at position 14 and scrolling
				// stops past 15. Otherwise the more button hides at the last index (size - 1).
				if (General.fileList.size() > 15) {
					if (activity.filePosition == 14) {
						activity.findViewById(R.id.ll_bouton_more_file).setVisibility(8);
						activity.findViewById(R.id.ll_bouton_minus_file).setVisibility(0);
					} else {
						activity.findViewById(R.id.ll_bouton_minus_file).setVisibility(0);
						activity.findViewById(R.id.ll_bouton_more_file).setVisibility(0);
					}

					if (activity.filePosition <= 15) {

						activity.fileRecyclerView.k0(activity.filePosition);
					}
				} else {
					if (activity.filePosition == General.fileList.size() - 1) {
						activity.findViewById(R.id.ll_bouton_more_file).setVisibility(8);
						activity.findViewById(R.id.ll_bouton_minus_file).setVisibility(0);
					} else {
						activity.findViewById(R.id.ll_bouton_minus_file).setVisibility(0);
						activity.findViewById(R.id.ll_bouton_more_file).setVisibility(0);
					}

					if (activity.filePosition <= General.fileList.size() - 1) {
						activity.fileRecyclerView.k0(activity.filePosition);
					}
				}
				break;

			case 1:
				activity.benefPosition = activity.benefPosition + 1;
				if (activity.benefPosition == activity.beneficiaires.size()) {
					activity.findViewById(R.id.ll_bouton_minus_benef).setVisibility(0);
					activity.findViewById(R.id.ll_bouton_more_benef).setVisibility(8);
				} else {
					activity.findViewById(R.id.ll_bouton_minus_benef).setVisibility(0);
					activity.findViewById(R.id.ll_bouton_more_benef).setVisibility(0);
				}

				activity.benefRecyclerView.k0(activity.benefPosition);
				break;

			default:
				activity.chartPosition = activity.chartPosition + 1;
				// Past the last loaded chart, the next batch is requested. The offset grows by
				// chartStep and the page by one before loadNextCharts runs.
				if (activity.chartPosition == activity.chartList.size()) {
					activity.findViewById(R.id.ll_bouton_minus_chart).setVisibility(0);
					activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(0);
					activity.chartOffset += activity.chartStep;
					activity.chartPage += 1;
					activity.loadNextCharts();
					activity.refreshCharts();
					activity.chartAccountIndex += 1;
				} else {
					activity.findViewById(R.id.ll_bouton_minus_chart).setVisibility(0);
					int previousIndex = activity.chartAccountIndex;
					activity.chartAccountIndex = previousIndex + 1;
					// Hides the more button when the new index is the last account. For example,
					// with 5 accounts, previousIndex 3 gives 3 + 2 = 5 >= 5.
					if (previousIndex + 2 >= MainActivity.chartAccounts.size()) {
						activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(8);
					} else {
						activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(0);
					}
				}

				activity.chartRecyclerView.k0(activity.chartPosition);
				break;
		}

	}

	@Override
	public void previous() {

		switch (action){
			case 0:
				activity.filePosition = activity.filePosition-1;
				// The minus button hides at position 0. The more button is shown again, since a
				// step back leaves an item ahead.
				if(activity.filePosition == 0){
					activity.findViewById(R.id.ll_bouton_minus_file).setVisibility(8);
				}else{
					activity.findViewById(R.id.ll_bouton_minus_file).setVisibility(0);
				}

				activity.findViewById(R.id.ll_bouton_more_file).setVisibility(0);

				// Scrolls only when the position is not negative.
				if(activity.filePosition>=0)
					activity.fileRecyclerView.k0(activity.filePosition);
				break;

			case 1:
				activity.benefPosition = activity.benefPosition-1;
				if(activity.benefPosition == 0){
					activity.findViewById(R.id.ll_bouton_minus_benef).setVisibility(8);
				}else{
					activity.findViewById(R.id.ll_bouton_minus_benef).setVisibility(0);
				}

				activity.findViewById(R.id.ll_bouton_more_benef).setVisibility(0);

				activity.benefRecyclerView.k0(activity.benefPosition);

				break;
			default:

				activity.chartPosition = activity.chartPosition - 1;

				if(activity.chartPosition == 0){
					activity.findViewById(R.id.ll_bouton_minus_chart).setVisibility(8);
					activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(0);
					activity.chartAccountIndex = activity.chartAccountIndex-1;
				}else{
					activity.findViewById(R.id.ll_bouton_minus_chart).setVisibility(0);
					activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(0);
				}

				activity.chartRecyclerView.k0(activity.chartPosition);
				break;
		}
	}
}
