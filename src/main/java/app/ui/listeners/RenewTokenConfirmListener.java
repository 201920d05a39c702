/*
 * Runs when the user confirms token renewal in the dialog opened by
 * RenewTokenNotificationListener. It asks RegistrationSender to renew, reads the stored
 * registration date and token back from SecurePrefs, writes them into the three CacheResultHolder
 * objects it shares with its creator, shows them in two labels and ends with a short toast.
 * Because the holders are shared references, their new values are visible to any other code
 * holding the same holders.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.galneto.lib.classes.StringUtils;
import com.galneto.semv2.activities.NotificationActivity;

import utils.StringUtils2;

import registration.RegistrationSender;

import refs.CacheResultHolder;

import securestore.SecurePrefs;

public final class RenewTokenConfirmListener implements DialogInterface.OnClickListener
{
    public final NotificationActivity activity;
    public final CacheResultHolder strDate;
    public final SecurePrefs helper;
    public final CacheResultHolder content;
    public final CacheResultHolder jeton;
    
    public RenewTokenConfirmListener(final NotificationActivity activity, final CacheResultHolder strDate, final SecurePrefs helper, final CacheResultHolder content, final CacheResultHolder jeton) {
        this.activity = activity;
        this.strDate = strDate;
        this.helper = helper;
        this.content = content;
        this.jeton = jeton;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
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
        new RegistrationSender(activity).renew();
        // These reads happen after renew() returns; a missing key yields an empty string, so the
        // label then reads Récupéré followed by a single space.
        strDate.value = helper.getString2("DATE_RECUP_REG_ID_FCM", "");
        content.value = "R\u00e9cup\u00e9r\u00e9 " + strDate.value;
        final TextView dateRecuperationText = activity.txtDateRecuperationJeton;
        // If the view was never bound, throwUninitialized is called, and the following throw null
        // raises NullPointerException should that call return normally.
        if (dateRecuperationText == null) {
            StringUtils2.throwUninitialized("txtDateRecuperationJeton");
            throw null;
        }
        dateRecuperationText.setText((CharSequence)content.value);
        jeton.value = helper.getString2("REG_ID_FCM", "");
        // Tokens that are empty or at most 15 characters long are shown as they are; from 16
        // characters on, shortenToken produces the text shown.
        if (StringUtils.isEmpty((String)jeton.value) || ((String)jeton.value).length() <= 15) {
            final TextView currentTokenText = activity.txtJetonActuel;
            if (currentTokenText == null) {
                StringUtils2.throwUninitialized("txtJetonActuel");
                throw null;
            }
            currentTokenText.setText((CharSequence)jeton.value);
        }
        else {
            final String shortToken = NotificationActivity.shortenToken((String)jeton.value);
            final TextView currentTokenText2 = activity.txtJetonActuel;
            if (currentTokenText2 == null) {
                StringUtils2.throwUninitialized("txtJetonActuel");
                throw null;
            }
            currentTokenText2.setText(shortToken);
        }
        Toast.makeText(activity.getApplicationContext(), "Jeton renouvel\u00e9", 0).show();
    }
}
