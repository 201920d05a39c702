// Stand-in for a minified value type (w.h_2) that a j0.p_2 holder holds; no member is called.
package w;

public final class h_2 {
}
