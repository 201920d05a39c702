// Stand-in for a minified magnifier factory lambda of Compose foundation (i0.e0_2); unused by the plain views.
package i0;

public final class e0_2 implements dd.c_2 {
    public e0_2(Object density, Object sizeState, int kind) {
    }

    @Override
    public Object invoke(Object value) {
        return tc.l_2.a;
    }
}
