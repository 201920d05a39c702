// Stand-in for the static view map of androidx.core.view.ViewCompat (read by inlined ViewCompat code before setTransitionName).
package transitions;

import java.util.WeakHashMap;

public final class ViewTagStore {
    public static WeakHashMap viewMap = null;
}
