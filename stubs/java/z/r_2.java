// Stand-in for a minified androidx.compose.foundation.layout.BoxKt (z.r_2): c = rememberBoxMeasurePolicy.
package z;

import android.widget.LinearLayout;

public final class r_2 {
    public static s1.j0_2 c(a1.g_2 alignment, boolean propagateMinConstraints, p0.j_2 composer) {
        return new s1.j0_2(LinearLayout.VERTICAL, alignment.gravity);
    }
}
