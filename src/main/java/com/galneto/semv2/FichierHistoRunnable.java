/*
 * Announces the rows loadPage appended, in two steps. Type 0, run on the UI thread, finds the
 * recycler view and posts a type 1 copy to it. Any other type tells the adapter that the items
 * from position to the end of fichiers were inserted.
 */
package com.galneto.semv2;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.pulceomobile.R;

public final class FichierHistoRunnable implements Runnable {
	public final int type;
	public final FichierHistoFragment fragment;
	public final int position;

	public FichierHistoRunnable(FichierHistoFragment instance, int position, int type) {
		this.type = type;
		this.fragment = instance;
		this.position = position;
	}

	@Override
	public void run() {
		int type = this.type;
		int position = this.position;
		FichierHistoFragment instance = this.fragment;
		switch (type) {
			case 0:
				int initialPage = FichierHistoFragment.INITIAL_PAGE;
				RecyclerView recyclerView = (RecyclerView) instance.M().findViewById(R.id.recyclerView);
				FichierHistoRunnable runnable = new FichierHistoRunnable(instance, position, 1);
				recyclerView.post(runnable);
				break;

			default:
				int insertedCount = instance.fichiers.size() - position;
				instance.adapter.notifyItemRangeInserted(position, insertedCount);
		}

	}
}
