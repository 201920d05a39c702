// Stand-in for a minified androidx.compose.runtime.SkippableUpdater (p0.q2_2): wraps the composer for a layout's modifier materializer.
package p0;

public final class q2_2 {
    public final a0_2 a;

    public q2_2(j_2 composer) {
        this.a = (a0_2) composer;
    }

    // Both forms the code calls: a(composer) makes the updater, b(composer) is the skippable update's start
    public static q2_2 a(j_2 composer) {
        return new q2_2(composer);
    }

    public static void b(j_2 composer) {
    }
}
