// Stand-in for a minified androidx.compose.ui.node.ComposeUiNode.Companion (u1.l_2): the node factory (b) and setters
// (f = SetMeasurePolicy, e = SetResolvedCompositionLocals, i = SetCompositeKeyHash), also in their getter forms a()..d().
package u1;

public final class l_2 {
    public static final k_2 b = new k_2();
    public static final j_2 e = new j_2();
    public static final j_2 f = new j_2();
    public static final j_2 i = new j_2();

    public static k_2 a() {
        return b;
    }

    public static j_2 b() {
        return i;
    }

    public static j_2 c() {
        return f;
    }

    public static j_2 d() {
        return e;
    }
}
