// Stand-in for a minified androidx.compose.runtime.SnapshotMutableIntStateImpl (p0.z2_2): d = get, e = set (a change recomposes).
package p0;

public class z2_2 implements i1_2 {
    private int value;

    public z2_2(int value) {
        this.value = value;
    }

    public final int d() {
        return value;
    }

    public final void e(int newValue) {
        if (newValue != value) {
            value = newValue;
            a0_2.invalidateAll();
        }
    }
}
