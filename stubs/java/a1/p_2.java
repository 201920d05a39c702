// Stand-in for a minified androidx.compose.ui.Modifier (a1.p_2): a chain of plain layout elements (padding, size, fill,
// weight, background, border, click, scroll) that the plain composer (p0.a0_2) applies to the view it makes.
package a1;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class p_2 {
    public static final int PADDING = 0, FILL_WIDTH = 1, FILL_HEIGHT = 2, WIDTH = 3, HEIGHT = 4, WEIGHT = 5,
            BACKGROUND = 6, BORDER = 7, CLICK = 8, ALPHA = 9, OTHER = 10;

    private final List<Object[]> elements;

    public p_2() {
        this.elements = new ArrayList<>();
    }

    private p_2(List<Object[]> elements) {
        this.elements = elements;
    }

    /** A copy of this chain with one more element. */
    public final p_2 with(int kind, Object... args) {
        List<Object[]> list = new ArrayList<>(elements);
        Object[] element = new Object[args.length + 1];
        element[0] = kind;
        System.arraycopy(args, 0, element, 1, args.length);
        list.add(element);
        return new p_2(list);
    }

    // Modifier.then
    public final p_2 then(p_2 other) {
        List<Object[]> list = new ArrayList<>(elements);
        if (other != null) {
            list.addAll(other.elements);
        }
        return new p_2(list);
    }

    private static float f(Object o) {
        return ((Number) o).floatValue();
    }

    /** Puts the chain on a view made by the plain composer. */
    public final void applyTo(p0.a0_2 composer, View view) {
        int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
        float weight = 0;
        float[] pad = new float[4];
        Integer background = null, borderColor = null;
        float borderWidth = 0, radius = 0;
        for (Object[] e : elements) {
            switch ((Integer) e[0]) {
                case PADDING:
                    for (int i = 0; i < 4; i++) {
                        // Paddings from every element are added together and then set as the
                        // view's own padding, so a background always covers them. In Compose, the
                        // chain order decides whether padding lies outside or inside a background
                        // or border.
                        pad[i] += f(e[i + 1]);
                    }
                    break;
                case FILL_WIDTH:
                    width = ViewGroup.LayoutParams.MATCH_PARENT;
                    break;
                case FILL_HEIGHT:
                    height = ViewGroup.LayoutParams.MATCH_PARENT;
                    break;
                case WIDTH:
                    if (width != ViewGroup.LayoutParams.MATCH_PARENT || f(e[1]) > 0) {
                        width = composer.px(f(e[1]));
                    }
                    break;
                case HEIGHT:
                    height = composer.px(f(e[1]));
                    break;
                case WEIGHT:
                    weight = f(e[1]);
                    break;
                case BACKGROUND:
                    if (background == null) {
                        background = f1.q_2.toArgb((Long) e[1]);
                        radius = e[2] instanceof f0.e_2 ? ((f0.e_2) e[2]).radius : radius;
                    }
                    break;
                case BORDER:
                    borderWidth = f(e[1]);
                    borderColor = f1.q_2.toArgb((Long) e[2]);
                    radius = e[3] instanceof f0.e_2 ? ((f0.e_2) e[3]).radius : radius;
                    break;
                case CLICK:
                    Object onClick = e[1];
                    view.setOnClickListener(v -> ((dd.a_2) onClick).k());
                    break;
                case ALPHA:
                    // Each alpha element replaces the previous one, so alpha 0.5 applied twice
                    // gives 0.5 here, whereas Compose nests the layers and gives 0.25.
                    view.setAlpha(f(e[1]));
                    break;
                default:
                    break;
            }
        }
        view.setPadding(composer.px(pad[0]), composer.px(pad[1]), composer.px(pad[2]), composer.px(pad[3]));
        if (background != null || borderColor != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(background != null ? background : 0);
            if (borderColor != null) {
                drawable.setStroke(composer.px(borderWidth), borderColor);
            }
            drawable.setCornerRadius(composer.px(radius));
            view.setBackground(drawable);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(weight > 0 ? 0 : width, height, weight);
        view.setLayoutParams(lp);
    }
}
