// Stand-in for a minified androidx.fragment.app.DefaultSpecialEffectsController.TransitionInfo (i_2): b = the
// transition's effect is complete, which hands on to the callback it was made with.
package androidx.fragment.app;

public class i_2 {
    private final Runnable onComplete;

    public i_2(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public final void b() {
        onComplete.run();
    }
}
