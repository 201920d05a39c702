package androidx.compose.material3;

import android.app.Activity;

import com.galneto.lib.activities.ComposableSingletons;
import com.galneto.lib.activities.FinishActivityAction;

/**
 * Minified content lambda of the app (androidx.compose.material3.i_2): the confirm button of the Sepamail progress
 * dialog, a text button showing ComposableSingletons.lambda17 ("Fermer") that closes the activity.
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
        p0.Widgets.button(c, new FinishActivityAction(this.activity, 3), null, true, ComposableSingletons.lambda17, z.e1_2.INSTANCE);
        return tc.l_2.a;
    }
}
