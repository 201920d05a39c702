// Stand-in for a minified androidx.compose.ui.graphics.vector.ImageVector.Builder (j1.e_2): a = addPath, b = build.
package j1;

public final class e_2 {
    public final String name;

    public e_2(String name, float width, float height, float viewportWidth, float viewportHeight, long tint, int blendMode,
               boolean autoMirror, int mask) {
        this.name = name;
    }

    public static void a(e_2 builder, java.util.List path, f1.o0_2 fill) {
    }

    public f_2 b() {
        return new f_2(name, 0);
    }
}
