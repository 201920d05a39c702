// Stand-in for a minified androidx.compose.runtime.MutableIntState (p0.i1_2).
package p0;

public interface i1_2 {
}
