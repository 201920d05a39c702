/*
 * ListView that accepts only a ClickableListAdapter and answers scroll callbacks by passing its
 * adapter to a_2.q. Scroll-state changes are ignored.
 */
package com.galneto.lib.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galneto.lib.adapters.ClickableListAdapter;

/**
 * Une ListView de sections de flux.
 *
 */
public class SectionListViewFlux extends ListView implements AbsListView.OnScrollListener {


    /**
     * Takes the context and XML attribute set and only forwards them to ListView; being protected,
     * it is reachable only from subclasses and this package.
     */
    protected SectionListViewFlux(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {

        // Only a ClickableListAdapter is installed; any other adapter throws.
        if (!(adapter instanceof ClickableListAdapter))
            throw new IllegalArgumentException("The adapter needds to be of type " + ClickableListAdapter.class + " and is " + adapter.getClass());
        super.setAdapter(adapter);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Each call passes the adapter currently set, which is null before setAdapter succeeds, to
     * a_2.q.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        android.support.v4.media.session.a_2.q(getAdapter());
    }


}
