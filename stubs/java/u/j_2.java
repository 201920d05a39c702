// Stand-in for a minified inlined group helper (u.j_2): c = start the branch group (first key) and a remember group (second key)
// and read its remembered slot (the decompiled remember at the start of a branch).
package u;

public final class j_2 {
    public static Object c(p0.j_2 composer, int key, int rememberKey) {
        p0.a0_2 c = (p0.a0_2) composer;
        c.g0(key);
        c.g0(rememberKey);
        return c.K();
    }
}
