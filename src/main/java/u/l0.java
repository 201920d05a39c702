package u;

import com.galneto.lib.activities.ViewPagerComptesEcrituresActivity;

/**
 * Minified restart lambda of the app (u.l0), kind 8: composes ViewPagerComptesEcrituresActivity.HomePage again with the
 * same flags.
 */
public final class l0 extends ed.j_2 implements dd.e_2 {
    public final int changed;
    public final int kind;
    public final Object target;

    public l0(int changed, int kind, Object target) {
        super(2);
        this.changed = changed;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        ((ViewPagerComptesEcrituresActivity) this.target).HomePage((p0.j_2) composer, p7.a_2.E(this.changed | 1));
        return tc.l_2.a;
    }
}
