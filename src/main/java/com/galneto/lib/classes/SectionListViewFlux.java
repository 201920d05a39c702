package com.galneto.lib.classes;

import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galneto.lib.adapters.ClickableListAdapter;

/**
 * Une ListView de sections de flux.
 *
 */
public class SectionListViewFlux extends ListView implements AbsListView.OnScrollListener {


    protected SectionListViewFlux() {
        // Passes a null Context to ListView.
        super(null);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {

        // Every call throws, so no adapter is ever installed through this override.
        throw new IllegalArgumentException("The adapter needds to be of type " + ClickableListAdapter.class + " and is " + adapter.getClass());

    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on every scroll callback and passes the current adapter.
        android.support.v4.media.session.a_2.q(getAdapter());
    }


}
