// Stand-in for minified statics merged into ed.i_2 (also the owner class named by RefreshFunctionReference):
// J = Compose's painterResource, a painter of the drawable resource for the plain Compose stand-in.
package ed;

public final class i_2 {
    private i_2() {
    }

    public static i1.b_2 J(int resId, p0.j_2 composer) {
        return new i1.b_2(resId);
    }
}
