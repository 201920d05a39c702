// Stand-in for a minified androidx.recyclerview.widget.RecyclerView.ViewHolder (o1_2): the real ViewHolder.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class o1_2 extends RecyclerView.ViewHolder {
    public o1_2(View itemView) {
        super(itemView);
    }
}
