package z;

import com.galneto.lib.activities.OAuthCallbackActivity;

/**
 * Minified composable lambda of the app (z.p1_2), one class for several screens, chosen by kind: 10 is the content of
 * OAuthCallbackActivity when the intent brings no data (the error text), 11 the snackbar host of the Sepamail form,
 * 12 the accounts pager's HomePage (ViewPagerComptesEcrituresActivity, reached by name so that the two screens build
 * apart).
 */
public final class p1_2 extends ed.j_2 implements dd.e_2 {
    public final Object target;
    public final int kind;

    public p1_2(Object target, int kind) {
        super(2);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        p0.j_2 c = (p0.j_2) composer;
        switch (this.kind) {
            case 10:
                ((OAuthCallbackActivity) this.target).renderSyncOrError(0, c, null);
                break;
            case 11:
                androidx.compose.material3.x1_2.host((androidx.compose.material3.x1_2) this.target, c);
                break;
            default:
                try {
                    this.target.getClass().getMethod("HomePage", p0.j_2.class, int.class).invoke(this.target, c, p7.a_2.E(1));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
        }
        return tc.l_2.a;
    }
}
