/*
 * Runs as a WorkManager job that, when work is allowed, walks the stored associations, syncs each
 * Seo one through TssServerExchange and saves the first usable authentication message through
 * General.insertAuthMessage, then stops. A non-empty lastSync marks a failed sync, and statuses
 * matched by l_2.T1 against "ALERTING_SEO:" are skipped without saving. The output Data tells
 * callers whether a message was saved: RESULT_DATA is present only then. Unless the job throws, it
 * ends by broadcasting a MAJ_SEO intent. Two private helpers post an SMD request and gather SMD
 * accounts into General.comptesSMD.
 */
package com.galneto.lib.workers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.ObjRetourSyncDataSeo;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.commTSS.TssServerExchange;
import com.galneto.lib.serveurapi.SMDCompte;
import com.galneto.lib.serveurapi.SMDdemande;
import com.galneto.lib.serveurapi.SeoAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import md.l_2;

import ob.n_2;

import v8.e_2;

import yd.d_2;

@Keep
public final class WorkerGetAuthMessage extends Worker {
    public static final int $stable = 8;
    private final WorkerParameters workerParams;

    /**
     * Return value of envoyerDemandeSMD: rawResult is set only on success and erreurTechnique only
     * on failure; both start as "" so an untouched field reads empty, though erreurTechnique
     * becomes null when the caught throwable has no message.
     */
    @Keep
    public static final class EnvoyerDemandeSMDResult {
        private String erreurTechnique = "";
        private String rawResult = "";

        public final String getErreurTechnique() {
            return this.erreurTechnique;
        }

        public final String getRawResult() {
            return this.rawResult;
        }

        public final void setErreurTechnique(String erreurTechnique) {
            this.erreurTechnique = erreurTechnique;
        }

        public final void setRawResult(String rawResult) {
            this.rawResult = rawResult;
        }
    }

    public WorkerGetAuthMessage(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.workerParams = workerParams;
    }

    /**
     * Posts the serialized demande as JSON to the association's server and returns the reply in
     * rawResult. Every failure is caught, logged and reported through erreurTechnique instead of
     * being thrown. This includes an empty token, which gives the code
     * ERR_00_MISSING_ACCESS_TOKEN, and a null token, which throws on length().
     */
    private final EnvoyerDemandeSMDResult envoyerDemandeSMD(String accessToken, Association association, SMDdemande demande) {
        EnvoyerDemandeSMDResult result = new EnvoyerDemandeSMDResult();
        try {
            if (accessToken.length() == 0) {
                throw new Exception("ERR_00_MISSING_ACCESS_TOKEN");
            }
            // A null association gives a null id_sem to General.getUrlServeur and is still passed
            // on to PostInfoAPI.
            String id_sem = association != null ? association.getID_SEM() : null;
            getApplicationContext();
            String urlServeur = General.getUrlServeur(id_sem) + "/sepamaildiamond/post";
            String paramRequete = new n_2().h(demande);
            d_2 requestBody = e_2.r(paramRequete, vb.a_2.e("application/json"));
            String postInfoAPI = SeoAPI.PostInfoAPI(association, getApplicationContext(), urlServeur, requestBody);
            // A reply matched by l_2.T1 against "ERR" is rethrown so that its text lands in
            // erreurTechnique rather than rawResult.
            if (l_2.T1(postInfoAPI, "ERR", false)) {
                throw new Exception(postInfoAPI);
            }
            result.setRawResult(postInfoAPI);
        } catch (Throwable th) {
            LogSem.Companion.logThrowableWithStack(th);
            result.setErreurTechnique(th.getMessage());
        }
        return result;
    }

    /**
     * Fetches the SMD accounts for the association, tags each with the association's ID_SEM and
     * appends them to the shared General.comptesSMD. Errors are only logged. A null association
     * with a non-empty list throws inside the loop, before addAll, so the shared list is left
     * unchanged.
     */
    private final void recupererCompteSMD(String accessToken, Association association, Context context) {
        try {
            ArrayList<SMDCompte> comptesSMD = SeoAPI.getComptesSMD(accessToken, association, context);
            if (comptesSMD != null && !comptesSMD.isEmpty()) {
                Iterator<SMDCompte> it = comptesSMD.iterator();
                while (it.hasNext()) {
                    it.next().idSem = association.getID_SEM();
                }
                General.comptesSMD.addAll(comptesSMD);
            }
        } catch (Throwable th) {
            LogSem.Companion.logThrowableWithStack(th);
        }
    }

