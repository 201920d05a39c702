// Stand-in for a minified androidx.compose.foundation.layout.ColumnKt (z.w_2): a = columnMeasurePolicy.
package z;

import android.widget.LinearLayout;

public final class w_2 {
    public static s1.j0_2 a(e_2 arrangement, a1.e_2 alignment, p0.j_2 composer) {
        return new s1.j0_2(LinearLayout.VERTICAL, arrangement.gravity() | alignment.gravity);
    }
}
