package w;

import com.galneto.lib.activities.OAuthCallbackActivity;

/**
 * Minified composable lambda of the app (w.d0_2), chosen by kind, as its renamed copy app/scroll2/ComposeContentLambda
 * reads: 8 renders OAuthCallbackActivity.renderSyncOrError for the received code; 9 is the account menu's arrow icon,
 * which toggles the expanded state when clicked.
 */
public final class d0_2 extends ed.j_2 implements dd.e_2 {
    public final int kind;
    public final Object target;
    public final Object data;

    public d0_2(int kind, Object target, Object data) {
        super(2);
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        p0.a0_2 c = (p0.a0_2) composer;
        if (this.kind == 8) {
            ((OAuthCallbackActivity) this.target).renderSyncOrError(0, c, (String) this.data);
            return tc.l_2.a;
        }
        p0.k1_2 toggled = (p0.k1_2) this.data;
        c.g0(1157296644);
        boolean stateChanged = c.f(toggled);
        Object action = c.K();
        // remembered click action, recreated only when the state object changes; it flips the state, as
        // ToggleStateAction(toggled, 0) does in the renamed copy
        if (stateChanged || action == p0.i_2.a) {
            action = (dd.a_2) () -> {
                toggled.setValue(!(Boolean) toggled.getValue());
                return tc.l_2.a;
            };
            c.t0(action);
        }
        c.u(false);
        a1.p_2 clickable = androidx.compose.foundation.a_2.k(a1.m_2.c, (dd.a_2) action);
        androidx.compose.material3.q0_2.a(q5.f_2.k0((j1.f_2) this.target, c), "S\u00e9lectionner le compte", clickable, 0L, c, 56, 0);
        return tc.l_2.a;
    }
}
