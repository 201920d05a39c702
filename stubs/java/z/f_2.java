// Stand-in for a minified androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical (z.f_2).
package z;

/**
 * Holds only a gravity, unlike Compose's arrangement, which spaces and places children itself.
 */
public final class f_2 implements d_2, e_2 {
    private final int gravity;

    public f_2(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int gravity() {
        return gravity;
    }
}
