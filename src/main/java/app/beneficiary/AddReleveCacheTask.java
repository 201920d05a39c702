/*
 * Replaces any cached statement that matches the new one on idSem and type, then rewrites
 * releve_list_cache.json in the app cache directory. The current list comes from
 * ReleveCacheStore.load, is filtered in memory, gets the new CachedDataReleve appended and is
 * written back as Gson JSON. The caller's info list receives an ADDING_CACHE line before the write
 * and one ending in OK after it. Write failures are only logged, so the OK line is added in every
 * case that reaches the end.
 */
package app.beneficiary;

import android.content.Context;

import cache.CachedDataType;
import cache.ReleveCacheStore;

import com.google.gson.Gson;
import com.galneto.lib.LogSem;
import com.galneto.lib.cache.CachedDataReleve;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import util.ErrorMessageBuilder;

// Ajout d’un nouveau relevé au cache
public final class AddReleveCacheTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied unchanged into each instance made by create(), so the info list the caller passed in
     * is the one that gets filled.
     */
    public final CachedDataReleve $cachedDataReleve;
    public final CachedDataType $typeData;
    public final Context context;
    public final List $infoList;

    public AddReleveCacheTask(Context context, List infoList, CachedDataReleve cachedDataReleve, CachedDataType typeData, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.$infoList = infoList;
        this.$cachedDataReleve = cachedDataReleve;
        this.$typeData = typeData;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AddReleveCacheTask(this.context, this.$infoList, this.$cachedDataReleve, this.$typeData, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // invoke creates a fresh instance for the completion and runs its body directly, returning
        // whatever invokeSuspend returns.
        return ((AddReleveCacheTask) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // invokeSuspend AddReleveCacheTask
    @Override
    public final Object invokeSuspend(Object $result) {
        r7.f_2.S($result);
        Context context = this.context;
        //*** Lecture du cache existant puis ajout de la nouvelle donnée
        ArrayList<CachedDataReleve> fileDateCache = ReleveCacheStore.load(context);
        // With nothing cached there is nothing to replace, and the new item becomes the only
        // entry.
        if (!fileDateCache.isEmpty()) {
            // Supprimer les anciennes entrées du même idSem et du même type de donnée
            ArrayList<CachedDataReleve> itemsToRemove = (ArrayList<CachedDataReleve>) new ArrayList();
            Iterator it = fileDateCache.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                CachedDataReleve cachedDataReleve = (CachedDataReleve) next;
                // Match rule: equal idSem, null matching null, and the same typeData by identity.
                // For example, caching idSem A with type X over (A,X) and (A,Y) leaves (A,Y) and
                // the new (A,X).
                if (Objects.equals(cachedDataReleve.getIdSem(), $cachedDataReleve.getIdSem()) && cachedDataReleve.getTypeData() == $typeData) {
                    itemsToRemove.add(cachedDataReleve);
                }
            }
            if (!itemsToRemove.isEmpty()) {
                for (CachedDataReleve cachedDataReleve2 : itemsToRemove) {
                    // Each collected element is removed once through equals-based lookup.
                    fileDateCache.remove(cachedDataReleve2);
                }
            }
        }
        List<String> list = $infoList;
        CachedDataReleve cachedDataReleve3 = $cachedDataReleve;
        int length = cachedDataReleve3.getData().length();
        String name = cachedDataReleve3.getTypeData().name();
        String idCompte = cachedDataReleve3.getIdCompte();
        // Logged before the list is modified or written, so it records the attempt even when
        // saving fails.
        list.add(ErrorMessageBuilder.build(new StringBuilder("ADDING_CACHE [length:").append(length).append("] [typeData:").append(name).append("] [idCompte:"), idCompte, "]"));
        //** On ajoute la nouvelle donnée au cache en cours en mémoire
        fileDateCache.add(cachedDataReleve3);
        //** On l'écrit sur le disque
        try {
            // Serialises the whole list, old entries plus the new one, since the file is
            // overwritten rather than appended.
            String json = new Gson().toJson(fileDateCache);
            Context context2 = this.context;
            File cacheFile = new File(context2.getCacheDir(), "releve_list_cache.json");
            try {
                FileWriter writer = new FileWriter(cacheFile);
                try {
                    writer.write(json);
                } catch (Throwable t) {
                    // a0 gets the writer together with the throwable before it is rethrown to the
                    // logging catch.
                    hb.f_2.a0(writer, t);
                    throw t;
                }
                hb.f_2.a0(writer, null);
            } catch (Throwable t) {
                // Errors from opening the file or writing are swallowed after logging, so the task
                // still finishes normally.
                LogSem.Companion.logThrowableWithStack(t);
            }
        } catch (Throwable t) { LogSem.Companion.logThrowableWithStack(t); }
        // The second entry is identical to the first plus OK, and its List.add result is the
        // task's return value.
        return $infoList.add("ADDING_CACHE [length:" + $cachedDataReleve.getData().length() + "] [typeData:" + $cachedDataReleve.getTypeData().name() + "] [idCompte:" + $cachedDataReleve.getIdCompte() + "] OK");
    }
}
