/*
 * Deletes one cached auth message through the dao of an AuthMessageCacheStore, inside a bracket of
 * calls on the store's database. init() runs first, and the store's database and dao fields are
 * read only after it returns. The delete and the o() call sit in a try whose finally calls k(), so
 * k() runs whether or not the delete throws. No catch is present, so exceptions propagate to the
 * caller.
 */
package app.beneficiary;

import dao.AuthMessageCacheStore;

import com.galneto.lib.cache.CachedDataAuthMessage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import r4.z_2;

// Suppression d'un message d'autorisation
public final class DeleteAuthMessageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CachedDataAuthMessage $cachedDataItem;
    /**
     * Supplied by the caller and shared with every instance create() makes.
     */
    public final AuthMessageCacheStore store;

    public DeleteAuthMessageTask(AuthMessageCacheStore store, CachedDataAuthMessage cachedDataItem, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.$cachedDataItem = cachedDataItem;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DeleteAuthMessageTask(store, $cachedDataItem, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        DeleteAuthMessageTask task = (DeleteAuthMessageTask) create(value, (Continuation) completion);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    // invokeSuspend
    @Override
    public final Object invokeSuspend(Object $result) {
        r7.f_2.S($result);
        //*** Cache Room : suppression
        this.store.init();
        CachedDataAuthMessage cachedDataAuthMessage = $cachedDataItem;
        z_2 roomDatabase = this.store.database;
        // b() and c() run in this order before the try. If either throws, k() is not called
        // because the try has not started yet.
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.store.dao.delete(cachedDataAuthMessage);
            // Reached only when delete returns normally. A throwing delete skips o() and goes
            // straight to k().
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
        return Unit.INSTANCE;
    }
}
