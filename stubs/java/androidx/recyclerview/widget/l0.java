// Stand-in for a minified androidx.recyclerview.widget.RecyclerView.Adapter (l0): the real Adapter over o1_2 holders.
package androidx.recyclerview.widget;

public abstract class l0 extends RecyclerView.Adapter<o1_2> {
}
