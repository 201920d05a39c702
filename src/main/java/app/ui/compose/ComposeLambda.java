/*
 * Supplies six shared three-argument composable bodies from one class, with the index given at
 * construction choosing the body. G casts its arguments and routes by index: 0 and 4 go to
 * renderPadded, 1 and 2 go to renderButton, and 3 and the default draw a row in place. Index 4
 * builds a list whose items come through LazyColumnContentLambda and
 * ComposableSingletons2.fourthComposable, which is index 3 of this class. So the padded list and
 * its item rows are both drawn here. Every body returns l_2.a.
 */
package app.ui.compose;

import a1.m_2;
import a1.p_2;

import ed.j_2;

import f1.q_2;

import j0.d5_2;

import p0.a0_2;
import p0.q2_2;
import p0.v1_2;

import s1.j0_2;

import tc.l_2;

import u1.k_2;

import z.d1_2;
import z.e1_2;
import z.w0_2;
import z.x0_2;
import z.x_2;

import kotlin.jvm.internal.Intrinsics;

public final class ComposeLambda extends j_2 implements dd.f_2 {
    /**
     * The index is final, so each instance always takes the same branch in G, renderPadded and
     * renderButton. Index 5 reaches the default branch of G.
     */
    public static final ComposeLambda paddedItemLambda = new ComposeLambda(0);
    public static final ComposeLambda signerButtonLambda = new ComposeLambda(1);
    public static final ComposeLambda cancelButtonLambda = new ComposeLambda(2);
    public static final ComposeLambda itemCardLambda = new ComposeLambda(3);
    public static final ComposeLambda paddedLambda = new ComposeLambda(4);
    public static final ComposeLambda cardLambda = new ComposeLambda(5);
    public final int index;

    public ComposeLambda(int index) {
        super(3);
        this.index = index;
    }

