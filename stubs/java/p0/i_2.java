// Stand-in for a minified androidx.compose.runtime.Composer.Companion (p0.i_2): a = the Empty slot marker.
package p0;

public final class i_2 {
    public static final za.d_2 a = new za.d_2();
}
