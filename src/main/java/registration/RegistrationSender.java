package registration;

import android.content.Context;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;

import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.support.TaskRunnable;
import securestore.SecurePrefs;
import t9.g_2;

/**
 * Renews this device's push token and gives it to the server: the current token is asked of
 * Firebase; a token other than the stored REG_ID_FCM is saved with its date
 * (DATE_RECUP_REG_ID_FCM), then sent for each association in the background (TaskRunnable 23).
 * registrationId is the context the exchanges run with.
 */
public final class RegistrationSender {
    public final Context registrationId;

    public RegistrationSender(Context context) {
        this.registrationId = context.getApplicationContext();
    }

    public final void renew() {
        String token = FirebaseMessaging.getInstance(g_2.d()).a();
        if (token == null || token.equals(new SecurePrefs().getString2("REG_ID_FCM", ""))) {
            return;
        }
        General.savePreference("REG_ID_FCM", token);
        General.savePreference("DATE_RECUP_REG_ID_FCM",
                new SimpleDateFormat("'le' dd/MM/yyyy '\u00e0' HH':'mm':'ss", Locale.FRANCE).format(new Date()));
        ArrayList<Association> associations = General.getAssociations();
        if (associations == null) {
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        for (Association association : associations) {
            executor.execute(new TaskRunnable(23, this, association));
        }
        executor.shutdown();
        LogSem.logI("FCM_TOKEN_RENOUVELE");
    }
}
