// Stand-in for a minified Play services measurement receiver (u7.f6_2; no analytics service here): a = handle an
// intent, which has nowhere to go.
package u7;

import android.content.Intent;

public final class f6_2 {
    public static void a(Intent intent) {
    }
}
