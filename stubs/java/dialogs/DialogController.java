// Stand-in for androidx.appcompat's AlertController under an invented name: the message and buttons of its dialog.
package dialogs;

import android.content.DialogInterface;
import android.widget.TextView;

public final class DialogController {
    private final AppDialog dialog;
    public CharSequence message;
    public TextView messageView;

    DialogController(AppDialog dialog) {
        this.dialog = dialog;
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        dialog.setButton(whichButton, text, listener);
    }
}
