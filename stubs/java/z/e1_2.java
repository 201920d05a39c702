// Stand-in for a minified androidx.compose.foundation.layout.RowScope (z.e1_2): a = weight.
package z;

public class e1_2 {
    public static final e1_2 INSTANCE = new e1_2();

    public static a1.p_2 a(e1_2 scope, a1.p_2 modifier, float weight) {
        return modifier.with(a1.p_2.WEIGHT, weight);
    }
}
