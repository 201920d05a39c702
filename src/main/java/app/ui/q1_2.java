package app.ui;

/**
 * Minified one-argument lambda of the app (app.ui.q1_2) that writes a form state, by kind: 2 the chosen sender account,
 * 3 the measured size of the account field (kept as a Size for the menu width), 4 and 5 the text of the IBAN field.
 */
public final class q1_2 extends ed.j_2 implements dd.c_2 {
    public final p0.k1_2 state;
    public final int kind;

    public q1_2(p0.k1_2 state, int kind) {
        super(1);
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 2:
                this.state.setValue((String) value);
                break;
            case 3:
                this.state.setValue(new e1.f_2(value instanceof Number ? ((Number) value).longValue() : 0L));
                break;
            default:
                this.state.setValue(value instanceof g2.e0_2 ? value : new g2.e0_2((String) value, 0L, 6));
                break;
        }
        return tc.l_2.a;
    }
}
