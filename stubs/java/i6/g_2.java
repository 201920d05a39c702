// Stand-in for a minified MPAndroidChart LineDataSet (i6.g_2): a curve's points, colour, fill and dashes, as the
// balances charts set them.
package i6;

import java.util.List;

public class g_2 extends d_2 {
    public int color = 0xFF000000;
    public int circleColor = 0xFF000000;
    /** Draw values. */
    public boolean J = true;
    /** Line mode (ordinal of LineDataSet.Mode). */
    public int B;
    /** Filled below the line. */
    public boolean A;
    /** Fill colour. */
    public int x;
    /** Fill alpha (0-255). */
    public int y = 85;
    public boolean circles = true;
    public boolean dashed;
    public boolean circleHole = true;

    public g_2(String label, List<e_2> entries) {
        super(label, entries);
    }

    /** setColor */
    public void f(int color) {
        this.color = color;
    }

    /** setCircleColor */
    public void g(int color) {
        this.circleColor = color;
    }

    /** setDrawCircleHole(false) */
    public void h() {
        this.circleHole = false;
    }

    /** enableDashedLine: the forecast curve */
    public void i() {
        this.dashed = true;
    }

    /** setDrawCircles(false) */
    public void j() {
        this.circles = false;
    }
}
