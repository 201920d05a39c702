package cache;

import android.content.Context;

import com.galneto.lib.cache.CachedDataReleve;
import com.galneto.lib.cache.GraphListTypeToken;

import java.io.File;
import java.util.ArrayList;

/**
 * The chart cache: graph_list_cache.json in the cache dir, the Gson list of CachedDataReleve that
 * AddGraphCacheTask writes.
 */
public final class GraphCacheStore {
    public static final String FILE_NAME = "graph_list_cache.json";

    private GraphCacheStore() {
    }

    /** The cached list; empty when there is no file or it can't be read. */
    public static ArrayList<CachedDataReleve> load(Context context) {
        return ReleveCacheStore.readList(new File(context.getCacheDir(), FILE_NAME), new GraphListTypeToken());
    }
}
