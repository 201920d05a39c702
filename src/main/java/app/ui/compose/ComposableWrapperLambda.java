/*
 * Gives a two-argument callable whose invoke unpacks its second argument as an int and forwards to
 * render. Only render chooses which SignatureScreens function is called.
 */
package app.ui.compose;

import ed.j_2;

import tc.l_2;

// Restarts the composable selected by index with the captured $changed flags.
public final class ComposableWrapperLambda extends j_2 implements dd.e_2 {
    /**
     * This is the flag set captured at construction. render ORs 1 into it before every call.
     */
    public final int changed;
    public final int index;

    public ComposableWrapperLambda(int changed, int index) {
        super(2);
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        int flags = ((Number) force).intValue();
        l_2 unit = l_2.a;
        // Every case here makes the same call, so the screen is chosen only in render. Each path
        // returns l_2.a.
        switch (this.index) {
            case 0:
                render((p0.j_2) composer, flags);
                return unit;
            case 1:
                render((p0.j_2) composer, flags);
                return unit;
            case 2:
                render((p0.j_2) composer, flags);
                return unit;
            case 3:
                render((p0.j_2) composer, flags);
                return unit;
            default:
                render((p0.j_2) composer, flags);
                return unit;
        }
    }

    public final void render(p0.j_2 composer, int flags) {
        int target = this.index;
        int changedFlags = this.changed;
        // Index 0 is SignatureScreen, which ComposableSingletons.content reaches through new
        // ComposableWrapperLambda(0, 0). Indices 1 to 3 select the header, body and footer, and
        // any other index falls through to SignaturePreview. With changed 0, each call passes
        // p7.a_2.E(1).
        switch (target) {
            case 0:
                screens.SignatureScreens.SignatureScreen(composer, p7.a_2.E(changedFlags | 1));
                return;
            case 1:
                screens.SignatureScreens.SignatureHeader(composer, p7.a_2.E(changedFlags | 1));
                return;
            case 2:
                screens.SignatureScreens.SignatureBody(composer, p7.a_2.E(changedFlags | 1));
                return;
            case 3:
                screens.SignatureScreens.SignatureFooter(composer, p7.a_2.E(changedFlags | 1));
                return;
            default:
                screens.SignatureScreens.SignaturePreview(composer, p7.a_2.E(changedFlags | 1));
                return;
        }
    }
}
