// Stand-in for a minified androidx.recyclerview.widget.ItemTouchHelper.Callback (v_2): the real Callback;
// a = its cached max scroll speed (-1 until measured). No drag or swipe unless a subclass asks for one.
package androidx.recyclerview.widget;

public abstract class v_2 extends ItemTouchHelper.Callback {
    public int a;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
