// Stand-in for a minified androidx.compose.ui.Alignment.Companion (a1.a_2): the alignments the code reads, as Android gravities.
package a1;

import android.view.Gravity;

public final class a_2 {
    public static final g_2 a = new g_2(Gravity.TOP | Gravity.START);
    public static final g_2 d = new g_2(Gravity.CENTER);
    public static final f_2 e = new f_2(Gravity.TOP);
    public static final f_2 f = new f_2(Gravity.CENTER_VERTICAL);
    public static final e_2 i = new e_2(Gravity.START);
    public static final e_2 t = new e_2(Gravity.CENTER_HORIZONTAL);
}
