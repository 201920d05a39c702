// Stand-in for a minified androidx.compose.runtime.SnapshotMutableStateImpl (p0.q1_2): a value whose change recomposes the screens (see a0_2).
package p0;

public class q1_2 implements k1_2 {
    private Object value;

    public q1_2(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        if (newValue == value || (newValue != null && newValue.equals(value))) {
            return;
        }
        value = newValue;
        a0_2.invalidateAll();
    }
}
