package helpers;

import android.app.AlertDialog;
import android.widget.EditText;

/** Small helpers for the settings dialogs. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** The input field becomes the dialog's content, under its title. */
    public static void addInput(AlertDialog.Builder builder, EditText input) {
        builder.setView(input);
    }
}
