// Stand-in for minified ui.focus statics (androidx.compose.ui.focus.a_2): k = Modifier.focusRequester (the plain field takes focus
// itself).
package androidx.compose.ui.focus;

public final class a_2 {
    public static a1.p_2 k(d1.l_2 focusRequester) {
        return a1.m_2.c;
    }
}
