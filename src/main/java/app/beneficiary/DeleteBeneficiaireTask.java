/*
 * Deletes one cached beneficiary through the dao of a BeneficiaireCacheStore. The store is
 * initialised with the idSem of the item being deleted before its database and dao fields are
 * read. The delete and o() run inside a try whose finally always calls k(). No catch is present,
 * so any error reaches the caller.
 */
package app.beneficiary;

import dao.BeneficiaireCacheStore;

import com.galneto.lib.cache.CachedDataBeneficiaire;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import r4.z_2;

// Suppression d'un bénéficiaire
public final class DeleteBeneficiaireTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CachedDataBeneficiaire $cachedDataItem;
    public final BeneficiaireCacheStore store;

    public DeleteBeneficiaireTask(CachedDataBeneficiaire cachedDataItem, BeneficiaireCacheStore store, Continuation continuation) {
        super(2, continuation);
        this.$cachedDataItem = cachedDataItem;
        this.store = store;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DeleteBeneficiaireTask($cachedDataItem, store, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        DeleteBeneficiaireTask task = (DeleteBeneficiaireTask) create(value, (Continuation) completion);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    // invokeSuspend
    @Override
    public final Object invokeSuspend(Object $result) {
        r7.f_2.S($result);

        //*** Cache Room : suppression
        CachedDataBeneficiaire cachedDataBeneficiaire = $cachedDataItem;
        // init receives the item's own idSem, so the item passed in must have its idSem set before
        // the task runs.
        this.store.init(cachedDataBeneficiaire.getIdSem());
        z_2 roomDatabase = this.store.database;
        // Called before the try, so a failure in b() or c() skips the k() in finally.
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.store.dao.delete(cachedDataBeneficiaire);
            // Runs only when delete did not throw.
            roomDatabase.o();
        } finally {
            // Runs on both success and failure of the delete.
            roomDatabase.k();
        }
        return Unit.INSTANCE;
    }
}
