// Stand-in for com.google.android.material.snackbar.Snackbar under an invented name: make, colours and show hand on to the real Snackbar.
package ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarBuilder {
    public final Snackbar snackbar;

    private SnackbarBuilder(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static SnackbarBuilder make(View view, CharSequence text, int duration) {
        return new SnackbarBuilder(Snackbar.make(view, text, duration));
    }

    public SnackbarBuilder setBackgroundColor(int color) {
        snackbar.setBackgroundTint(color);
        return this;
    }

    public SnackbarBuilder setTextColor(int color) {
        snackbar.setTextColor(color);
        return this;
    }

    public SnackbarBuilder setActionTextColor(int color) {
        snackbar.setActionTextColor(color);
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