    @Override
    public Result doWork() {
        // Start time for the DUREE figure logged in finally; a run starting at 1000 ms and ending
        // at 1250 ms logs DUREE:250ms.
        long currentTimeMillis = System.currentTimeMillis();
        LogSem.Companion.logInfo("_GET_AUTH_MESSAGE_START");
        // Set only by the catch block; finally reads it to decide whether MAJ_SEO is broadcast, so
        // disabled, blocked and normal runs all broadcast.
        boolean crash = false;
        try {
            getApplicationContext();
            // When work is disabled, not allowed to run or blocked, the job returns success with
            // no data, so WorkManager treats it as done rather than retrying.
            if (!General.isWorkDisabled() && General.canRunWork(getApplicationContext())) {
                getApplicationContext();
                if (!General.isWorkBlocked()) {
                    getApplicationContext();
                    // Parcourt les associations Seo et enregistre le premier message
                    // d'authentification sans erreur et hors Alerting.
                    ArrayList<Association> comptes = General.getAssociations();
                    if (comptes != null && !comptes.isEmpty()) {
                        for (Association compte : comptes) {
                            // Non-Seo associations are skipped without any server call.
                            if (!compte.isSeo()) continue;
                            ObjRetourSyncDataSeo o = TssServerExchange.syncSeoData(compte, getApplicationContext());
                            // A non-empty lastSync is treated as the error text for this
                            // association; the loop logs it and tries the next one.
                            if (!StringUtils.isEmpty(o.lastSync)) {
                                LogSem.Companion.logDebug("RecupererAuthentSeo > IdSem = '" + compte.getID_SEM() + "' : une erreur est survenue : " + o.lastSync);
                            } else {
                                if (l_2.T1(o.status, "ALERTING_SEO:", false)) {
                                    LogSem.Companion.logDebug("RecupererAuthentSeo > IdSem = '" + compte.getID_SEM() + "' : message trouvé de type Alerting, pas d'insertion en base");
                                } else {
                                    LogSem.Companion.logDebug("RecupererAuthentSeo > IdSem = '" + compte.getID_SEM() + "' : message trouvé, insertion en base");
                                    Auth_Message auth_message = new Auth_Message();
                                    auth_message.setDateAuthMessage(new Date());
                                    auth_message.setUrlResponse(o.details);
                                    auth_message.setAuthMessage(o.status);
                                    // Fields are copied from the sync result as they stand:
                                    // details to the URL response, status to the message, and
                                    // message to the id.
                                    auth_message.setIdSem(o.message);
                                    General.insertAuthMessage(auth_message, getApplicationContext());
                                    LogSem.Companion.logInfo("MAJ_SEO_AUTHENT");
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("RESULT_DATA", "MAJ_SEO_AUTHENT");
                                    map.put("RESULT", "OK");
                                    Data n_info = new Data(map);
                                    Data.toByteArrayInternalV1(n_info);
                                    // Returns on the first saved message, so later associations
                                    // are not synced in this run.
                                    return new Result.Success(n_info);
                                }
                            }
                        }
                        // Reached when no association produced a saveable message; the output
                        // carries only RESULT=OK, without RESULT_DATA.
                        LogSem.Companion.logInfo("MAJ_SEO_AUTHENT");
                        HashMap<String, Object> map2 = new HashMap<>();
                        map2.put("RESULT", "OK");
                        Data n_info2 = new Data(map2);
                        Data.toByteArrayInternalV1(n_info2);
                        return new Result.Success(n_info2);
                    }
                    // A null or empty association list gives a plain success with no output data.
                    return Result.success();
                }
            }
            return Result.success();
        } catch (Throwable th) {
            LogSem.Companion.logThrowableWithStack(th);
            crash = true;
            // Any throwable, including one from syncSeoData or insertAuthMessage, ends the job as
            // a failure, which WorkManager does not retry.
            return Result.failure();
        } finally {
            LogSem.Companion.logInfo("_GET_SEO_MESSAGE_END [DUREE:" + (System.currentTimeMillis() - currentTimeMillis) + "ms]");
            // Pas de diffusion MAJ_SEO en cas d'échec
            if (!crash) {
                Intent intent = new Intent("MAJ_SEO");
                getApplicationContext().sendBroadcast(intent);
            }
        }
    }
}
