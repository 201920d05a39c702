// Stand-in for a minified androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener (a5.j_2): b = onRefresh.
package a5;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface j_2 extends SwipeRefreshLayout.OnRefreshListener {
    void b();

    @Override
    default void onRefresh() {
        b();
    }
}
