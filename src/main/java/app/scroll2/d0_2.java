package app.scroll2;

import com.galneto.lib.activities.CompteScreens;
import com.galneto.lib.activities.ComptesViewModel;
import com.galneto.lib.activities.ViewPagerComptesEcrituresActivity;

/**
 * Minified content lambda of the app (app.scroll2.d0_2), as its renamed copy ComposeContentLambda reads (default case):
 * kind 10 is the content of the accounts pager's HomePage surface, CompteScreens.showReleveScreen at the static pager
 * position.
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
        // Reads the static pager position at composition time.
        CompteScreens.showReleveScreen((ViewPagerComptesEcrituresActivity) this.target, ViewPagerComptesEcrituresActivity.intPositionPager,
                (ComptesViewModel) this.data, (p0.j_2) composer, 520);
        return tc.l_2.a;
    }
}
