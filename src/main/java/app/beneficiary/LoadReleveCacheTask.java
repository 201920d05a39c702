/*
 * Loads the statement cache through ReleveCacheStore and returns the list by writing it into a
 * Ref.ObjectRef the caller owns, since invoke itself yields only Unit. The caller reads
 * holder.element once the task has run. If loading throws, the throwable is logged and element is
 * left unchanged.
 */
package app.beneficiary;

import android.content.Context;

import cache.ReleveCacheStore;

import com.galneto.lib.LogSem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

// Lecture du cache (Opération I/O --> asynchrone)
public final class LoadReleveCacheTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Same object in every instance create() builds, so the caller sees the loaded list.
     */
    public final Ref.ObjectRef holder;
    public final Context context;

    /**
     * Arguments are ordered context, continuation, holder; create() keeps that order.
     */
    public LoadReleveCacheTask(Context context, Continuation continuation, Ref.ObjectRef holder) {
        super(2, continuation);
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadReleveCacheTask(context, completion, holder);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        LoadReleveCacheTask task = (LoadReleveCacheTask) create(value, (Continuation) completion);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    // invokeSuspend LoadReleveCacheTask
    @Override
    public final Object invokeSuspend(Object $result) {
        r7.f_2.S($result);
        try {
            // Overwrites element only on success; on failure the value the caller set beforehand
            // remains.
            holder.element = ReleveCacheStore.load(context);
        } catch (Throwable t) { LogSem.Companion.logThrowableWithStack(t); }
        return Unit.INSTANCE;
    }
}
