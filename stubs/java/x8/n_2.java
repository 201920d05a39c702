// Stand-in for a minified com.google.android.material.snackbar.Snackbar (x8.n_2): wraps the real Snackbar;
// f = make, i = setBackgroundTint, j = setTextColor, h = setActionTextColor, k = show.
package x8;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class n_2 {
    public final Snackbar a;

    private n_2(Snackbar snackbar) {
        this.a = snackbar;
    }

    public static n_2 f(View view, CharSequence text, int duration) {
        return new n_2(Snackbar.make(view, text, duration));
    }

    public final void i(int color) {
        a.setBackgroundTint(color);
    }

    public final void j(int color) {
        a.setTextColor(color);
    }

    public final void h(int color) {
        a.setActionTextColor(color);
    }

    public final void k() {
        a.show();
    }
}
