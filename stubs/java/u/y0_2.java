// Stand-in for a minified androidx.compose.animation.core.FiniteAnimationSpec (u.y0_2).
package u;

public interface y0_2 extends m_2 {
}
