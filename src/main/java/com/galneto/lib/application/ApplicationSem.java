/*
 * Application entry point that runs once per process start and performs startup in a fixed order.
 * It stores the application context in a static field, sets up logging first so later steps can
 * log, and logs the installed version name. It then records today's date under
 * "DATE_LAST_ESP_HELPER" in SecurePrefs, marks the home page for refresh, and obtains the
 * FirebaseMessaging instance. Last, it hands an ApplicationStartupTask to y0_2.l0. A throwable
 * from any step is logged and skips the remaining steps, but application creation still completes.
 */
package com.galneto.lib.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.galneto.lib.LogSem;
import com.galneto.lib.Misc;

import hb.x_2;

import ja.y0_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import od.j0_2;

import securestore.SecurePrefs;

import startup.ApplicationStartupTask;

import t9.g_2;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationSem extends Application {
    /**
     * Shared process-wide context, assigned in onCreate; code reading it before onCreate runs sees
     * null.
     */
    public static Context applicationContext;

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            // Stocke la référence au context de l'application
            Context context = getApplicationContext();
            // Throws if the context is null; the outer catch then logs it and skips every later
            // step.
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            applicationContext = context;

            // INIT XLOG
            LogSem.Companion xLogCompanion = LogSem.Companion;
            Context context2 = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context2, "applicationContext");

            xLogCompanion.getClass();
            // Logging is configured before anything else so that the version line and later errors
            // reach the configured log.
            LogSem.Companion.setUpXlog(context2);

            String version;
            try {
                PackageManager pm = getPackageManager();
                // Flag 0 requests only basic package information; versionName is all that is read.
                PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
                version = packageInfo.versionName;
            } catch (Throwable t) {
                LogSem.Companion.getClass();
                LogSem.Companion.logExceptionWithStack(t);
                // A failed lookup does not abort startup: the version is logged as "N/A" and
                // startup continues.
                version = "N/A";
            }
            LogSem.Companion.logInfo("#################################### LANCEMENT_APPLI_SEM [VERSION_APPLICATION:" + version + "]");

            initEspHelper();

            Misc.Companion miscCompanion = Misc.Companion;
            Context context3 = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context3, "applicationContext");

            miscCompanion.getClass();
            miscCompanion.markRefreshPageAccueil(context3);

            x_2 fcmStatic = FirebaseMessaging.k;
            FirebaseMessaging FCM;
            // The instance is fetched while holding the FirebaseMessaging class lock, passing the
            // result of g_2.d().
            synchronized (FirebaseMessaging.class) {
                FCM = FirebaseMessaging.getInstance(g_2.d());
            }
            Intrinsics.checkNotNullExpressionValue(FCM, "getInstance()");
            FCM.e();

            // Runs last, so the startup task starts only after logging, preferences and messaging
            // setup have succeeded.
            y0_2.l0(y0_2.b(j0_2.b), null, 0, new ApplicationStartupTask(this, null), 3);

        }
        catch(Throwable e) {
            LogSem.Companion.getClass();
            LogSem.Companion.logExceptionWithStack(e);
        }
    }

    public static void initEspHelper() {
        try {
            // Initialisation de la référence ESP Helper
            LogSem.Companion.logInfo("INITIALIZE_ESP_HELPER...");

            // The format keeps only year, month and day, so repeated calls on the same day store
            // the same string.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE);
            String strCurrentDate = dateFormat.format(new Date());

            SecurePrefs securePrefsInstance = SecurePrefs.instance;
            // Double-checked creation: the unlocked test avoids locking once the instance exists,
            // and the second test under the lock stops two threads from each creating one.
            if (securePrefsInstance == null) {
                synchronized (SecurePrefs.lock) {
                    if (SecurePrefs.instance == null) {
                        SecurePrefs.instance = new SecurePrefs();
                    }
                }
            }

            SecurePrefs securePrefs = SecurePrefs.instance;
            // Throws if the instance is still null; the catch below logs it.
            Intrinsics.checkNotNull(securePrefs);
            Intrinsics.checkNotNullExpressionValue(strCurrentDate, "strCurrentDate");
            securePrefs.putString("DATE_LAST_ESP_HELPER", strCurrentDate);

            LogSem.Companion.logInfo("INITIALIZE_ESP_HELPER_OK");
        }
        catch (Throwable t) {
            // Failures are logged with their stack trace and not rethrown, so onCreate carries on
            // with the next step.
            LogSem.Companion.logErrorWithStack("INITIALIZE_ESP_HELPER_KO > " + Log.getStackTraceString(t));
        }
    }
}
