// Stand-in for a minified holder (j0.p_2): a = the value it holds, handed to a suspend block.
package j0;

public final class p_2 {
    public final w.h_2 a;

    public p_2(w.h_2 a) {
        this.a = a;
    }
}
