// Stand-in for a minified androidx.compose.ui.text.font.FontWeight (f2.d0_2): the weights the code reads.
package f2;

public final class d0_2 {
    public static final d0_2 c = new d0_2(300);
    public static final d0_2 e = new d0_2(400);
    public static final d0_2 f = new d0_2(500);
    public static final d0_2 t = new d0_2(600);
    public static final d0_2 v = new d0_2(700);

    public final int weight;

    public d0_2(int weight) {
        this.weight = weight;
    }
}
