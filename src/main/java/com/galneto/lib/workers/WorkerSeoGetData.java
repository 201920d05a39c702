/*
 * A background job that looks for pending SEO data for each SEO association in
 * General.listeAssociations, optionally narrowed to one ID_SEM given as input. Each association is
 * synced through TssServerExchange.syncSeoData; a non-empty lastSync error, an empty or NO_DATA
 * status, or an ALERTING_SEO: status moves on to the next association. The first other status is
 * stored as an Auth_Message through General.insertAuthMessage, and the job returns at once with
 * RESULT=OK. Any throwable is logged with its stack trace and returns failure.
 */
package com.galneto.lib.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.ObjRetourSyncDataSeo;
import com.galneto.lib.commTSS.TssServerExchange;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class WorkerSeoGetData extends Worker {
    /**
     * Kept to read the optional ID_SEM input value.
     */
    public final WorkerParameters workerParams;
    /**
     * Passed to the TSS sync and to the message insertion instead of getApplicationContext().
     */
    public final Context context ;

    public WorkerSeoGetData(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.workerParams = workerParams;
        this.context = context ;
    }

    @Override
    public final Result doWork() {
        try {
            // Reads General.listeAssociations, not General.getAssociations().
            ArrayList<Association> comptes = General.listeAssociations;
            // Si la liste n'est pas située en mémoire, retour du travail
            if (comptes == null || comptes.isEmpty()) return Result.success();

        // Récupération des paramètres en entrée (comptes à passer)
            String idSem = workerParams.getInputData().getString("ID_SEM");

            // A null or empty ID_SEM keeps every association; an ID_SEM that matches none leaves
            // an empty list, so the loop does nothing and the job returns plain success.
            if(idSem != null && idSem.length() != 0) {
                ArrayList<Association> comptesFiltres = new ArrayList<>();
                for(Association c : comptes)
                    if(Objects.equals(c.getID_SEM(), idSem))
                        comptesFiltres.add(c);
                comptes = comptesFiltres;
            }


        // obtention de l'information sur les comptes
            for(Association a : comptes) {

                // seo
                if (a.isSeo()) {

                    // On contacte Seo pour la récupération des données
                    String msgLog = "WorkerSeoGetData CHECK [IDSEM:" + a.getID_SEM() + "] ...";
                    // Associations that are not SEO are skipped without any log.
                    LogSem.Companion.logDebug(msgLog);

                    // TSSServer API call
                    ObjRetourSyncDataSeo o = TssServerExchange.syncSeoData(a , context);

                    // S'il y a un problème, il est retourné dans o.lastSync
                    if (null != o.lastSync && o.lastSync.length() > 0) {
                        // A non-empty lastSync means the sync failed for this association; it is
                        // only logged, and the loop goes on.
                        msgLog = "ERR_01_RESULT_FROM_SEO [err:" + o.lastSync + "]";
                        LogSem.Companion.logDebug(msgLog);
                        continue;
                    }

                    // No status or NO_DATA means nothing to store for this association.
                    if (o.status == null || o.status.length() == 0 || Objects.equals(o.status, "NO_DATA"))
                        continue;

                    // Types Messages
                    if(o.status.startsWith("ALERTING_SEO:")) {
                        // Alert statuses are logged only and are not stored as messages.
                        msgLog = "WorkerSeoGetData CHECK [IDSEM:" + a.getID_SEM() + "] => " + "ALERTING_SEO";
                        LogSem.Companion.logDebug(msgLog);
                        continue;
                    }


                    msgLog = "WorkerSeoGetData CHECK [IDSEM:" + a.getID_SEM() + "] FOUND " + "INSERTING_INTO_DB" + " ...";
                    LogSem.Companion.logDebug(msgLog);
                    // Field mapping: details becomes the URL response, status the message text,
                    // and message the IdSem, with the current time as the date.
                    Auth_Message msg = new Auth_Message();
                    msg.setDateAuthMessage(new Date());
                    msg.setUrlResponse(o.details);
                    msg.setAuthMessage(o.status);
                    msg.setIdSem(o.message);
                    General.insertAuthMessage(msg , context);

                    msgLog = "WorkerSeoGetData CHECK [IDSEM:" + a.getID_SEM() + "] FOUND " + "INSERTING_INTO_DB" + " OK";
                    LogSem.Companion.logDebug(msgLog);
                    Map<String, Object> MsgRetourSortie = new HashMap<>();
                    MsgRetourSortie.put("RESULT", "OK");
                    androidx.work.Data RetourSalida = new Data.Builder().putAll(MsgRetourSortie).build();
                    // Returns after the first stored message, so later associations are not
                    // checked in this run.
                    return new Result.Success(RetourSalida);
                }
            }
        } catch (Throwable e) {
            String msgLog = "WorkerSeoGetData CHECK > Erreur > " + Log.getStackTraceString(e);
            LogSem.Companion.logErrorWithStack(msgLog);
            // The failure carries no output data; the cause is only in the log.
            return Result.failure();
        }


        // Reached when no association produced a storable status; success without output data.
        return Result.success();
    }
}
