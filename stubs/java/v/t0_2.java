// Stand-in for a minified magnifier source-centre lambda of Compose foundation (v.t0_2); unused by the plain views.
package v;

public final class t0_2 {
    public t0_2(int kind, Object manager, Object sizeState) {
    }
}
