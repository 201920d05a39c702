// Stand-in for a minified androidx.compose.foundation.layout.RowScopeInstance (z.f1_2): a = the instance.
package z;

public final class f1_2 extends e1_2 {
    public static final f1_2 a = new f1_2();
}
