package androidx.compose.material3;

import android.app.Activity;

import com.galneto.lib.activities.FinishActivityAction;

/**
 * Minified content lambda of the app (androidx.compose.material3.i_2): the confirm button of the Sepamail progress
 * dialog, a "Fermer" text button that closes the activity.
 */
public final class i_2 extends ed.j_2 implements dd.e_2 {
    public final long color;
    public final int changed;
    public final Activity activity;

    public i_2(long color, int changed, Activity activity) {
        super(2);
        this.color = color;
        this.changed = changed;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        p0.j_2 c = (p0.j_2) composer;
        p0.Widgets.button(c, new FinishActivityAction(this.activity, 3), null, true,
                (dd.f_2) (scope, comp, flags) -> {
                    j0.d5_2.b("Fermer", null, this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            (p0.j_2) comp, 6, 0, 131070);
                    return tc.l_2.a;
                }, z.e1_2.INSTANCE);
        return tc.l_2.a;
    }
}
