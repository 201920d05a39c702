package cachewriter;

import android.content.Context;

import app.beneficiary.AddGraphCacheTask;

import com.galneto.lib.cache.CachedDataReleve;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Adds chart points to the chart cache, as CacheDataStore.insertCachedDataReleve does for statements. */
public final class CachedDataWriter {
    private CachedDataWriter() {
    }

    /** Blocks until the cache file is written; replaces the entry of the same idSem and type. */
    public static void write(CachedDataReleve cachedData, Context context) throws InterruptedException {
        List<String> infoList = new ArrayList<>();
        infoList.add("[=insertCachedDataGraph=]");
        BuildersKt.runBlocking(Dispatchers.getIO(), new AddGraphCacheTask(context, infoList, cachedData, cachedData.getTypeData(), null));
    }
}
