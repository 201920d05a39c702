// Stand-in for a minified androidx.compose.ui.graphics.SolidColor (f1.o0_2): a brush of one colour.
package f1;

public final class o0_2 {
    public final long a;

    public o0_2(long color) {
        this.a = color;
    }
}
