/*
 * Empties the auth-message table of the shared database singleton, building that singleton first
 * if the static instance is still null. Errors inside the body, including the "not initialized"
 * state, are logged and swallowed, and invoke returns Unit either way.
 */
package app.beneficiary;

import android.content.Context;

import com.galneto.lib.LogSem;
import com.galneto.lib.database.AppDatabaseAuthMessage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Vider la table AppDatabaseAuthMessage
public final class ClearAuthMessagesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public ClearAuthMessagesTask(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearAuthMessagesTask($context, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ClearAuthMessagesTask task = (ClearAuthMessagesTask) create(value, (Continuation) completion);
        task.invokeSuspend(Unit.INSTANCE);
        // invoke discards the body's result and always hands back Unit.
        return Unit.INSTANCE;
    }

    @Override
    // invokeSuspend ClearAuthMessagesTask
    public final Object invokeSuspend(Object $result) {
        r7.f_2.S($result);
        try {
            // Récupération de l'instance, créée si besoin
            if (AppDatabaseAuthMessage.instance == null) {
                Context context = $context;

                // Built from the application context, so the long-lived static instance does not
                // keep the given context. The result is stored in the static field for reuse by
                // later tasks.
                AppDatabaseAuthMessage.instance = (AppDatabaseAuthMessage) r4.c_2.a(context.getApplicationContext(), AppDatabaseAuthMessage.class, "app_database_authmessage").b();
            }
            // The static field is read again after the optional build. If it is still null the
            // code throws, and the catch turns that into a log entry.
            AppDatabaseAuthMessage db = AppDatabaseAuthMessage.instance;
            if (db != null) {
                // Vide le contenu de la table, les fichiers de la base restent en place
                db.authMessageDao().deleteAll();
            } else {
                throw new IllegalStateException("Database not initialized");
            }
        } catch (Throwable t) { LogSem.Companion.logThrowableWithStack(t); }
        return Unit.INSTANCE;
    }
}
