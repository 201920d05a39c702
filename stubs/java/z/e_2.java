// Stand-in for a minified androidx.compose.foundation.layout.Arrangement.Vertical (z.e_2), kept as an Android gravity.
package z;

public interface e_2 {
    int gravity();
}
