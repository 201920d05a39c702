/*
 * Fills the list that ComposeLambda index 4 builds. invoke requires a non-null list receiver, then
 * registers ComposableSingletons2.fourthComposable through r0 with two null arguments.
 */
package app.ui.compose;

import a0.i_2;
import a0.x_2;

import ed.j_2;

import tc.l_2;

import kotlin.jvm.internal.Intrinsics;

public final class LazyColumnContentLambda extends j_2 implements dd.c_2 {
    /**
     * One shared instance, created with arity 1.
     */
    public static final LazyColumnContentLambda instance = new LazyColumnContentLambda(1);

    @Override
    public final Object invoke(Object scope) {
        x_2 listScope = (x_2) scope;
        Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
        w0.c_2 itemContent = ComposableSingletons2.fourthComposable;
        ((i_2) listScope).r0(null, null, itemContent);
        return l_2.a;
    }

    public LazyColumnContentLambda(int arity) {
        super(arity);
    }
}
