/*
 * Wipes local data more fully than the clearing tasks. It clears the statement cache and deletes
 * file_list_cache.json. Then, for the beneficiary and the auth-message databases in turn, it calls
 * d() on the singleton, deletes the database by name and sets the static instance to null. The
 * file deletion and each database deletion catch their own errors. A failure in
 * ReleveCacheStore.clear or while building a singleton goes to the outer catch and skips every
 * later step.
 */
package app.beneficiary;

import android.content.Context;

import cache.ReleveCacheStore;

import com.galneto.lib.LogSem;
import com.galneto.lib.database.AppDatabaseAuthMessage;
import com.galneto.lib.database.AppDatabaseBeneficiaire;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import r4.z_2;

// Nettoyage du cache
public final class ResetCacheDatabasesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public ResetCacheDatabasesTask(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetCacheDatabasesTask($context, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ResetCacheDatabasesTask task = (ResetCacheDatabasesTask) create(value, (Continuation) completion);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    // invokeSuspend ResetCacheDatabasesTask
    @Override
    public final Object invokeSuspend(Object $result) {
        Context context = this.$context;
        r7.f_2.S($result);
        try {
            // Vider le cache des relevés
            ReleveCacheStore.companion.clear(context);
            try {
                LogSem.Companion.logInfo("[WORKER_FLUX] ClearListeCache");
                File cacheFile = new File(context.getCacheDir(), "file_list_cache.json");
                // exists() guards the delete, so a missing file is not an error.
                if (cacheFile.exists()) { cacheFile.delete(); }
            } catch (Throwable t) { LogSem.Companion.logThrowableWithStack(t); }
            // If no instance exists, one is built here and then passed to d() below.
            if (AppDatabaseBeneficiaire.instance == null) {

                AppDatabaseBeneficiaire.instance = (AppDatabaseBeneficiaire) r4.c_2.a(context.getApplicationContext(), AppDatabaseBeneficiaire.class, "app_database_beneficiaire").b();
            }
            // Fermer et effacer spécifiquement la base de données de Room
            try {

                z_2 roomDatabase = AppDatabaseBeneficiaire.instance;
                if (roomDatabase != null) { roomDatabase.d(); }
                // Context.deleteDatabase removes the named database file and its companion files.
                // It runs even when instance was null and d() was skipped.
                context.deleteDatabase("app_database_beneficiaire");
                // Nulling the field lets later null checks build a fresh singleton instead of
                // reusing this one. If d() or deleteDatabase throws, this line is skipped and the
                // old instance stays.
                AppDatabaseBeneficiaire.instance = null;
            } catch (Throwable t) { LogSem.Companion.logThrowableWithStack(t); }
            if (AppDatabaseAuthMessage.instance == null) {

                // Built outside the inner try, so a build failure jumps to the outer catch.
                AppDatabaseAuthMessage.instance = (AppDatabaseAuthMessage) r4.c_2.a(context.getApplicationContext(), AppDatabaseAuthMessage.class, "app_database_authmessage").b();
            }
            // Fermer et effacer spécifiquement la base de données de Room
            try {

                z_2 roomDatabase = AppDatabaseAuthMessage.instance;
                if (roomDatabase != null) { roomDatabase.d(); }
                context.deleteDatabase("app_database_authmessage");
                // Same reset for the auth-message singleton. It is skipped if d() or
                // deleteDatabase above throws.
                AppDatabaseAuthMessage.instance = null;
            } catch (Throwable t) { LogSem.Companion.logThrowableWithStack(t); }
        } catch (Throwable t) { LogSem.Companion.logThrowableWithStack(t); }
        // Returned whether or not any step failed, since every failure is logged and swallowed.
        return Unit.INSTANCE;
    }
}
