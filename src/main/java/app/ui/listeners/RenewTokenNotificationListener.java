/*
 * Opens a yes/no dialog asking whether to renew the notification token when its view is tapped.
 * The five references it holds are passed unchanged to RenewTokenConfirmListener, so a confirmed
 * renewal updates the same holders and activity labels; the negative button goes to
 * DismissCancelDialogListener and a tap outside cancels the dialog.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.galneto.lib.adapters.DismissCancelDialogListener;
import com.galneto.semv2.activities.NotificationActivity;

import utils.StringUtils2;

import dialogs.AppDialog;
import dialogs.DialogBuilder;
import dialogs.DialogController;
import dialogs.DialogParams;

import refs.CacheResultHolder;

import securestore.SecurePrefs;

public final class RenewTokenNotificationListener implements View.OnClickListener
{
    public final NotificationActivity activity;
    public final CacheResultHolder strDate;
    public final SecurePrefs helper;
    public final CacheResultHolder content;
    public final CacheResultHolder jeton;
    
    public RenewTokenNotificationListener(final NotificationActivity activity, final CacheResultHolder strDate, final SecurePrefs helper, final CacheResultHolder content, final CacheResultHolder jeton) {
        this.activity = activity;
        this.strDate = strDate;
        this.helper = helper;
        this.content = content;
        this.jeton = jeton;
    }
    
    @Override
    public final void onClick(final View view) {
        final int def = NotificationActivity.defaultCode;
        final NotificationActivity activity = this.activity;
        StringUtils2.checkParameterNotNull(activity, "this$0");
        final CacheResultHolder strDate = this.strDate;
        StringUtils2.checkParameterNotNull(strDate, "$strDate");
        final SecurePrefs helper = this.helper;
        StringUtils2.checkParameterNotNull(helper, "$helper");
        final CacheResultHolder content = this.content;
        StringUtils2.checkParameterNotNull(content, "$content");
        final CacheResultHolder jeton = this.jeton;
        StringUtils2.checkParameterNotNull(jeton, "$jeton");
        // The builder only supplies the icon; title, message and buttons are set on the dialog it
        // creates.
        final DialogBuilder builder = new DialogBuilder(activity);
        // Dialog icon resource id.
        ((DialogParams)builder.params).iconId = 2131231077;
        final AppDialog dialog = builder.create();
        dialog.setTitle("Notifications");
        final DialogController controller = dialog.controller;
        // The message is stored on the controller and, only if the message view already exists,
        // also written to that view directly.
        controller.message = "Souhaitez-vous renouveler le jeton de notification ?";
        final TextView messageView = controller.messageView;
        if (messageView != null) {
            messageView.setText("Souhaitez-vous renouveler le jeton de notification ?");
        }
        // -1 and -2 are the DialogInterface positive and negative button ids, so Oui and Non take
        // those two positions.
        controller.setButton(-1, "Oui", new RenewTokenConfirmListener(activity, strDate, helper, content, jeton));
        controller.setButton(-2, "Non", new DismissCancelDialogListener(4));
        // A tap outside the dialog cancels it, and neither button listener runs.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
