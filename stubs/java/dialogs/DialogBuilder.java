// Stand-in for an AlertDialog.Builder under an invented name: params, then create() makes the real dialog.
package dialogs;

import android.content.Context;

public final class DialogBuilder {
    private final Context context;
    public final Object params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public AppDialog create() {
        AppDialog dialog = new AppDialog(context);
        int iconId = ((DialogParams) params).iconId;
        if (iconId != 0) {
            dialog.setIcon(iconId);
        }
        return dialog;
    }
}
