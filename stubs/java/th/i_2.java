// Stand-in for a minified se.emilsjolander.stickylistheaders.StickyListHeadersAdapter (th.i_2): a = getHeaderId, b = getHeaderView.
package th;

import android.view.View;
import android.view.ViewGroup;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public interface i_2 extends StickyListHeadersAdapter {
    long a(int position);

    View b(int position, View convertView, ViewGroup parent);

    /**
     * The library leaves this abstract; here it defaults to a.
     */
    @Override
    default long getHeaderId(int position) {
        return a(position);
    }

    @Override
    default View getHeaderView(int position, View convertView, ViewGroup parent) {
        return b(position, convertView, parent);
    }
}
