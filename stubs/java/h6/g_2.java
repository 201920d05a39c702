// Stand-in for a minified MPAndroidChart LimitLine (h6.g_2): a horizontal line at an amount (the overdraft limit).
package h6;

public class g_2 {
    public final float limit;

    public g_2(float limit) {
        this.limit = limit;
    }
}
