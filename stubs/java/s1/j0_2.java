// Stand-in for a minified androidx.compose.ui.layout.MeasurePolicy (s1.j0_2): a box, column or row, put on the node's LinearLayout.
package s1;

import android.widget.LinearLayout;

public final class j0_2 {
    public final int orientation;
    public final int gravity;

    public j0_2(int orientation, int gravity) {
        this.orientation = orientation;
        this.gravity = gravity;
    }

    public void applyTo(LinearLayout layout) {
        layout.setOrientation(orientation);
        layout.setGravity(gravity);
    }
}
