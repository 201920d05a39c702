// Stand-in for a minified androidx.compose.animation.core.AnimationSpec (u.m_2).
package u;

public interface m_2 {
}
