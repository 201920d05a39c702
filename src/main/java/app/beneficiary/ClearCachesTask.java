/*
 * Runs four clean-up steps in fixed order. It deletes the beneficiary rows for one idSem, clears
 * the statement cache through ReleveCacheStore, deletes file_list_cache.json and empties the
 * auth-message table. Each step sits in its own try/catch that logs the throwable, so a failure in
 * one step does not stop the later ones. Both database singletons are built on demand from the
 * application context and left in their static instance fields for other tasks.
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

// Vider les 4 caches de l'application
public final class ClearCachesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    /**
     * Only step 1 filters by this id. The statement cache, the file list and the auth-message
     * table are cleared for every id.
     */
    public final String $idSem;

    public ClearCachesTask(Context context, String str, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$idSem = str;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearCachesTask($context, $idSem, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ClearCachesTask task = (ClearCachesTask) create(value, (Continuation) completion);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    // invokeSuspend
    @Override
    public final Object invokeSuspend(Object $result) {
        Context context = this.$context;
        r7.f_2.S($result);
        // 1. Vider la table AppDatabaseBeneficiaire
        try {
            // Lazy build. When another task has already set the instance, it is reused here as is.
            if (AppDatabaseBeneficiaire.instance == null) {
                Context applicationContext = context.getApplicationContext();
                AppDatabaseBeneficiaire.instance = (AppDatabaseBeneficiaire) r4.c_2.a(applicationContext, AppDatabaseBeneficiaire.class, "app_database_beneficiaire").b();
            }
            AppDatabaseBeneficiaire db = AppDatabaseBeneficiaire.instance;
            if (db != null) {
                db.beneficiaireDao().deleteByIdSem($idSem);// Supprimer uniquement les entrées associées à cet idSem
            } else {
                // Thrown only to reach the catch below, which logs it and moves on to step 2.
                throw new IllegalStateException("Database not initialized");
            }
        } catch (Throwable t) { LogSem.Companion.logThrowableWithStack(t); }
        // 2. Vider le cache des relevés
        try { LogSem.Companion.logInfo("CACHE_RELEVES_CLEAR");
            ReleveCacheStore.companion.clear(context);
        } catch (Throwable t) { LogSem.Companion.logThrowableWithStack(t); }
        // 3. Supprimer le fichier file_list_cache.json
        try {
            LogSem.Companion.logInfo("CACHE_FICHIERS_CLEAR");
            // The inner catch handles file errors, so the outer catch only sees failures from the
            // CACHE_FICHIERS_CLEAR log call.
            try {
                LogSem.Companion.logInfo("[WORKER_FLUX] ClearListeCache");
                File cacheFile = new File(context.getCacheDir(), "file_list_cache.json");
                // A missing file is not an error: exists() guards the delete. Only exceptions
                // reach the log.
                if (cacheFile.exists()) { cacheFile.delete(); }
            } catch (Throwable t) {
                LogSem.Companion.logThrowableWithStack(t);
            }
        } catch (Throwable t) { LogSem.Companion.logThrowableWithStack(t); }
        // 4. Vider la table AppDatabaseAuthMessage
        try {
            // Récupération de l'instance, créée si besoin
            if (AppDatabaseAuthMessage.instance == null) {

                // Same on-demand build as step 1, keyed by the auth-message database name.
                AppDatabaseAuthMessage.instance = (AppDatabaseAuthMessage) r4.c_2.a(context.getApplicationContext(), AppDatabaseAuthMessage.class, "app_database_authmessage").b();
            }
            AppDatabaseAuthMessage db = AppDatabaseAuthMessage.instance;
            if (db != null) {
                // Vide le contenu de la table, les fichiers de la base restent en place
                db.authMessageDao().deleteAll();
            } else {
                throw new IllegalStateException("Database not initialized");
            }
        } catch (Throwable t) { LogSem.Companion.logThrowableWithStack(t); }
        // Reached after all four steps, whatever each of them did.
        return Unit.INSTANCE;
    }
}
