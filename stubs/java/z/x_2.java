// Stand-in for a minified androidx.compose.foundation.layout.ColumnScope (z.x_2).
package z;

public class x_2 {
    public static final x_2 INSTANCE = new x_2();
}
