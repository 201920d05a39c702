// Stand-in for a minified androidx.compose.ui.node.ComposeUiNode (u1.m_2): q = its Companion.
package u1;

public final class m_2 {
    public static final l_2 q = new l_2();
}
