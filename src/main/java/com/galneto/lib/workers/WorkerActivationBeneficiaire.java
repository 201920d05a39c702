/*
 * WorkManager job that sends beneficiary activation requests to the server, one batch per
 * association. It reads the request list from the "IDS_A_ACTIVER" input string, using
 * DemandesListType as the target type. For each active association with a valid access token, it
 * picks the requests whose IdSem matches. It then builds an encrypted packet from the matching
 * entries in General.ListeBeneficiaires and posts it through SeoAPI.Activatebeneficiaires. If at
 * least one association's call reports no error, it queues a beneficiary refresh and broadcasts
 * "MAJ_BENEF". Only the sync gates return failure; every other outcome, including thrown errors,
 * is logged and ends in success.
 */
package com.galneto.lib.workers;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.lib.serveurapi.ActivationBeneficiaire;
import com.galneto.lib.serveurapi.DemandeActivationBeneficiaire;
import com.galneto.lib.serveurapi.IdentityServerCommunication;
import com.galneto.lib.serveurapi.ResponseActivationBeneficiaire;
import com.galneto.lib.serveurapi.SeoAPI;
import com.google.gson.reflect.TypeToken;

import flux.FluxAction;

import java.lang.reflect.Type;
import java.util.ArrayList;

import ob.n_2;

import utils.StringUtils2;

public final class WorkerActivationBeneficiaire extends Worker {
    public final WorkerParameters workerParameters;

    public WorkerActivationBeneficiaire(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.workerParameters = workerParams;
    }

    @Override
    public final Result doWork() {
        try {
            // When sync is blocked, not allowed or paused, the job fails at once and makes no
            // network call.
            if (General.isSyncBlocked() || !General.canSync(this.getApplicationContext()) || General.isSyncPaused()) {
                return Result.failure();
            }
            String strDemandesActivations = this.workerParameters.getInputData().getString("IDS_A_ACTIVER");
            Type listType = new DemandesListType().getType();
            ArrayList<DemandeActivationBeneficiaire> listeDbs = (ArrayList<DemandeActivationBeneficiaire>) new n_2().d(strDemandesActivations, listType);
            // An empty request list leaves nothing to activate, so the job succeeds without
            // contacting any association.
            if (listeDbs.size() == 0) {
                return Result.success();
            }
            boolean activationOK = false;
            // The shared API error field is reset before this run's calls, so a value left by an
            // earlier call is not mistaken for one from this run.
            SeoAPI.RetourErreurAPI = "";

            for (Association assoc : General.getAssociations()) {
                // The block flag is checked again on each pass, so a block raised during the run
                // skips the remaining associations.
                if (General.isSyncBlocked() || !General.isAssociationActive(assoc)) continue;

                IdentityServerCommunication.IsCredentialAPIOKResult isCredentialOK = IdentityServerCommunication.INSTANCE.isCredentialAPIOK(assoc, this.getApplicationContext());
                // A bad credential throws instead of skipping, which aborts the remaining
                // associations; the catch below logs it and the job still returns success.
                if (!isCredentialOK.isOk()) {
                    throw new Exception("ERR_00_ACCESS_TOKEN_KO");
                }

                String access_token = isCredentialOK.accessToken;

                ArrayList<DemandeActivationBeneficiaire> dbs_Assoc = new ArrayList<>();
                for (DemandeActivationBeneficiaire db : listeDbs) {
                    if (StringUtils2.areEqual(db.GetIdSem(), assoc.getID_SEM())) {
                        dbs_Assoc.add(db);
                    }
                }

                // An association with no matching requests is skipped, so no empty packet is sent.
                if (dbs_Assoc.size() == 0) continue;

                ArrayList<Beneficiaire> beneficiaires = new ArrayList<>();
                for (DemandeActivationBeneficiaire item : dbs_Assoc) {
                    // A request whose beneficiary is not in General.ListeBeneficiaires is left out
                    // of the packet but still goes to the server in dbs_Assoc.
                    Beneficiaire beneficiaire = Beneficiaire.getBeneficiaireById(assoc.getID_SEM(), General.ListeBeneficiaires, item.Id);
                    if (beneficiaire != null) {
                        beneficiaires.add(beneficiaire);
                    }
                }

                String infosBenefEncrypted = ActivationBeneficiaire.GenererPaquetAuth(
                        assoc,
                        ActivationBeneficiaire.CreateInfoBeneficiaires(beneficiaires),
                        FluxAction.ACCEPTED,
                        this.getApplicationContext()
                );

                ActivationBeneficiaire d = new ActivationBeneficiaire(infosBenefEncrypted, dbs_Assoc);
                ResponseActivationBeneficiaire r = SeoAPI.Activatebeneficiaires(access_token, assoc, this.getApplicationContext(), d);

                // A null response or an empty Erreur counts as success, and one success is enough:
                // if association A returns Erreur "X" and B returns an empty Erreur, activationOK
                // ends true.
                if (r == null || r.Erreur == null || r.Erreur.length() == 0) {
                    activationOK = true;
                }
            }

            // The refresh is queued and "MAJ_BENEF" is broadcast only when some activation
            // succeeded, so listeners reload the list after the server has accepted it.
            if (activationOK) {
                Context appContext = this.getApplicationContext();
                WorkerScheduler.enqueueBeneficiaireWork(appContext, true, 3);
                Intent i = new Intent("MAJ_BENEF");
                this.getApplicationContext().sendBroadcast(i);
            }
        } catch (Throwable ex) {
            // Catching Throwable turns every failure into a log entry plus a success result, so
            // WorkManager does not retry this request list.
            LogSem.Companion.e(ex);
        }

        return Result.success();
    }

    /**
     * Anonymous subclass so Gson can read the generic ArrayList<DemandeActivationBeneficiaire>
     * type at run time.
     */
    static final class DemandesListType extends TypeToken<ArrayList<DemandeActivationBeneficiaire>> {
    }
}
