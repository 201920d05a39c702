// Stand-in for a minified androidx.compose.runtime.ParcelableSnapshotMutableFloatState (p0.n1_2): mutableFloatStateOf(value).
package p0;

public final class n1_2 extends x2_2 {
    public n1_2(float value) {
        super(value);
    }
}
