package callbacks;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galneto.semv2.FichierHistoFragment;
import com.galneto.semv2.FichierListFragment;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Refresh gestures of the files screens: a pull on the files to validate (22) asks for a new sync,
 * a pull on the history (24) reloads it, and a tap on a header of the files list (23) folds or
 * unfolds its section.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, StickyListHeadersListView.OnHeaderClickListener {
    public final Object owner;
    public final int code;

    public RefreshListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onRefresh() {
        if (code == 22) {
            FichierListFragment fragment = (FichierListFragment) owner;
            fragment.reloadList(true);
            fragment.swipeRefresh.setRefreshing(false);
        } else {
            FichierHistoFragment fragment = (FichierHistoFragment) owner;
            fragment.loadFichiers();
            fragment.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView list, View header, int itemPosition, long headerId, boolean currentlySticky) {
        ExpandableStickyListHeadersListView expandable = (ExpandableStickyListHeadersListView) owner;
        if (expandable.isHeaderCollapsed(headerId)) {
            expandable.expand(headerId);
        } else {
            expandable.collapse(headerId);
        }
    }
}
