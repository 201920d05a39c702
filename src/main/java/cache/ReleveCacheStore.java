/*
 * Reads and deletes the statement cache file, and GraphCacheStore reuses readList for the chart
 * file. readList never throws: a missing, unreadable or malformed file, or a null Gson result, all
 * give an empty list.
 */
package cache;

import android.content.Context;

import com.galneto.lib.LogSem;
import com.galneto.lib.cache.CachedDataReleve;
import com.galneto.lib.cache.ReleveListTypeToken;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * The statement cache: releve_list_cache.json in the cache dir, the Gson list of CachedDataReleve
 * that AddReleveCacheTask writes.
 */
public final class ReleveCacheStore {
    public static final String FILE_NAME = "releve_list_cache.json";
    public static final ReleveCacheStore companion = new ReleveCacheStore();

    /** The cached list; empty when there is no file or it can't be read. */
    public static ArrayList<CachedDataReleve> load(Context context) {
        return readList(new File(context.getCacheDir(), FILE_NAME), new ReleveListTypeToken());
    }

    public final void clear(Context context) {
        File cacheFile = new File(context.getCacheDir(), FILE_NAME);
        if (cacheFile.exists()) {
            // The return value of delete() is ignored, so a file that can't be removed stays and
            // load reads it again.
            cacheFile.delete();
        }
    }

    static ArrayList<CachedDataReleve> readList(File cacheFile, com.google.gson.reflect.TypeToken<? extends List<? extends CachedDataReleve>> type) {
        ArrayList<CachedDataReleve> result = new ArrayList<>();
        if (!cacheFile.exists()) {
            return result;
        }
        try (Reader reader = new FileReader(cacheFile)) {
            List<? extends CachedDataReleve> list = new Gson().fromJson(reader, type.getType());
            // Gson returns null for an empty file. The elements go into a new ArrayList, so the
            // caller gets a list it can modify.
            if (list != null) {
                result.addAll(list);
            }
        } catch (Throwable t) {
            // Catching Throwable also covers parse errors and a file removed between exists() and
            // opening it; the list returned is then empty.
            LogSem.Companion.logThrowableWithStack(t);
        }
        return result;
    }
}
