// Stand-in for a minified androidx.compose.ui.graphics.vector.ImageVector (j1.f_2): an icon, kept by its name (the plain
// views show icons by their description, not their outline).
package j1;

public final class f_2 {
    public final String name;
    public final int resId;

    public f_2(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}
