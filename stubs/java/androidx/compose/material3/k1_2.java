// Stand-in for a minified material3 ScaffoldKt (androidx.compose.material3.k1_2): a = Scaffold(...).
package androidx.compose.material3;

public final class k1_2 {
    public static void a(a1.p_2 modifier, Object topBar, Object bottomBar, Object snackbarHost, Object floatingActionButton,
                         int fabPosition, long containerColor, long contentColor, Object windowInsets, Object content,
                         p0.j_2 composer, int changed, int defaults) {
        // Unlike material3's Scaffold, fabPosition, contentColor and windowInsets are ignored
        // here.
        p0.Widgets.scaffold(composer, modifier, topBar, bottomBar, snackbarHost, floatingActionButton, containerColor, content);
    }
}
