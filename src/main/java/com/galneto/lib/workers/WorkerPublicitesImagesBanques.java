/*
 * Runs as a WorkManager job that refreshes advertising through TssServerExchange.updatePub and
 * then sends device info and fetches bank images, passing the IS_FORCE_REFRESH input to both
 * calls. updatePub gets the first stored association, or a new empty one when none exist; the
 * second call always gets a new empty Association. A failing first call stops the job before the
 * second runs. Exceptions end in a Failure whose RESULT holds the exception message, and the
 * duration is logged in every case.
 */
package com.galneto.lib.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.commTSS.TssServerExchange;

import java.util.ArrayList;
import java.util.HashMap;

public final class WorkerPublicitesImagesBanques extends Worker {
    public final WorkerParameters workerParams;

    public WorkerPublicitesImagesBanques(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.workerParams = workerParams;
    }

    @Override
    public final Result doWork() {
        LogSem.Companion.logInfo("_GET_PUBLICITES_START");
        long currentTimeMillis = System.currentTimeMillis();
        try {
            try {
                // Passed unchanged to both server calls: the IS_FORCE_REFRESH input its callers set.
                boolean workerFlag = this.workerParams.getInputData().getBoolean("IS_FORCE_REFRESH", false);
                getApplicationContext();
                ArrayList<Association> alRes = General.getAssociations();
                try {
                    if (alRes != null && !alRes.isEmpty()) {
                        TssServerExchange.updatePub(getApplicationContext(), alRes.get(0), workerFlag);
                    } else {
                        TssServerExchange.updatePub(getApplicationContext(), new Association(), workerFlag);
                    }
                } catch (Exception e) {
                    LogSem.Companion.logExceptionWithStack(e);
                    // Rethrown after logging so the outer catch turns it into a Failure result and
                    // the second call is skipped.
                    throw e;
                }
                try {
                    TssServerExchange.sendDeviceInfoAndFetchBankImages(new Association(), getApplicationContext(), workerFlag);
                } catch (Throwable th) {
                    LogSem.Companion.logThrowableWithStack(th);
                    // An Exception rethrown here reaches the outer catch. A Throwable that is not
                    // an Exception, such as an Error, passes that catch and leaves doWork after
                    // only the finally block runs.
                    throw th;
                }
            } catch (Exception e) {
                LogSem.Companion.logExceptionWithStack(e);
                HashMap<String, Object> hashMap = new HashMap<>();
                // RESULT is the message of the exception, which may be null.
                hashMap.put("RESULT", e.getMessage());
                Data n_info = new Data(hashMap);
                Data.toByteArrayInternalV1(n_info);
                return new Result.Failure(n_info);
            }
            return Result.success();
        } finally {
            LogSem.Companion.logInfo("_GET_PUBLICITES_END [DUREE:" + (System.currentTimeMillis() - currentTimeMillis) + "ms]");
        }
    }
}
