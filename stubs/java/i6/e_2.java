// Stand-in for a minified MPAndroidChart Entry (i6.e_2): one point of a curve, x (index on the date axis) and y (amount).
package i6;

public class e_2 {
    public final float x;
    public final float y;

    public e_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
