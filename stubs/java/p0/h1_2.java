// Stand-in for a minified androidx.compose.runtime.MutableFloatState (p0.h1_2).
package p0;

public interface h1_2 {
}
