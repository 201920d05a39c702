// Stand-in for a minified androidx.compose.foundation.interaction.MutableInteractionSource (y.m_2).
package y;

public final class m_2 {
}
