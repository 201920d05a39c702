package app.beneficiary

import android.content.Context
import cache.CachedDataType
import cache.GraphCacheStore
import cache.ReleveCacheStore
import com.galneto.lib.cache.CachedDataReleve

// The statement and chart caches as CacheDataStore reads and extends them (on its IO dispatcher).

suspend fun loadReleveCache(context: Context): ArrayList<CachedDataReleve> = ReleveCacheStore.load(context)

suspend fun loadGraphCache(context: Context): ArrayList<CachedDataReleve> = GraphCacheStore.load(context)

/** Replaces the cached entry of the same idSem and type, and writes the cache file (AddReleveCacheTask). */
suspend fun addReleveCache(context: Context, infoList: MutableList<String>, cachedDataReleve: CachedDataReleve?, type: CachedDataType?) {
    AddReleveCacheTask(context, infoList, cachedDataReleve, type, null).invokeSuspend(Unit)
}
