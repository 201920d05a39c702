// Stand-in for a minified androidx.compose.runtime.StructuralEqualityPolicy (p0.o3_2): a = the policy (values compare with equals).
package p0;

public final class o3_2 {
    public static final o3_2 a = new o3_2();
}
