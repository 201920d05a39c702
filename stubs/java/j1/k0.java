// Stand-in for a minified androidx.compose.ui.graphics.vector.VectorKt (j1.k0): a = DefaultFillType.
package j1;

public final class k0 {
    public static final int a = 0;
}
