/*
 * Runs as a WorkManager job that, unless General says to skip, expires a stale authentication
 * message, checks the database, broadcasts an alert signal when an alerting id is stored, and
 * keeps the current auth message in a CheckDBFCMREsult. Failures are logged with their stack and
 * never reach WorkManager, and the run's duration is logged in every case.
 */
package com.galneto.lib.workers

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galneto.lib.General
import com.galneto.lib.LogSem
import com.galneto.lib.classes.Auth_Message
import com.galneto.lib.classes.StringUtils
import com.galneto.semv2.ActivityNotificationSEO
import java.util.Date

class WorkerFCM(val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // Starts with no auth message and no error flag; authMessage stays null when the check is
        // skipped or throws before the final auth read.
        val result = CheckDBFCMREsult(null, false)
        val lDebut = System.currentTimeMillis()
        // ====================================
        // === INFO LOG ===
        // ====================================
        LogSem.logInfo("CHECKING_DB_START")
        try {
            try {
                if (!General.shouldSkipCheck()) {
                    try {
                        // Any error in this stale-message step is swallowed by the empty catch, so
                        // the database check below still runs.
                        var auth = General.getAuthMessage(appContext)
                        if (!StringUtils.isEmpty(auth.authMessage)) {
                            // si le message d'authentification date de plus de 80 sec
                            val auth_hour = auth.dateAuthMessage
                            val mnt = Date()
                            // The age is in whole seconds through integer division: a 90 000 ms
                            // gap gives 90 and expires the message, while 80 999 ms gives 80 and
                            // does not.
                            val diff = (mnt.time - auth_hour.time) / 1000
                            if (diff > 80) {
                                General.onAuthMessageExpired(applicationContext)
                            }
                        }
                    }
                    catch (e: Throwable){}

                    General.checkDatabase(applicationContext)

                    // =====================================
                    // === ALERTE EN COURS ===
                    // =====================================
                    if (!StringUtils.isEmpty(General.getPreference(applicationContext, "ID_SEM_ALERTING", ""))) {
                        // appel du broadcast pour prévenir que des alertes sont en cours
                        val intent = Intent("com.galneto.lib.notifications.BroadCastTurbo")
                        // Sent only when the ID_SEM_ALERTING preference is non-empty; the ALERTE
                        // value in the DATA extra carries the reason.
                        intent.putExtra("DATA", "ALERTE")
                        appContext.sendBroadcast(intent)
                    }

                    // =====================================
                    // === STATUT D'AUTHENTIFICATION ===
                    // =====================================
                    result.authMessage = General.getAuthMessage(appContext)
                }
            } catch (e: Throwable) {
                LogSem.logErrorWithStack("CHECKING_DB_ERROR")
                LogSem.logThrowableWithStack(e)
            }
        } finally {
            // Because this sits in the finally block, the duration is logged whether the check
            // finished, was skipped or threw.
            LogSem.logInfo("FCM_CHECK_DB" + " [DUREE:" + (System.currentTimeMillis() - lDebut) + "ms]")
        }

        if (!result.hasErrors && result.authMessage != null) {
            var statut = ActivityNotificationSEO.TYPE_NONE
        }
        // Every path ends here with success, since all throwables are caught above, so WorkManager
        // never sees this work fail.
        return Result.success()
    }

    /**
     * Kept from code shrinking so that the class name and its members survive minified builds.
     */
    @Keep
    data class CheckDBFCMREsult(var authMessage: Auth_Message?, var hasErrors: Boolean)
}
