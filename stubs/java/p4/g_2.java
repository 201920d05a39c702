// Stand-in for a minified androidx.core.os.HandlerCompat (p4.g_2): a = createAsync, by the real Handler.
package p4;

import android.os.Handler;
import android.os.Looper;

public final class g_2 {
    public static Handler a(Looper looper) {
        return Handler.createAsync(looper);
    }
}
