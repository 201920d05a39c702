// Stand-in for a minified androidx.compose.runtime.ParcelableSnapshotMutableIntState (p0.o1_2): mutableIntStateOf(value).
package p0;

public final class o1_2 extends z2_2 {
    public o1_2(int value) {
        super(value);
    }
}
