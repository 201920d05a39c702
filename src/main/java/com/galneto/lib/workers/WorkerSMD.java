/*
 * A background job that first refreshes the shared General.comptesSMD list with the SMD accounts
 * of every API association whose credentials check out, and only does so when work is not
 * disabled, is allowed and is not paused. It then optionally posts one SMD request for one
 * account. If the input data carries both SMD_DEMANDE and SMD_COMPTE, doWork finds the account's
 * association and checks its credentials. It sends the request through envoyerDemandeSMD,
 * broadcasts the server's answer and returns it as a serialized payload. A finally block logs the
 * duration and sends a MAJ_SMD broadcast unless returnFailure was set, so some Failure results
 * still trigger that broadcast.
 */
package com.galneto.lib.workers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;
import androidx.work.Worker;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.serveurapi.IdentityServerCommunication;
import com.galneto.lib.serveurapi.SMDCompte;
import com.galneto.lib.serveurapi.SMDdemande;
import com.galneto.lib.serveurapi.SeoAPI;

import smd.SmdResultPayload;

import ja.y0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import ob.n_2;

import v8.e_2;

import vb.a_2;

import yd.d_2;

/**
 * Travail qui permet de mettre a jour les info SMD
 */
@Keep
public final class WorkerSMD extends Worker {

    /**
     * Kept so doWork can read the SMD_DEMANDE and SMD_COMPTE input values.
     */
    private final WorkerParameters workerParams;

    //region Constructor
    public WorkerSMD(
            Context context,
            WorkerParameters workerParams) {
        super(context, workerParams);
        this.workerParams = workerParams;
    }
    //endregion

    //region Envoi la demande SMD vers le serveur
    private EnvoyerDemandeSMDResult envoyerDemandeSMD(String accessToken, Association a, SMDdemande demande) {
        // Both fields start as empty strings, so a successful call leaves erreurTechnique empty,
        // and doWork tests that field before rawResult.
        EnvoyerDemandeSMDResult res = new EnvoyerDemandeSMDResult();
        try {
            // A null token throws NullPointerException here, which the catch below turns into
            // erreurTechnique instead of letting it escape.
            if (accessToken.length() == 0) {
                throw new Exception("ERR_00_MISSING_ACCESS_TOKEN");
            }

            // Creer le body
            String Uri = General.getUrlApi(a != null ? a.getID_SEM() : null) + "/sepamaildiamond/post";
            String body = new n_2().h(demande);
            final d_2 rb = e_2.r(body, a_2.e("application/json"));

            // on envoi la demande vers l'API
            String retourPostInfo = SeoAPI.PostInfoAPI(a, getApplicationContext(), Uri, rb);
            // A reply starting with "ERR" is rethrown, so its text ends up in erreurTechnique and
            // rawResult stays empty.
            if (retourPostInfo.startsWith("ERR")) throw new Exception(retourPostInfo);
            res.setRawResult(retourPostInfo);
        } catch (Throwable e) {
            LogSem.Companion.logThrowableWithStack(e);
            // Falls back to toString when the throwable has no message, so erreurTechnique is set
            // to a non-null value on this path.
            res.setErreurTechnique(e.getMessage() != null ? e.getMessage() : e.toString());
        }
        // Never throws: every failure is reported only through the returned holder.
        return res;
    }
    //endregion

    //region RecupererCompteSMD
    private void recupererCompteSMD(String accessToken, Association a, Context c) {
        try {
            // Errors here are logged and swallowed; doWork detects API trouble afterwards through
            // SeoAPI.RetourErreurAPI.
            ArrayList<SMDCompte> comptes = SeoAPI.getComptesSMD(accessToken, a, c);
            if(comptes != null && !comptes.isEmpty()) {
                // Each account is tagged with the ID_SEM of the association it was fetched for.
                for (SMDCompte compte : comptes)
                    compte.idSem = a.getID_SEM();
                // Appends to the shared list that doWork resets before its loop, so accounts of
                // all associations accumulate in one list.
                General.comptesSMD.addAll(comptes);
            }
        } catch (Throwable e) {
            LogSem.Companion.logThrowableWithStack(e);
        }
    }
    //endregion

