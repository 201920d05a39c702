package v;

import com.galneto.lib.activities.OAuthCallbackActivity;

/**
 * Minified restart lambda of the app (v.y_2): kind 16 renders OAuthCallbackActivity.renderSyncOrError again with the same
 * code and flags.
 */
public final class y_2 extends ed.j_2 implements dd.e_2 {
    public final Object target;
    public final Object data;
    public final int changed;
    public final int kind;

    public y_2(Object target, Object data, int changed, int kind) {
        super(2);
        this.target = target;
        this.data = data;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        ((OAuthCallbackActivity) this.target).renderSyncOrError(p7.a_2.E(this.changed | 1), (p0.j_2) composer, (String) this.data);
        return tc.l_2.a;
    }
}
