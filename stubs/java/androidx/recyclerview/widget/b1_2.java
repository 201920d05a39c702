// Stand-in for a minified androidx.recyclerview.widget.RecyclerView.OnScrollListener (b1_2): the real listener;
// b = onScrolled (dx, dy, recyclerView).
package androidx.recyclerview.widget;

public abstract class b1_2 extends RecyclerView.OnScrollListener {

    public void b(int dx, int dy, RecyclerView recyclerView) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        b(dx, dy, recyclerView);
    }
}
