/*
 * AsyncTask that tests the server connection from the settings screen and reports the outcome in a
 * toast. onPreExecute shows a cancelable progress dialog stored on SettingActivity, and
 * doInBackground builds a message string. onPostExecute or onCancelled then dismisses that dialog
 * and shows a toast. serverUrl picks the branch. One branch loads the associations, refreshes data
 * with the first one, sends device info, and turns the result code and app type into a message.
 * The other branch posts a test packet and compares the reply with an OK token. Any throwable
 * becomes an "Erreur : " message.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import result.ActionResult;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.commTSS.TssServerExchange;

import java.util.ArrayList;
import java.util.HashMap;

public final class ConnexionTestTask extends AsyncTask {

    public final String serverUrl;
    public final Activity activity;
    public final Context context;
    public final SettingActivity settingActivity;

    /**
     * Both settingActivity and activity are SettingActivity instances: activity is the progress
     * dialog's context, and settingActivity holds the dialog and supplies the application context.
     */
    public ConnexionTestTask(SettingActivity settingActivity, SettingActivity activity, Context context) {
        super();
        serverUrl = "https://sem.bank.example";
        this.settingActivity = settingActivity;
        this.activity = activity;
        this.context = context;
    }

    @SuppressWarnings("ThrowableNotThrown")
    @Override
    public final Object doInBackground(Object[] urls) {

        // Stays empty when the demo server answers something other than the OK token. The toast
        // then shows an empty message.
        String result = "";
        try {
            // The comparison ignores case, so only a serverUrl equal to the production address, in
            // any letter case, takes this branch.
            boolean isPRoduction = serverUrl.equalsIgnoreCase("https://sem.bank.example");
            if (isPRoduction) {
                Association ass;
                // The return value is discarded; the list is read from General.listeAssociations on the
                // next line.
                General.getAssociations();
                ArrayList<Association> lstAssociations = General.listeAssociations;
                // With no associations, a new blank Association is still sent with the device
                // info. updatePub runs only when the list has at least one entry.
                if (lstAssociations == null || lstAssociations.size() == 0)
                    ass = new Association();
                else
                    ass = lstAssociations.get(0);

                if (lstAssociations != null && lstAssociations.size() != 0)
                    TssServerExchange.updatePub(context, ass, true);

                ActionResult res = TssServerExchange.sendDeviceInfoAndFetchBankImages(ass, context, true);
                // A result code of 0 is treated as success, and the label depends on the app type.
                // Any other code shows the server's message after "Erreur : ".
                if (res.code == 0) {
                    switch ( General.getTypeAppli(settingActivity.getApplicationContext())) {
                        case CaisseEpargne:
                        case Bcp:
                            result = "Connexion Mobilia réussie";
                            break;
                        case Palatine: result = "Connexion eNova SUITE réussie"; break;
                        default:
                            result = "Connexion Suite Entreprise réussie";
                            break;
                    }
                } else
                    result = "Erreur : " + res.message;
            } else if (serverUrl.equalsIgnoreCase("https://demo.partner-bank.example/WCFAuthentication/GetAuthMessage")) {
                HashMap<String, String> body = new HashMap<>();
                body.put("PaquetAuthentification", "TEST_FROM_SMARTPHONE");

                settingActivity.getApplicationContext();
                String responseBpop = General.sendPost(serverUrl, body);
                // An empty or missing reply gives the failure label for the app type. Bcp and
                // every other unlisted type share the default label.
                if (StringUtils.isEmpty(responseBpop)) {
                    switch ( General.getTypeAppli(settingActivity.getApplicationContext())) {
                        case Palatine: result = "Connexion eNova SUITE échouée"; break;
                        case CaisseEpargne: result = "Connexion Mobilia échouée"; break;
                        case Bcp:
                        default:
                            result = "Connexion Suite Entreprise échouée";
                            break;
                    }
                } else if (responseBpop.equalsIgnoreCase("CONNEXION_SMARTPHONE_OK")) {
                    switch ( General.getTypeAppli(settingActivity.getApplicationContext())) {
                        case Palatine: result = "Connexion eNova SUITE réussie"; break;
                        case CaisseEpargne: result = "Connexion Mobilia réussie"; break;
                        case Bcp:
                        default:
                            result = "Connexion Suite Entreprise réussie";
                            break;
                    }
                }
            }
        } catch (Throwable e) {
            LogSem.logE(e);
            // Exceptions from either branch are caught here, so doInBackground always returns a
            // String and onPostExecute can cast it.
            result = "Erreur : " + e.getMessage();
        }

        return result;
    }

    @Override
    public final void onCancelled() {
        // AsyncTask calls onCancelled instead of onPostExecute after a cancel, so this path also
        // has to dismiss the dialog.
        super.onCancelled();
        SettingActivity settingActivity = this.settingActivity;
        if (settingActivity.progressDialog.isShowing())
            settingActivity.progressDialog.dismiss();

        Toast.makeText(settingActivity.getApplicationContext(),
                "Opération annulée par l'utilisateur", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPostExecute(Object x) {
        // The cast holds because doInBackground returns a String on every path.
        String result = (String) x;
        super.onPostExecute(result);
        SettingActivity settingActivity = this.settingActivity;

        if (settingActivity.progressDialog.isShowing())
            settingActivity.progressDialog.dismiss();

        Toast.makeText(settingActivity.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        SettingActivity settingActivity = this.settingActivity;
        // The dialog is created here and stored on SettingActivity, so onPostExecute and
        // onCancelled can find it and dismiss it only while it is showing.
        settingActivity.progressDialog = new ProgressDialog(activity);
        settingActivity.progressDialog.setMessage("Test de connexion en cours");
        settingActivity.progressDialog.setCancelable(true);
        settingActivity.progressDialog.show();
    }
}
