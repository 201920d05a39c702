// Stand-in for a minified lambda class (g2.h0_2): kind 11 is generateSequence's seed function, { value }.
package g2;

public final class h0_2 implements dd.a_2 {
    public final Object value;
    public final int kind;

    public h0_2(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object k() {
        return value;
    }
}
