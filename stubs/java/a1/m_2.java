// Stand-in for a minified androidx.compose.ui.Modifier.Companion (a1.m_2): c = the empty Modifier.
package a1;

public final class m_2 extends p_2 {
    public static final m_2 c = new m_2();
}
