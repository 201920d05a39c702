// Stand-in for a minified androidx.compose.runtime.MutableState (p0.k1_2).
package p0;

public interface k1_2 extends l3_2 {
    void setValue(Object value);
}
