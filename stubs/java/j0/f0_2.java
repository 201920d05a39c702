// Stand-in for a minified Material ButtonDefaults (j0.f0_2): a = ContentPadding, a(...) = buttonColors(container, content).
package j0;

public final class f0_2 {
    public static final z.x0_2 a = new z.x0_2(16, 8, 16, 8);

    public static r0_2 a(long containerColor, long contentColor, p0.j_2 composer, int changed, int defaults) {
        return new r0_2(containerColor, contentColor);
    }
}
