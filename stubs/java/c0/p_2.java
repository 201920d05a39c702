// Stand-in for a minified androidx.compose.foundation.pager.PagerKt (c0.p_2): a = HorizontalPager; the plain pager shows the
// current page with "<" and ">" buttons that turn it.
package c0;

import android.widget.LinearLayout;

public final class p_2 {
    /**
     * Unlike Compose's HorizontalPager, which lays out pages and lets the user swipe between them,
     * this composes only the current page and ignores padding, page size, spacing, alignment,
     * fling, scroll, reverse-layout, key and nested-scroll arguments.
     */
    public static void a(h0_2 state, a1.p_2 modifier, Object contentPadding, Object pageSize, int beyondBoundsPageCount, float pageSpacing,
                         Object verticalAlignment, Object flingBehavior, boolean userScrollEnabled, boolean reverseLayout, Object key,
                         Object pageNestedScrollConnection, Object pageContent, p0.j_2 composer, int changed, int changed1, int defaults) {
        p0.a0_2 c = (p0.a0_2) composer;
        c.startGroup(1015);
        LinearLayout column = c.obtain("pager", LinearLayout.class, () -> new LinearLayout(c.context));
        column.setOrientation(LinearLayout.VERTICAL);
        modifier.applyTo(c, column);
        c.pushContainer(column, true);
        int page = state.i();
        if (state.pageCount > 1) {
            LinearLayout row = c.obtain("pagerNav", LinearLayout.class, () -> new LinearLayout(c.context));
            row.setOrientation(LinearLayout.HORIZONTAL);
            c.pushContainer(row, true);
            navButton(c, "<", page > 0 ? () -> state.page.e(page - 1) : null);
            navButton(c, (page + 1) + "/" + state.pageCount, null);
            navButton(c, ">", page + 1 < state.pageCount ? () -> state.page.e(page + 1) : null);
            c.popContainer();
        }
        c.startGroup(page);
        ((dd.g_2) pageContent).j0(y_2.INSTANCE, Integer.valueOf(page), c, Integer.valueOf(0));
        c.endGroup();
        c.popContainer();
        c.endGroup();
    }

    private static void navButton(p0.a0_2 c, String text, Runnable action) {
        p0.Widgets.button(c, action == null ? null : (dd.a_2) () -> {
            action.run();
            return tc.l_2.a;
        }, null, action != null, (dd.f_2) (scope, comp, flags) -> {
            p0.Widgets.text((p0.j_2) comp, text, null, 0L, 0L, null);
            return tc.l_2.a;
        }, z.e1_2.INSTANCE);
    }
}
