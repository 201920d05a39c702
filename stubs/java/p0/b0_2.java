// Stand-in for a minified androidx.compose.runtime.EffectsKt (p0.b0_2): b = LaunchedEffect(key, block), g = the context
// of rememberCoroutineScope; both run on the main dispatcher.
package p0;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

public final class b0_2 {
    public static final td.e_2 MAIN = new td.e_2(CoroutineScopeKt.MainScope().getCoroutineContext());

    public static void b(Object key, dd.e_2 block, j_2 composer) {
        a0_2 c = (a0_2) composer;
        c.startGroup(1100);
        boolean changed = c.f(key);
        Object running = c.K();
        if (changed || running == i_2.a) {
            Object[] holder = {null};
            c.t0(holder);
            Object previous = running instanceof Object[] ? ((Object[]) running)[0] : null;
            c.afterPass(() -> {
                if (previous instanceof Job) {
                    ((Job) previous).cancel(null);
                }
                holder[0] = ja.y0_2.l0(MAIN, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, 0, block, 2);
            });
        }
        c.endGroup();
    }

    /**
     * Ignores the context argument and always returns one shared main-thread context, unlike
     * Compose, which combines the given context into the remembered scope.
     */
    public static td.e_2 g(Object context, j_2 composer) {
        return MAIN;
    }
}
