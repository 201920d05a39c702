/*
 * Calls FormUiHelpers.showActionButton again with the captured text, enabled flag and click
 * action. This is used when Compose recomposes that button on its own.
 */
package i0;

import com.galneto.lib.activities.FormUiHelpers;

/**
 * Minified restart lambda of the app (i0.c0_2): composes FormUiHelpers.showActionButton again with the same arguments.
 */
public final class c0_2 extends ed.j_2 implements dd.e_2 {
    public final String text;
    public final boolean enabled;
    public final dd.a_2 onClick;
    public final int changed;

    public c0_2(String text, boolean enabled, dd.a_2 onClick, int changed) {
        super(2);
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // changed gets its lowest bit set before being passed through p7.a_2.E.
        FormUiHelpers.showActionButton(this.text, this.enabled, this.onClick, (p0.j_2) composer, p7.a_2.E(this.changed | 1));
        return tc.l_2.a;
    }
}
