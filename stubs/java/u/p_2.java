// Stand-in for a minified androidx.compose.animation.core.SpringSpec (u.p_2).
package u;

public class p_2 implements y0_2 {
}
