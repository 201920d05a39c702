/*
 * Runs one account sync on a background thread, then stops the owning ServiceAPI in onPostExecute.
 * Unless the first parameter is the forcing flag, it needs a non-empty access token for the
 * association, then runs several stages in order: SMD accounts, beneficiaries, an account refresh
 * and balances, conversion of those balances with loading of entries and graph points, and finally
 * contact information stored as a Pub. The stages share static state in General and the error text
 * in SeoAPI.RetourErreurAPI. Each stage catches and logs its own exceptions, so a failed stage
 * does not stop the next one, and progress or errors are sent as broadcast intents.
 */
package app.sync2;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.ContactAPI;
import com.galneto.lib.classes.Pub;
import com.galneto.lib.gestionBDD.PubsBDD;
import com.galneto.lib.serveurapi.CompteAPI;
import com.galneto.lib.serveurapi.IdentityServerCommunication;
import com.galneto.lib.serveurapi.ModelList;
import com.galneto.lib.serveurapi.SMDCompte;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.lib.services.ServiceAPI;

import ja.y0_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ob.n_2;

/**
 * The String parameters are only read for their first element, and nothing is returned or
 * published as progress.
 */
public final class AccountSyncTask extends AsyncTask<String, Void, Void> {

    /**
     * Sender for every broadcast intent in doInBackground.
     */
    public final Context context;
    /**
     * Supplies the credentials, SEM id and server context for each API call.
     */
    public final Association association;

    /**
     * Gives the application context for preferences and the database, and is the service that
     * onPostExecute stops.
     */
    public final ServiceAPI serviceApi;

    /**
     * Only the service is passed in; the context and association fields are assigned null here.
     */
    public AccountSyncTask(final ServiceAPI serviceApi) {
        this.context = null;
        this.association = null;
        this.serviceApi = serviceApi;
    }

