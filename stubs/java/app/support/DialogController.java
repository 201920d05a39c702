// Stand-in for androidx.appcompat's AlertController under an invented name: the buttons of an alert dialog, the messages their clicks send, and the handler that dismisses it.
package app.support;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

public final class DialogController {
    public final DialogInterface dialog;
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            ((DialogInterface) message.obj).dismiss();
            return true;
        }
        return false;
    });
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Message firstMessage;
    public Message secondMessage;
    public Message thirdMessage;

    public DialogController(DialogInterface dialog) {
        this.dialog = dialog;
    }
}
