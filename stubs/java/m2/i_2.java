// Stand-in for a minified androidx.compose.ui.unit.IntSize, boxed (m2.i_2): a = the packed size.
package m2;

public final class i_2 {
    public final long a;

    public i_2(long packed) {
        this.a = packed;
    }
}
