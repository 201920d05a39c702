package g0;

/**
 * Minified lambda of the app (g0.i_2), kind 5: the click of a form toggle button, which calls the button's onClick.
 */
public final class i_2 extends ed.j_2 implements dd.a_2 {
    public final Object onClick;
    public final int kind;

    public i_2(Object onClick, int kind) {
        super(0);
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public final Object k() {
        ((dd.a_2) this.onClick).k();
        return tc.l_2.a;
    }
}
