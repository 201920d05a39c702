// Stand-in for Material's Snackbar under an invented name: make, setAction and show hand on to a real Snackbar.
package notice;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class BottomNotice {
    public final Snackbar snackbar;

    private BottomNotice(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static BottomNotice make(View view, CharSequence text, int duration) {
        return new BottomNotice(Snackbar.make(view, text, duration));
    }

    public BottomNotice setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
