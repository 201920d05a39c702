// Stand-in for a minified magnifier modifier element of Compose foundation (v.k1_2); unused by the plain views.
package v;

public final class k1_2 {
    public k1_2(int kind, Object sourceCenter, Object platformMagnifier) {
    }
}
