package j0;

import android.app.Activity;

import com.galneto.lib.activities.FinishActivityAction;

/**
 * Minified content lambda of the app (j0.i4_2), kind 4: the top bar of the Sepamail form, in the primary colour, with a
 * back button that closes the activity.
 */
public final class i4_2 extends ed.j_2 implements dd.e_2 {
    public final Activity activity;
    public final int kind;
    public final long color;

    public i4_2(Activity activity, int kind, long color) {
        super(2);
        this.activity = activity;
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        p0.j_2 c = (p0.j_2) composer;
        dd.e_2 back = (comp, flags) -> {
            q5.f_2.c(new FinishActivityAction(this.activity, 0), a1.m_2.c, true, null, null,
                    (dd.e_2) (comp2, flags2) -> {
                        androidx.compose.material3.q0_2.b(new j1.f_2("Filled.ArrowBack", 0), "Retour", null, f1.q_2.e, (p0.j_2) comp2, 48, 4);
                        return tc.l_2.a;
                    }, (p0.j_2) comp, 196608, 30);
            return tc.l_2.a;
        };
        p0.Widgets.topBar(c, null, null, back, null, this.color);
        return tc.l_2.a;
    }
}
