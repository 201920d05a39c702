// Stand-in for a minified androidx.compose.foundation.layout.Arrangement (z.j_2): a = Start, c = Top, e = Center.
package z;

import android.view.Gravity;

public final class j_2 {
    public static final d_2 a = () -> Gravity.START;
    public static final e_2 c = () -> Gravity.TOP;
    public static final f_2 e = new f_2(Gravity.CENTER);
}
