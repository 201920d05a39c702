// Stand-in for a minified androidx.compose.runtime.SnapshotMutableFloatStateImpl (p0.x2_2): d = get, e = set (a change recomposes).
package p0;

public class x2_2 implements h1_2 {
    private float value;

    public x2_2(float value) {
        this.value = value;
    }

    public final float d() {
        return value;
    }

    public final void e(float newValue) {
        if (newValue != value) {
            value = newValue;
            a0_2.invalidateAll();
        }
    }
}
