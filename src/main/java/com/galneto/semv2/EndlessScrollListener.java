/*
 * Requests further history pages from FichierHistoFragment as the list scrolls toward its end.
 * Each scroll reads the item count and the last visible position. previousTotal and loading then
 * allow only one page request at a time: after a request, loading stays set until the item count
 * grows past previousTotal.
 */
package com.galneto.semv2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galneto.lib.LogSem;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
	public final FichierHistoFragment fragment;
	/**
	 * Distance from the end at which the next page is requested: with 20 items, a last visible
	 * position of 16 gives 16 + 5 > 20, so page currentPage + 1 is loaded.
	 */
	public final int visibleThreshold;
	public int currentPage;
	public int previousTotal;
	public boolean loading;
	public final LinearLayoutManager layoutManager;

	public EndlessScrollListener(FichierHistoFragment fragment, LinearLayoutManager layoutManager) {
		this.fragment = fragment;
		this.visibleThreshold = 5;
		this.currentPage = 0;
		this.previousTotal = 0;
		// Starting in the loading state means no page is requested before the first items arrive
		// and raise the count above previousTotal.
		this.loading = true;
		this.layoutManager = layoutManager;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		int totalItemCount = this.layoutManager.getItemCount();
		LinearLayoutManager layoutManagerRef = this.layoutManager;
		int lastVisibleItemPosition = 0;
		if ((Object) layoutManagerRef instanceof StaggeredGridLayoutManager) {
			int[] lastItems = new int[((StaggeredGridLayoutManager) (Object) layoutManagerRef).getSpanCount()];
			((StaggeredGridLayoutManager) (Object) layoutManagerRef).findLastVisibleItemPositions(lastItems);

			for (int i = 0; i < lastItems.length; i++) {
				if (i == 0) {
					lastVisibleItemPosition = lastItems[i];
				} else {
					int currentLastItem = lastItems[i];
					if (currentLastItem > lastVisibleItemPosition) {
						lastVisibleItemPosition = currentLastItem;
					}
				}
			}
		} else if (layoutManagerRef instanceof GridLayoutManager) {
			lastVisibleItemPosition = ((GridLayoutManager) layoutManagerRef).findLastVisibleItemPosition();
		} else if (layoutManagerRef instanceof LinearLayoutManager) {
			lastVisibleItemPosition = layoutManagerRef.findLastVisibleItemPosition();
		}

		// A list that shrank restarts paging at page 0; if the list is empty, loading is set so
		// nothing is requested until items arrive.
		if (totalItemCount < this.previousTotal) {
			this.currentPage = 0;
			this.previousTotal = totalItemCount;
			if (totalItemCount == 0) {
				this.loading = true;
			}
		}

		if (this.loading && totalItemCount > this.previousTotal) {
			this.loading = false;
			this.previousTotal = totalItemCount;
		}

		// Near the end of the list: load the next page
		if (!this.loading && lastVisibleItemPosition + this.visibleThreshold > totalItemCount) {
			int nextPage = this.currentPage + 1;
			this.currentPage = nextPage;
			// A failing load is only logged; loading still becomes true, so the next request waits
			// for the item count to grow.
			try {
				fragment.loadPage(nextPage);
			} catch (Throwable e) {
				LogSem.logE(e);
			}

			this.loading = true;
		}

	}
}
