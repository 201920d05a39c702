// Stand-in for minified statics merged into ed.i_2 (the owner class named by RefreshFunctionReference).
package ed;

public final class i_2 {
    private i_2() {
    }
}
