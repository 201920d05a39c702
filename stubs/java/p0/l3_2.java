// Stand-in for a minified androidx.compose.runtime.State (p0.l3_2).
package p0;

public interface l3_2 {
    Object getValue();
}
