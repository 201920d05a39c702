/*
 * Runs one of three server exchanges off the main thread. doInBackground dispatches on mode and
 * returns "OK" or an error text, and onPostExecute shows that text only in mode 2. The no-argument
 * constructor takes its context from ContextProvider and uses mode -1, which falls to the flux
 * branch. Any throwable is logged and turned into an "Erreur : " text rather than ending the task
 * abruptly.
 */
package tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.ObjRetourSyncDataSeo;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.commTSS.TssServerExchange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.ContextProvider;

/**
 * Background exchanges with the TSS server, by mode:
 * - 0 (BroadCastTurbo): fetches the pending authentication message of the given SEO associations,
 *   stores the first one found and broadcasts MAJ_SEO;
 * - 2 (settings, "tester les notifications"): sends this device's push id to the server for every
 *   association and shows the outcome;
 * - no argument (files screen): synchronises the payment files of every association and broadcasts
 *   MAJ_FLUX.
 */
public final class FluxLoadTask extends AsyncTask<String, Void, String> {
    public final int mode;
    public final Object owner;
    public final Object argument;
    public final Context context;

    public FluxLoadTask() {
        this(null, null, ContextProvider.getContext(), -1);
    }

    public FluxLoadTask(Object owner, Object argument, Context context, int mode) {
        this.owner = owner;
        this.argument = argument;
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            switch (mode) {
                case 0:
                    // argument must be a List of Association; any other type throws
                    // ClassCastException, which the catch below handles.
                    return fetchAuthMessages((List<?>) argument);
                case 2:
                    // A null association list throws here, and the task ends with an "Erreur :
                    // ..." result.
                    for (Association association : General.getAssociations()) {
                        TssServerExchange.sendRegistrationId(association, context);
                    }
                    return "OK";
                default:
                    // The last association whose sync message is not "OK" sets the result. For
                    // example, if three associations answer OK, X and Y, the task returns Y.
                    String result = "OK";
                    for (Association association : General.getAssociations()) {
                        String message = TssServerExchange.synchronizeFluxes(association, context).message;
                        if (!"OK".equals(message)) {
                            result = message;
                        }
                    }
                    // MAJ_FLUX is broadcast after every association has been tried, even if some
                    // failed, but not when an exception leaves the loop.
                    context.sendBroadcast(new Intent("MAJ_FLUX"));
                    return result;
            }
        } catch (Throwable t) {
            LogSem.logE(t);
            return "Erreur : " + t.getMessage();
        }
    }

    private String fetchAuthMessages(List<?> associations) {
        if (associations != null) {
            for (Object item : associations) {
                Association association = (Association) item;
                if (!association.isSeo()) {
                    continue;
                }
                ObjRetourSyncDataSeo retour = TssServerExchange.syncSeoData(association, context);
                // An association is skipped when its answer has a lastSync, has no status, says
                // NO_DATA or starts with ALERTING_SEO:. Only an empty lastSync with another status
                // becomes a stored message.
                if (!StringUtils.isEmpty(retour.lastSync) || StringUtils.isEmpty(retour.status) || retour.status.equals("NO_DATA") || retour.status.startsWith("ALERTING_SEO:")) {
                    continue;
                }
                // Fields are mapped as follows: details becomes the response URL, status the
                // message text and message the id_sem, all stamped with the current time.
                Auth_Message authMessage = new Auth_Message();
                authMessage.setDateAuthMessage(new Date());
                authMessage.setUrlResponse(retour.details);
                authMessage.setAuthMessage(retour.status);
                authMessage.setIdSem(retour.message);
                General.insertAuthMessage(authMessage, context);
                // Stops at the first stored message, so later SEO associations are not queried.
                break;
            }
        }
        // MAJ_SEO goes out and OK is returned even when the list is null or nothing was stored.
        context.sendBroadcast(new Intent("MAJ_SEO"));
        return "OK";
    }

    @Override
    protected void onPostExecute(String result) {
        // The other modes show nothing at this point.
        if (mode == 2) {
            // A result other than "OK" can only be "Erreur : " followed by the exception's
            // message, and it is shown as is.
            Toast.makeText(context, "OK".equals(result) ? "Notifications : inscription envoyée au serveur" : result, Toast.LENGTH_LONG).show();
        }
    }
}
