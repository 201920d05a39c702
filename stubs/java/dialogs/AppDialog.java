// Stand-in for an AlertDialog under an invented name, with its controller: the real android.app.AlertDialog shows it.
package dialogs;

import android.app.AlertDialog;
import android.content.Context;

public final class AppDialog extends AlertDialog {
    public final DialogController controller = new DialogController(this);

    public AppDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        if (controller.message != null) {
            setMessage(controller.message);
        }
        super.show();
    }
}
