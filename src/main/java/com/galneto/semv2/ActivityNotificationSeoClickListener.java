/*
 * Handles clicks on the SEO notification screen, with the behaviour picked by the action code
 * given at construction. Code 0 shows the progress bar, hides the refresh button and starts
 * ServiceSEO. Code 1 accepts the request. For an alerting screen it clears the stored auth
 * message; otherwise it opens fingerprint or PIN entry and closes with an OK result. Any other
 * code refuses: it loads the stored auth message, checks it against the known associations, and
 * hands off to ActivityProgressAuthentSeo with action REFUSED. Each accept and refuse path
 * finishes the activity.
 */
package com.galneto.semv2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.services.ServiceSEO;

import java.util.ArrayList;

import utils.StringUtils2;

public final class ActivityNotificationSeoClickListener implements View.OnClickListener {
    /**
     * 0 means refresh, 1 means accept, and any other value means refuse.
     */
    public final int actionType;
    public final ActivityNotificationSEO activity;

    public ActivityNotificationSeoClickListener(ActivityNotificationSEO activity, int type) {
        this.actionType = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                this.activity.progressBar.setVisibility(View.VISIBLE);
                this.activity.refreshButton.setVisibility(View.GONE);
                // If starting the service throws, the error is dropped and the progress bar stays
                // visible with the refresh button hidden.
                try {
                    Intent intent = new Intent(this.activity.getApplicationContext(), ServiceSEO.class);
                    this.activity.getApplicationContext().startService(intent);
                }
                catch (Throwable ignored) {}
                return;
            }
            case 1: {
                // Read before the type switch, but only the non-alerting branches use it to choose
                // FingerAuthActivity over CodePinActivity.
                boolean fingerprintAvailable = General.isFingerprintAvailable(this.activity.getApplicationContext());
                // Branches through ActivityTypeSwitchMap: 1 is AlertingSeo, 2 is ValidationIBANSEO.
                switch (ActivityTypeSwitchMap.$SwitchMap$com$galneto$lib$General$EnumTypeActivite[this.activity.activityType.ordinal()]) {
                    case 1: {
                        General.clearAuthMessage(this.activity.getApplicationContext());
                        this.activity.finish();
                        return;
                    }
                    case 2: {
                        Intent intent;
                        if (fingerprintAvailable) {
                            intent = new Intent(this.activity.getApplicationContext(), FingerAuthActivity.class);
                        } else {
                            intent = new Intent(this.activity.getApplicationContext(), CodePinActivity.class);
                        }
                        // The auth screen learns which flow it serves from the enum name passed in
                        // the "Type" extra.
                        intent.putExtra("Type", General.EnumTypeActivite.ValidationIBANSEO.toString());
                        this.activity.startActivity(intent);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("result", "OK");
                        // -1 is Activity.RESULT_OK, so the caller sees success together with
                        // result "OK".
                        this.activity.setResult(-1, resultIntent);
                        this.activity.finish();
                        return;
                    }
                    // Any type that the map leaves at 0 lands here, so it is authenticated as
                    // AuthentificationSEO.
                    default: {
                        Intent intent;
                        if (fingerprintAvailable) {
                            intent = new Intent(this.activity.getApplicationContext(), FingerAuthActivity.class);
                        } else {
                            intent = new Intent(this.activity.getApplicationContext(), CodePinActivity.class);
                        }
                        intent.putExtra("Type", General.EnumTypeActivite.AuthentificationSEO.toString());
                        this.activity.startActivity(intent);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("result", "OK");
                        this.activity.setResult(-1, resultIntent);
                        this.activity.finish();
                    }
                }
                return;
            }
            default: {
                break;
            }
        }
        // Reached only for action codes other than 0 and 1.
        Context applicationContext = this.activity.getApplicationContext();
        Auth_Message auth_Message = General.loadAuthMessage(applicationContext);
        String authMessage = auth_Message.getAuthMessage();
        String idSem = auth_Message.getIdSem();
        ArrayList associations = General.getAssociations();
        Association association = General.findAssociation(idSem, associations);
        // The checks run in this order, and the first one that fails shows its toast and closes
        // the screen.
        if (StringUtils.isEmpty(authMessage)) {
            Toast.makeText((Context)applicationContext, (CharSequence)"Message d'authentification absent", (int)0).show();
            this.activity.finish();
            return;
        }
        if (associations.size() == 0) {
            Toast.makeText((Context)applicationContext, (CharSequence)"Aucune association renseignée dans l'application", (int)0).show();
            this.activity.finish();
            return;
        }
        // An idSem of "-1" marks a message addressed to another device, as the toast says.
        if (idSem.equals("-1")) {
            Toast.makeText((Context)this.activity.getApplicationContext(), (CharSequence)"Le message d'authentification n'est pas destiné à ce device. Veuillez vérifier vos associations", (int)0).show();
            this.activity.finish();
            return;
        }
        // The idSem is valid but matches none of the loaded associations.
        if (association == null) {
            Toast.makeText((Context)applicationContext, (CharSequence)("L'association rattachée à l'idSem " + idSem + " n'existe plus"), (int)0).show();
            this.activity.finish();
            return;
        }
        Intent intent = new Intent(this.activity.getApplicationContext(), ActivityProgressAuthentSeo.class);
        intent.putExtra("Type", this.activity.activityType.name());
        // Type carries the raw enum name, while IdSem is passed through StringUtils2.formatIdSem.
        intent.putExtra("IdSem", StringUtils2.formatIdSem(idSem));
        intent.putExtra("action", "REFUSED");
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
