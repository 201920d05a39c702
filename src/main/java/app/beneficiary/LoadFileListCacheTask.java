/*
 * Reads file_list_cache.json from the app cache directory, parses it with Gson into a list typed
 * by FileListTypeToken and publishes it in the static General.fileList. A missing file, a read
 * error or a parse error leaves General.fileList untouched, because only a non-null result is
 * assigned. Errors are logged, not rethrown.
 */
package app.beneficiary;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.cache.FileListTypeToken;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// LoadFileListCache
public final class LoadFileListCacheTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public LoadFileListCacheTask(Context context, Continuation $completion) {
        super(2, $completion);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new LoadFileListCacheTask(context, $completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        LoadFileListCacheTask task = (LoadFileListCacheTask) create(value, (Continuation) completion);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    // invokeSuspend
    @Override
    public final Object invokeSuspend(Object $result) {
        r7.f_2.S($result);
        Context context = this.context;
        File cacheFile = new File(context.getCacheDir(), "file_list_cache.json");
        // Null means nothing was loaded. It stays null when the file is absent or reading fails.
        ArrayList fileListCache = null;
        if (cacheFile.exists()) {
            try {
                FileReader reader = new FileReader(cacheFile);
                ArrayList parsed;
                try {
                    // For an empty file fromJson returns null, which the check below treats like a
                    // missing file.
                    parsed = (ArrayList) new Gson().fromJson(reader,
                            TypeToken.get(new FileListTypeToken().getType()));
                } catch (Throwable t) {
                    // a0 gets the reader and the throwable before the rethrow; the outer catch
                    // logs the error.
                    hb.f_2.a0(reader, t);
                    throw t;
                }
                // Normal path: a0 receives the reader with a null throwable once parsing is done.
                hb.f_2.a0(reader, null);
                fileListCache = parsed;
            } catch (Throwable t) {
                LogSem.Companion.logThrowableWithStack(t);
            }
        }
        if (fileListCache != null) {
            // The previous list is replaced wholesale, not merged with the parsed one.
            General.fileList = fileListCache;
        }
        return Unit.INSTANCE;
    }
}
