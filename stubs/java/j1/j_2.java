// Stand-in for a minified androidx.compose.ui.graphics.vector.PathNode.Close (j1.j_2): c = the node.
package j1;

public final class j_2 {
    public static final j_2 c = new j_2();
}
