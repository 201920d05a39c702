package p0;

import java.util.List;

/**
 * Minified content lambda of the app (p0.y_2): the items of the sender-account menu of the Sepamail form; choosing one
 * selects it and closes the menu.
 */
public final class y_2 extends ed.j_2 implements dd.f_2 {
    public final List accounts;
    public final k1_2 selected;
    public final k1_2 expanded;

    public y_2(List accounts, k1_2 selected, k1_2 expanded) {
        super(3);
        this.accounts = accounts;
        this.selected = selected;
        this.expanded = expanded;
    }

    @Override
    public final Object G(Object scope, Object composer, Object changed) {
        a0_2 c = (a0_2) composer;
        for (Object account : this.accounts) {
            String name = (String) account;
            c.startGroup(name.hashCode());
            Widgets.menuItem(c, (dd.f_2) (s, comp, flags) -> {
                j0.d5_2.b(name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (j_2) comp, 0, 0, 131070);
                return tc.l_2.a;
            }, (dd.a_2) () -> {
                this.selected.setValue(name);
                this.expanded.setValue(Boolean.FALSE);
                return tc.l_2.a;
            }, null);
            c.endGroup();
        }
        return tc.l_2.a;
    }
}