    @Override
    public final Object G(Object first, Object second, Object third) {
        // center and modifier are used only by the two inline row branches, case 3 and the
        // default.
        a1.f_2 center = a1.a_2.f;
        m_2 modifier = m_2.c;
        switch (this.index) {
            case 0:
                renderPadded((w0_2) first, (p0.j_2) second, ((Number) third).intValue());
                return l_2.a;
            case 1:
                renderButton((e1_2) first, (p0.j_2) second, ((Number) third).intValue());
                return l_2.a;
            case 2:
                renderButton((e1_2) first, (p0.j_2) second, ((Number) third).intValue());
                return l_2.a;
            case 3: {
                a0.c_2 itemScope = (a0.c_2) first;
                p0.j_2 composer = (p0.j_2) second;
                int changed = ((Number) third).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // The mask 81 keeps only some flag bits. Both 16 and 18 give 16 here (18 & 81 =
                // 16). In that case, when H() returns true, b0() runs and the body returns without
                // drawing anything.
                if ((changed & 81) == 16) {
                    a0_2 skippingComposer = (a0_2) composer;
                    if (skippingComposer.H()) {
                        skippingComposer.b0();
                        return l_2.a;
                    }
                }
                // Row modifier: full width at fraction 1.0, then d_2.p, then a_2.m with 0.0f, 25
                // and 1. The default branch passes the bare modifier instead.
                p_2 fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f);
                p_2 rowModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.p(fullWidth), 0.0f, 25, 1);
                // Using z.j_2.e here, where the default branch uses z.j_2.a, is the only
                // arrangement difference between the two rows.
                z.f_2 arrangement = z.j_2.e;
                // Inlined Row layout node
                a0_2 rowComposer = (a0_2) composer;
                // The g0 markers, node setup, field writes, content call and closing s2.f_2.m call
                // run in this fixed order. The default branch repeats the same steps one for one,
                // so keep both copies matching when editing.
                rowComposer.g0(693286680);
                j0_2 measurePolicy = d1_2.a(arrangement, center, rowComposer);
                rowComposer.g0(-1323940314);
                int keyHash = rowComposer.N;
                v1_2 localMap = rowComposer.o();
                u1.m_2.q.getClass();
                k_2 constructor = u1.l_2.b;
                w0.c_2 content = androidx.compose.ui.layout.a_2.m(rowModifier);
                // When the composer's a field is not a p0.c_2, q5.f_2.S() runs and then throw null
                // raises a NullPointerException, so nothing after this point is emitted.
                if (!(rowComposer.a instanceof p0.c_2)) {
                    q5.f_2.S();
                    throw null;
                }
                rowComposer.j0();
                // M decides the path: when it is true a node is created with the u1.l_2.b
                // constructor; otherwise v0() is called instead.
                if (rowComposer.M) {
                    rowComposer.n(constructor);
                } else {
                    rowComposer.v0();
                }
                // The measure policy and the map from o() are written under the u1.l_2.f and
                // u1.l_2.e keys.
                q5.f_2.m0(rowComposer, measurePolicy, u1.l_2.f);
                q5.f_2.m0(rowComposer, localMap, u1.l_2.e);
                u1.j_2 setKeyHash = u1.l_2.i;
                // The key hash N is written through s2.f_2.i only when M is true or K() no longer
                // equals it, so an unchanged hash is not written again.
                if (rowComposer.M || !Intrinsics.areEqual(rowComposer.K(), Integer.valueOf(keyHash))) {
                    s2.f_2.i(keyHash, rowComposer, keyHash, setKeyHash);
                }
                // Children run only after the node is set up. They receive a q2_2 wrapping the
                // same composer, with flags 0.
                content.G(new q2_2(rowComposer), rowComposer, 0);
                rowComposer.g0(2058660585);
                s2.f_2.m(rowComposer, false, true, false, false);
                return l_2.a;
            }
            case 4:
                renderPadded((w0_2) first, (p0.j_2) second, ((Number) third).intValue());
                return l_2.a;
            default: {
                x_2 cardScope = (x_2) first;
                p0.j_2 composer = (p0.j_2) second;
                int changed = ((Number) third).intValue();
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                // This is the same 81/16 test as in the item branch, applied here to the
                // $this$Card receiver.
                if ((changed & 81) == 16) {
                    a0_2 skippingComposer = (a0_2) composer;
                    if (skippingComposer.H()) {
                        skippingComposer.b0();
                        return l_2.a;
                    }
                }
                // Inlined Row layout node
                a0_2 rowComposer = (a0_2) composer;
                rowComposer.g0(693286680);
                // Uses z.j_2.a with center alignment and hands the plain modifier to a_2.m.
                j0_2 measurePolicy = d1_2.a(z.j_2.a, center, rowComposer);
                rowComposer.g0(-1323940314);
                int keyHash = rowComposer.N;
                v1_2 localMap = rowComposer.o();
                u1.m_2.q.getClass();
                k_2 constructor = u1.l_2.b;
                w0.c_2 content = androidx.compose.ui.layout.a_2.m(modifier);
                if (!(rowComposer.a instanceof p0.c_2)) {
                    q5.f_2.S();
                    throw null;
                }
                rowComposer.j0();
                if (rowComposer.M) {
                    rowComposer.n(constructor);
                } else {
                    rowComposer.v0();
                }
                q5.f_2.m0(rowComposer, measurePolicy, u1.l_2.f);
                q5.f_2.m0(rowComposer, localMap, u1.l_2.e);
                u1.j_2 setKeyHash = u1.l_2.i;
                boolean inserting = rowComposer.M;
                if (inserting || !Intrinsics.areEqual(rowComposer.K(), Integer.valueOf(keyHash))) {
                    s2.f_2.i(keyHash, rowComposer, keyHash, setKeyHash);
                }
                content.G(new q2_2(rowComposer), rowComposer, 0);
                rowComposer.g0(2058660585);
                s2.f_2.m(rowComposer, false, true, false, false);
                return l_2.a;
            }
        }
    }

    /**
     * Serves indices 0 and 4 of G. The index, not the parameter name, decides the branch, and any
     * index other than 0 takes the default.
     */
    public final void renderPadded(w0_2 padding, p0.j_2 composer, int changed) {
        int i = this.index;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(padding, "paddingValues");
                // When the bits under 14 are empty, the composer's f(padding) result adds 4 if
                // true or 2 if false. Example: changed 16 with f false gives 18, and 18 & 91 = 18,
                // so the H() check runs. With f true it becomes 20, and 20 & 91 = 16, so drawing
                // goes on.
                if ((changed & 14) == 0) {
                    int dirty = ((a0_2) composer).f(padding) ? 4 : 2;
                    changed |= dirty;
                }
                if ((changed & 91) == 18) {
                    a0_2 skippingComposer = (a0_2) composer;
                    if (skippingComposer.H()) {
                        skippingComposer.b0();
                        return;
                    }
                }
                // Only changed & 14 is passed on; for example 4, from the f-true case traced
                // above.
                screens.SignatureScreens.SignatureContent(padding, composer, changed & 14);
                return;
            default:
                Intrinsics.checkNotNullParameter(padding, "padding");
                if ((changed & 14) == 0) {
                    int dirty = ((a0_2) composer).f(padding) ? 4 : 2;
                    changed |= dirty;
                }
                if ((changed & 91) == 18) {
                    a0_2 skippingComposer = (a0_2) composer;
                    if (skippingComposer.H()) {
                        skippingComposer.b0();
                        return;
                    }
                }
                // A full-width modifier gets the given padding through a_2.j, plus 16 on each of
                // the four sides as x0_2 inset values.
                p_2 fullWidth = androidx.compose.foundation.layout.d_2.e(m_2.c, 1.0f);
                p_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(fullWidth, padding);
                float spacing = 16;
                x0_2 insetValues = new x0_2(spacing, spacing, spacing, spacing);
                // LazyColumnContentLambda.instance supplies the list content. The two trailing
                // ints are fixed values.
                q5.f_2.d(paddedModifier, null, insetValues, false, null, null, null, false, LazyColumnContentLambda.instance, composer, 100663680, 250);
                return;
        }
    }

    /**
     * Serves indices 1 and 2. Index 1 passes "SIGNER ET VALIDER" and any other index passes
     * "ANNULER" to d5_2.b, together with q_2.e and the fixed ints 390, 0 and 131066.
     */
    public final void renderButton(e1_2 rowScope, p0.j_2 composer, int changed) {
        String localString = "$this$Button";
        switch (this.index) {
            case 1:
                Intrinsics.checkNotNullParameter(rowScope, localString);
                // Same skip test as in G: with changed 16 and H() returning true, b0() runs and no
                // text is passed.
                if ((changed & 81) == 16) {
                    a0_2 skippingComposer = (a0_2) composer;
                    if (skippingComposer.H()) {
                        skippingComposer.b0();
                        return;
                    }
                }
                d5_2.b("SIGNER ET VALIDER", null, q_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
                return;
            default:
                Intrinsics.checkNotNullParameter(rowScope, localString);
                if ((changed & 81) == 16) {
                    a0_2 skippingComposer = (a0_2) composer;
                    if (skippingComposer.H()) {
                        skippingComposer.b0();
                        return;
                    }
                }
                d5_2.b("ANNULER", null, q_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
                return;
        }
    }
}