    @Override
    public Result doWork() {
        // Read by the finally block and the final return; set only by an API error during account
        // refresh or by a caught throwable.
        boolean returnFailure = false;
        long startTime = System.currentTimeMillis();
        LogSem.Companion.logInfo("_GET_SMD_START");

        try {
            // When any of these gates fails, the whole body is skipped and the method ends with
            // success and a MAJ_SMD broadcast.
            if (!General.isWorkDisabled() && General.isWorkAllowed(getApplicationContext()) && !General.isWorkPaused()) {

                //region Récupération de la liste des associations
                ArrayList<Association> listC = General.getAssociations();
                // Even this early success passes through finally, so MAJ_SMD is still broadcast.
                if (listC == null || listC.isEmpty()) return Result.success();
                //endregion

                //region Récupération des paramètres d'entrée du worker
                n_2 gson = new n_2();
                // Decoded only when y0_2.k0 returns false for the raw string; otherwise demande
                // stays null and no request is sent.
                String jDemande = workerParams.getInputData().getString("SMD_DEMANDE");
                SMDdemande demande = null;
                if (!y0_2.k0(jDemande)) {
                    demande = (SMDdemande) gson.d(jDemande, new TypeToken<SMDdemande>() {}.getType());
                }
                // Same handling as the request; both values must be decoded for the sending branch
                // to run.
                String jCompte = workerParams.getInputData().getString("SMD_COMPTE");
                SMDCompte compte = null;
                if (!y0_2.k0(jCompte)) {
                    compte = (SMDCompte) gson.d(jCompte, new TypeToken<SMDCompte>() {}.getType());
                }
                //endregion

                //region Récupération et analyse des comptes SMD
                General.comptesSMD = new ArrayList<>();
                // The list was just replaced with an empty one, so each run rebuilds it instead of
                // adding to the previous run's accounts.
                for (Association c : listC) {
                    //region Récupération des credentials de l'association courante
                    if (c == null || !General.isAssociationApi(c)) continue;

                    // Associations whose credential check fails are skipped silently; they do not
                    // fail the work.
                    IdentityServerCommunication.IsCredentialAPIOKResult checkResult = IdentityServerCommunication.INSTANCE.isCredentialAPIOK(c, this.getApplicationContext());
                    if (!checkResult.isOk()) continue;
                    //endregion

                    //region Récupération du token
                    String accessToken = checkResult.accessToken;

                    recupererCompteSMD(accessToken, c,getApplicationContext());

                    // A non-empty RetourErreurAPI after a fetch stops the loop, leaving later
                    // associations unfetched, and marks the work as failed.
                    if (SeoAPI.RetourErreurAPI.length() > 0) {
                        String mysgErr = "SMD_ERROR_API " + SeoAPI.RetourErreurAPI;
                        returnFailure = true;
                        LogSem.Companion.logErrorWithStack(mysgErr);
                        break;
                    }
                    //endregion
                }
                //endregion

                if (returnFailure) {
                    // Plain failure with no output data; because returnFailure is true, no MAJ_SMD
                    // broadcast is sent.
                    return Result.failure();}
                else if(demande != null && compte != null) {
                    //region Associations et id compte
                    Association a = General.getAssociationByIdSem(compte.idSem, listC);
                    if (a == null) {
                        String msgErr = "ERR_ASSO_INTROUVABLE [IdSem:" + compte.idSem + "]";
                        LogSem.Companion.logErrorWithStack(msgErr);
                        Map<String, Object> MsgRetourSortie = new HashMap<>();
                        MsgRetourSortie.put("RESULT", "ERREUR_API");
                        MsgRetourSortie.put("DETAILS", "Association introuvable pour l'IdSem " + compte.idSem);
                        Data RetourSalida = new Data.Builder().putAll(MsgRetourSortie).build();
                        // returnFailure is still false here, so this Failure is followed by a
                        // MAJ_SMD broadcast from finally; the same holds for the two failures
                        // below.
                        return new Result.Failure(RetourSalida);
                    }


                    //region Recupération des credentials
                    if (!General.isAssociationApi(a)) {
                        String msgErr = "ERR_ASSO_NOT_API [IdSem:" + compte.idSem + "]";
                        LogSem.Companion.logErrorWithStack(msgErr);
                        Map<String, Object> MsgRetourSortie = new HashMap<>();
                        MsgRetourSortie.put("RESULT", "ERREUR_API");
                        MsgRetourSortie.put("DETAILS", "L'association " + compte.idSem + " n'est pas de type API");
                        Data RetourSalida = new Data.Builder().putAll(MsgRetourSortie).build();
                        return new Result.Failure(RetourSalida);
                    }
                    //endregion

                    IdentityServerCommunication.IsCredentialAPIOKResult checkResult = IdentityServerCommunication.INSTANCE.isCredentialAPIOK(a, this.getApplicationContext());
                    if (!checkResult.isOk()) {
                        String msgErr = "ERR_CREDENTIALS_API_KO [IdSem:" + compte.idSem + "]";
                        LogSem.Companion.logErrorWithStack(msgErr);
                        Map<String, Object> MsgRetourSortie = new HashMap<>();
                        MsgRetourSortie.put("RESULT", "ERREUR_API");
                        MsgRetourSortie.put("DETAILS", "Impossible de s'authentifier sur le serveur");
                        Data RetourSalida = new Data.Builder().putAll(MsgRetourSortie).build();
                        return new Result.Failure(RetourSalida);
                    }

                    //region Envoi de la demande SMD
                    // envoi de la demande SMD
                    String accessToken = checkResult.accessToken;
                    // A null token throws here, and the outer catch turns that into a plain
                    // failure without the MAJ_SMD broadcast.
                    Objects.requireNonNull(accessToken);
                    EnvoyerDemandeSMDResult r = envoyerDemandeSMD(accessToken, a, demande);

                    // A technical error is rethrown so the outer catch produces Result.failure
                    // instead of a result with output data.
                    if(!y0_2.k0(r.getErreurTechnique()))
                        throw new Exception(r.getErreurTechnique());
                    else if(r.getRawResult() == null)
                        throw new Exception("ERR_01_RESULT_NULL");

                    //region Broadcast de la réponse au service ServiceSEPAmail
                    String responseLn = r.getRawResult();
                    // msgErr keeps the raw response only on the error path; the success path
                    // clears it before it goes into the payload.
                    String msgErr = responseLn;

                    Intent intentSMD = new Intent();
                    intentSMD.setAction("com.galneto.lib.services.ServiceSEPAmail");

                    // Any other reply is taken as the created request id; "-1" marks the error
                    // case for receivers of this broadcast.
                    if (responseLn.startsWith("ERR") || responseLn.startsWith("Cette")) {
                        intentSMD.putExtra("SMDError", responseLn);
                        intentSMD.putExtra("idDemande", "-1");
                    } else {
                        msgErr = "";
                        intentSMD.putExtra("idDemande", responseLn);
                        // Unboxing a null IdBeneficiaire throws NullPointerException, which ends
                        // in the outer catch and a plain failure.
                        intentSMD.putExtra("idBenef", demande.IdBeneficiaire.intValue());
                    }
                    // Set in both branches, so receivers get AVANCEMENT=OK_API whether or not the
                    // server accepted the request.
                    intentSMD.putExtra("AVANCEMENT", "OK_API");
                    getApplicationContext().sendBroadcast(intentSMD);
                    //endregion

                    //endregion

                    //region Sérialisation de lé réponse
                    SmdResultPayload rp = new SmdResultPayload();
                    rp.reponse = "";
                    rp.messageErreur = msgErr;
                    // L'IdBeneficiaire doit être renseigné
                    demande.IdBeneficiaire.intValue();
                    // reponse always ends up holding the raw reply, for both the error and the
                    // success case.
                    rp.reponse = responseLn;
                    String jSmdResult = gson.h(rp);
                    //endregion

                    // region Résultat MAJ_SMD
                    LogSem.Companion.logInfo("MAJ_SMD");
                    Map<String, Object> MsgRetourSortie = new HashMap<>();
                    // Callers read the serialized payload from RESULT_DATA, with RESULT=OK even
                    // when the reply was an error message.
                    MsgRetourSortie.put("RESULT_DATA", jSmdResult);
                    MsgRetourSortie.put("RESULT", "OK");
                    Data RetourSalida = new Data.Builder().putAll(MsgRetourSortie).build();
                    return new Result.Success(RetourSalida);
                    //endregion
                }
                else {
                    // Reached when either input is missing: only the account refresh ran, and the
                    // output carries only RESULT=OK.
                    Map<String, Object> MsgRetourSortie = new HashMap<>();
                    MsgRetourSortie.put("RESULT", "OK");
                    Data RetourSalida = new Data.Builder().putAll(MsgRetourSortie).build();
                    return new Result.Success(RetourSalida);
                }
            }
        } catch (Throwable e) {
            LogSem.Companion.logThrowableWithStack(e);
            returnFailure = true;
        } finally {
            // Runs on every exit from the try, including the early returns, so the duration is
            // always logged.
            LogSem.Companion.logInfo("_GET_SMD_END [DUREE:" + (System.currentTimeMillis() - startTime) + "ms]");

            // Envoi d'un broadcast MAJ_SMD
            if (!returnFailure) {
                Intent intent = new Intent("MAJ_SMD");
                getApplicationContext().sendBroadcast(intent);
            }
        }

        // Reached only after the catch or when the gates skipped the body; the catch leads to
        // failure, the gates to success.
        if (returnFailure) return Result.failure();

        return Result.success();
    }

    /**
     * Carries the outcome of envoyerDemandeSMD; both strings start empty, so only a setter can
     * make them null.
     */
    @Keep
    public static final class EnvoyerDemandeSMDResult {
        private String erreurTechnique = "";
        private String rawResult = "";

        public final String getErreurTechnique() {
            return erreurTechnique;
        }

        public final String getRawResult() {
            return rawResult;
        }

        public final void setErreurTechnique(String erreurTechnique) {
            this.erreurTechnique = erreurTechnique;
        }

        public final void setRawResult(String rawResult) {
            this.rawResult = rawResult;
        }
    }

}
