// Stand-in for a minified androidx.compose.foundation.layout.RowKt (z.d1_2): a = rowMeasurePolicy.
package z;

import android.widget.LinearLayout;

public final class d1_2 {
    public static s1.j0_2 a(d_2 arrangement, a1.f_2 alignment, p0.j_2 composer) {
        return new s1.j0_2(LinearLayout.HORIZONTAL, arrangement.gravity() | alignment.gravity);
    }
}
