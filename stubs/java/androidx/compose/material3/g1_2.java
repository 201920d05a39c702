// Stand-in for a minified material3 ProgressIndicatorKt (androidx.compose.material3.g1_2): b = LinearProgressIndicator(progress).
package androidx.compose.material3;

public final class g1_2 {
    public static void b(float progress, int strokeCap, int changed, int defaults, long color, long trackColor, p0.j_2 composer,
                         a1.p_2 modifier) {
        p0.Widgets.progress(composer, false, progress, modifier);
    }
}
