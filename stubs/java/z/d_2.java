// Stand-in for a minified androidx.compose.foundation.layout.Arrangement.Horizontal (z.d_2), kept as an Android gravity.
package z;

public interface d_2 {
    int gravity();
}
