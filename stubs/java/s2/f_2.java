// Stand-in for minified inline-Layout helpers (s2.f_2): i = set the compound key hash, j = run the modifier materializer and
// open the content group, m = close the groups and node of a layout.
package s2;

public final class f_2 {
    public static void i(int hash, p0.j_2 composer, int hash2, u1.j_2 setter) {
    }

    public static void j(int changed, w0.c_2 materializer, p0.q2_2 updater, p0.j_2 composer, int key) {
        materializer.G(updater, composer, changed);
        ((p0.a0_2) composer).g0(key);
    }

    public static void m(p0.j_2 composer, boolean a, boolean b, boolean c, boolean d) {
        p0.a0_2 composerImpl = (p0.a0_2) composer;
        composerImpl.u(a);
        composerImpl.u(b);
        composerImpl.u(c);
        composerImpl.u(d);
    }
}
