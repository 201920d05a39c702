// Stand-in for a minified androidx.compose.ui.res.StringResources_androidKt (g0.d1_2): v = stringResource(id).
package g0;

public final class d1_2 {
    public static String v(int id, p0.j_2 composer) {
        return ((p0.a0_2) composer).context.getString(id);
    }
}
