// Stand-in for minified Compose ui statics merged into app.session (app.session.d1_2): v = stringResource(id).
package app.session;

public final class d1_2 {
    public static String v(int id, p0.j_2 composer) {
        return g0.d1_2.v(id, composer);
    }
}
