/*
 * Receives fingerprint authentication outcomes: a failure shows a toast, help text is shown, and
 * errors are ignored. On success it saves the last PIN and routes by authType. For the two SEO
 * types it reads the pending auth message and its idSem. It then requires a message, at least one
 * association and an association matching that idSem, and starts ActivityProgressAuthentSeo with
 * action ACCEPTED; otherwise it shows a toast with the reason. Any other authType opens
 * MainActivity. Every success path finishes the context, which must be a DelegateHost, and then
 * cancels cancellationSignal.
 */
package com.galneto.semv2;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.Toast;

import app.support.DelegateHost;
import utils.StringUtils2;

import com.galneto.lib.General;
import com.galneto.lib.Misc;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.StringUtils;

import java.util.ArrayList;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    public final Context context;
    public final String authType;
    /**
     * The signal is set from outside the class. After a success it is cancelled only if it is
     * present and not already cancelled.
     */
    public CancellationSignal cancellationSignal;

    public FingerprintAuthCallback(Context context, String authType) {
        this.context = context;

        this.authType = authType;
    }

    @Override
    public final void onAuthenticationFailed() {
        Toast.makeText(context, "Authentification en échec\n", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) { }

    @Override
    public final void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        String message = "Authentication help\n" + helpString;
        Toast.makeText(context, message,Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

        Misc.saveLastCodePin(context.getApplicationContext());
        // The switch on a String throws NullPointerException when authType is null.
        switch (authType) {
            case "AuthentificationSEO":
            case "ValidationIBANSEO":
                Auth_Message am = General.getAuthMessage(context);
                String authMessage = am.getAuthMessage();
                String idSem = am.getIdSem();

                ArrayList<Association> lstAssociations = General.getAssociations();
                Association association = General.findAssociation(idSem, lstAssociations);

                // The checks run in order and stop at the first one that fails. Example: with a
                // message present and two associations, neither matching idSem, the toast says
                // that the association no longer exists.
                if (StringUtils.isEmpty(authMessage)) {
                    Toast.makeText(context, "Message d'authentification absent", Toast.LENGTH_SHORT).show();
                    ((DelegateHost) context).finish();
                } else if (lstAssociations.size() == 0) {
                    Toast.makeText(context,
                            "Aucune association renseignée dans l'application",
                            Toast.LENGTH_SHORT).show();
                    ((DelegateHost) context).finish();
                } else if (association == null) {
                    Toast.makeText(context, "L'association rattachée à"
                            + " l'idSem " + idSem + " n'existe plus", Toast.LENGTH_SHORT).show();
                    ((DelegateHost) context).finish();
                } else {
                    Intent intent = new Intent(context, ActivityProgressAuthentSeo.class);
                    intent.putExtra("Type", authType);
                    // idSem is normalized before it goes into the intent, while the lookup above
                    // uses the raw value.
                    intent.putExtra("IdSem", StringUtils2.normalize(idSem));
                    intent.putExtra("action", "ACCEPTED");
                    context.startActivity(intent);

                    Misc.saveLastCodePin( context);
                    ((DelegateHost) context).finish();
                }
                break;

            default:
                context.startActivity(new Intent(context, MainActivity.class));
                ((DelegateHost) context).finish();
        }

        if (cancellationSignal != null && !cancellationSignal.isCanceled())
            cancellationSignal.cancel();
    }
}
