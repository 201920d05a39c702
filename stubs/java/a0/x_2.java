// Stand-in for a minified androidx.compose.foundation.lazy.LazyListScope (a0.x_2).
package a0;

public interface x_2 {
}