    @Override
    protected Void doInBackground(final String... params) {
        // The fields are copied into locals once, and later steps read them through these locals.
        final ServiceAPI serviceApi = this.serviceApi;
        final Context context = this.context;
        LogSem.logD("doInBackground");

        // A first parameter equal to "FORCAGE_RECUPERATION_API" skips all sync work, so only
        // onPostExecute runs and stops the service. With no parameters at all, the length check
        // moves control to the sync branch.
        if (params != null && params.length > 0 && params[0].equals("FORCAGE_RECUPERATION_API")) {
            // rien à faire lors d'un forçage de la récupération API
        } else {
            // General.listeComptesConvertis is replaced before any fetch, so it stays empty when the task returns
            // early.
            General.listeComptesConvertis = new ArrayList<Compte>();
            final Association association = this.association;
            if (association != null) {
                try {
                    // Collects the IDs of every balance account, then feeds them to loadEcritures
                    // and loadPointsGraph.
                    ModelList comptesID = new ModelList();

                    // get access token
                    ModelList beneficiaryID = new ModelList();

                    String accessToken = "";

                    // The token is fetched only when General.isAssociationAPI passes. Otherwise it stays empty
                    // and the task stops at the empty check below.
                    if (General.isAssociationAPI(association)) {
                        // When y0_2.k0 rejects the returned error text, the thrown exception goes
                        // to the outer catch at the end, and none of the later stages run.
                        IdentityServerCommunication.IsCredentialAPIOKResult isCredentialAPIOKResult = IdentityServerCommunication.INSTANCE.isCredentialAPIOK(association, null);
                        if (!y0_2.k0(isCredentialAPIOKResult.getErr()))
                            throw new Exception("ERR_00_GET_ACCESS_TOKEN [err:" + isCredentialAPIOKResult.getErr() + "]");
                        // A result that is not OK leaves the token empty, and that ends the task
                        // at the check below.
                        accessToken = isCredentialAPIOKResult.isOk() ? isCredentialAPIOKResult.accessToken : "";
                    }
                    // A token equal to "UNKNOWN" in any letter case is treated like a missing
                    // token.
                    if (accessToken == null || accessToken.equalsIgnoreCase("UNKNOWN"))
                        return null;

                    if (accessToken.equalsIgnoreCase("")) {
                        return null;
                    }

                    // get comptes sem depuis le serveur d'api
                    try {
                        // Each fetched account is tagged with the association's SEM id and then
                        // appended to General.comptesSMD, which is not cleared here.
                        List<SMDCompte> comptes = SeoAPI.getComptesSMD(accessToken, association, null);
                        if (comptes.size() > 0) {
                            for (SMDCompte mc : comptes)
                                mc.idSem = association.getID_SEM();
                            General.comptesSMD.addAll(comptes);
                        }
                    } catch (Exception ex) {
                        LogSem.logE(ex);
                    }
                    try {
                        // A non-empty shared error message after the SMD fetch is sent as an
                        // ERREUR_API broadcast on the statements action.
                        if (!SeoAPI.RetourErreurAPI.isEmpty()) {
                            Intent intent = new Intent();
                            intent.setAction("com.galneto.lib.services.ServiceReleves.DL");
                            intent.putExtra("AVANCEMENT", "ERREUR_API");
                            intent.putExtra("MESSAGE", SeoAPI.RetourErreurAPI);
                            context.sendBroadcast(intent);
                        }
                    } catch (Exception ex) {
                        LogSem.logE(ex);
                    }

                    // get beneficiary from server
                    try {
                        // The beneficiaries are read back from General.ListeBeneficiaires. A
                        // non-empty list sends MAJ_TERMINEE, an empty list with an error message
                        // sends ERREUR_API, and an empty list with no message sends nothing.
                        ServiceAPI.loadBeneficiaries(association, accessToken);
                        ArrayList<?> beneficiaries = General.ListeBeneficiaires;
                        if (beneficiaries != null && beneficiaries.size() > 0) {
                            LogSem.logD("On envoie un refresh via BroadcastReceiver");
                            Intent intent = new Intent("com.galneto.lib.services.ServiceBeneficiaireAPI.DL");
                            intent.putExtra("AVANCEMENT", "MAJ_TERMINEE");
                            context.sendBroadcast(intent);
                        } else if (!SeoAPI.RetourErreurAPI.isEmpty()) {
                            Intent intent = new Intent();
                            intent.setAction("com.galneto.lib.services.ServiceBeneficiaireAPI.DL");
                            intent.putExtra("AVANCEMENT", "ERREUR_API");
                            intent.putExtra("MESSAGE", SeoAPI.RetourErreurAPI);
                            context.sendBroadcast(intent);
                        }
                    } catch (Exception ex) {
                        LogSem.logE(ex);
                    }

                    // exec refresh compte, puis get soldes des comptes from server
                    try {
                        // The refresh is requested before the balances are read, and its return
                        // value is not used.
                        SeoAPI.getrefreshcomptes(accessToken, association, null);

                        ArrayList<CompteAPI> comptesAPI1 = SeoAPI.getsoldecomptes(accessToken, association, null);
                        // The shared list is replaced by whatever the balances call returns. If
                        // the call throws, the earlier list stays in place for the next stage.
                        General.listeComptesAPI = comptesAPI1;
                        if ((comptesAPI1 == null || comptesAPI1.size() <= 0) && comptesAPI1 == null && Objects.equals(SeoAPI.RetourErreurAPI, "")) {
                            // aucun compte et aucune erreur retournés par l'API
                        }
                    } catch (Exception ex) {
                        LogSem.logE(ex);
                        final String msg = ex.getMessage();
                    }

                    try {
                        if (General.listeComptesAPI.size() > 0) {
                            General.k = new ArrayList<>();
                            for (CompteAPI cptApi : General.listeComptesAPI) {
                                // Every ID is collected even when conversion fails or returns
                                // null, so comptesID can be longer than General.listeComptesConvertis.
                                comptesID.add(cptApi.IdCompte);
                                // Conversion failures are logged one account at a time, so one bad
                                // account does not stop the rest of the loop.
                                try {
                                    Compte compte = cptApi.ConvertToCompte(association);
                                    if (compte != null) {
                                        General.listeComptesConvertis.add(compte);
                                    }
                                } catch (Exception ex) {
                                    LogSem.logE(ex);
                                }
                            }

                            // Entries load for every collected ID. Graph points take at most the
                            // first 15: with 20 IDs, subList(0, 15) is copied into a new list,
                            // while 15 or fewer pass comptesID itself.
                            ServiceAPI.loadEcritures(comptesID, association, null);

                            // points du graphique pour les 15 premiers comptes au plus
                            ServiceAPI.loadPointsGraph(association, null, comptesID.size() > 15 ? new ArrayList<>(comptesID.subList(0, 15)) : comptesID);

                            LogSem.logD("On envoie un refresh via BroadcastReceiver");
                            // The statements broadcast reports MAJ_TERMINEE only after entries and
                            // graph points have loaded.
                            Intent intent = new Intent("com.galneto.lib.services.ServiceReleves.DL");
                            intent.putExtra("AVANCEMENT", "MAJ_TERMINEE");
                            context.sendBroadcast(intent);

                        } else {
                            // With no balance accounts, a broadcast goes out only when an error
                            // message exists; otherwise the UI is not notified.
                            if (!SeoAPI.RetourErreurAPI.isEmpty()) {
                                Intent intent = new Intent();
                                intent.setAction("com.galneto.lib.services.ServiceReleves.DL");
                                intent.putExtra("AVANCEMENT", "ERREUR_API");
                                intent.putExtra("MESSAGE", SeoAPI.RetourErreurAPI);
                                context.sendBroadcast(intent);
                            }
                        }
                    } catch (Exception ex) {
                        LogSem.logE(ex);
                    }

                    // A null contact response ends the task without writing any Pub.
                    try {
                        // get info contact/pub
                        if (SeoAPI.getInfoContact(accessToken, association, null) == null)
                            return null;

                        // The contact code read from ContactAPI becomes the Pub's bank code. The
                        // contact fields stay null, and the sync time is set to now.
                        Integer pubCode = ContactAPI.getContactCode();

                        Pub pub = new Pub();
                        pub.codeBanque = pubCode;
                        pub.contactPaveInfos = null;
                        pub.contactMail = null;
                        pub.contactTel = null;
                        pub.dateLastSync = new Date();

                        n_2 jsonSerializer = new n_2();
                        // The string built from the Pub is saved under the PUBAPI preference key
                        // before the same Pub is written to the database.
                        String pubApiJSON = jsonSerializer.h(pub);
                        General.savePreference(serviceApi.getApplicationContext(), "PUBAPI", pubApiJSON);

                        final Context appContext = serviceApi.getApplicationContext();
                        final PubsBDD pubsBDD = new PubsBDD(appContext);
                        try {
                            // The database is opened for writing before writePub, and the finally
                            // block closes it even if the write throws.
                            pubsBDD.database = pubsBDD.dbHelper.getWritableDatabase();
                            pubsBDD.writePub(pub);
                        } finally {
                            pubsBDD.close();
                        }
                        // Stores today as day/month/four-digit year, formatted with the French
                        // locale.
                        String dateLastPub = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(new Date());
                        General.saveSharedPreference(serviceApi.getApplicationContext(), "DATE_LAST_PUB", dateLastPub);
                    } catch (Exception ex) {
                        LogSem.logE(ex);
                    }
                } catch (Exception ex) {
                    // Catches anything not handled inside a stage, including the access-token
                    // exception.
                    LogSem.logE(ex);
                }
            }
        }

        // Every path returns null, because the task produces no result and the broadcasts carry
        // the outcome.
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // stop the service
        final ServiceAPI serviceApi = this.serviceApi;
        try {
            LogSem.logD("onPostExecutee");
            // Cancels the already finished task, removes the foreground notification, then stops
            // the service. Any exception raised by these calls is only logged.
            cancel(true);
            serviceApi.stopForeground(true);
            serviceApi.stopSelf();
        } catch (Exception ex) {
            LogSem.logE(ex);
        }
    }

    @Override
    protected void onPreExecute() {
        // Only logs, so nothing is prepared before doInBackground.
        LogSem.logD("onPreExecute");
    }

}
