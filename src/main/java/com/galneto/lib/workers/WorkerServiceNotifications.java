/*
 * A background job that sends the registration id for notifications to the server, using only the
 * first association in General.getAssociations(). An empty list returns success at once. An
 * exception is logged and returned as a Failure whose RESULT holds the exception message. The
 * finally block logs the duration on every path, including the early return.
 */
package com.galneto.lib.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.commTSS.TssServerExchange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Travail de mise à jour du service de notifications pour la première association
 */
public final class WorkerServiceNotifications extends Worker {

    //region Constructor
    public WorkerServiceNotifications(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }
    //endregion

    @Override
    public final Result doWork()  {
        Result wRes;
        LogSem.Companion.logInfo("_MAJ_SERVICE_NOTIFICATIONS_START");
        long startTime = System.currentTimeMillis();

        try {
            ArrayList<Association> listC = General.getAssociations();
            // Returns before the try's finally is set up for wRes, but the finally still logs the
            // duration.
            if(listC == null || listC.size() == 0) return Result.success();
            Association firstAssociation = listC.get(0);

            // A null first entry skips registration and still counts as success.
            if(firstAssociation != null)
                TssServerExchange.sendRegistrationId(firstAssociation, getApplicationContext());

            wRes = Result.success();



        } catch (Exception e) {
            // Only Exception is caught here; other throwables escape doWork.
            LogSem.Companion.logExceptionWithStack(e);
            Map<String ,Object> MsgRetourSortie = new HashMap<>();
            // The exception message may be null, in which case RESULT carries null.
            MsgRetourSortie.put("RESULT", e.getMessage());
            androidx.work.Data RetourSalida = new Data.Builder().putAll(MsgRetourSortie).build();
            return new Result.Failure(RetourSalida);
        }
        finally {
            LogSem.Companion.logInfo("_MAJ_SERVICE_NOTIFICATIONS_END [DUREE:" + (System.currentTimeMillis() - startTime) + "ms]");
        }

        // Only reached on success, because the catch returns its own Failure.
        return wRes;
    }

}
