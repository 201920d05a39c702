/*
 * Composable content for four small action areas, chosen by classId. Case 0 passes the text
 * "Fermer", case 1 passes EmptyAction with the lambda14 wrapper, and cases 2 and 3 each draw a
 * drawable and the text "Renouveler". G is the three-argument entry point: it unpacks the row
 * scope, the composer and an int flags value and hands them to renderContent. Each branch first
 * tests the flags and the composer and may return through b0 without drawing.
 */
package com.galneto.lib.activities;

import androidx.compose.material3.r3_2;

import com.galneto.pulceomobile.R;

import j0.d5_2;

public final class ComposableActionContent extends ed.j_2 implements dd.f_2 {
    /**
     * There is one shared instance for each classId from 0 to 3. ComposableSingletons wraps the
     * first two and ListeEcrituresComposables the last two, and any classId above 2 takes the
     * default branch.
     */
    public static final ComposableActionContent CLOSE_BUTTON = new ComposableActionContent(0);
    public static final ComposableActionContent TOP_BAR = new ComposableActionContent(1);
    public static final ComposableActionContent RENEW_SYNC = new ComposableActionContent(2);
    public static final ComposableActionContent RENEW_WARN = new ComposableActionContent(3);

    // Selects which of the merged composable bodies this instance renders.
    public final int classId;

    public ComposableActionContent(int i) {
        // 3 is the arity, matching G's three arguments.
        super(3);
        this.classId = i;
    }

    @Override
    public final Object G(Object obj, Object obj2, Object obj3) {
        // Every case makes the same call, so the behaviour depends only on the switch inside
        // renderContent.
        switch (classId) {
            case 0:
                renderContent((z.e1_2) obj, (p0.j_2) obj2, ((Number) obj3).intValue());
                return tc.l_2.a;
            case 1:
                renderContent((z.e1_2) obj, (p0.j_2) obj2, ((Number) obj3).intValue());
                return tc.l_2.a;
            case 2:
                renderContent((z.e1_2) obj, (p0.j_2) obj2, ((Number) obj3).intValue());
                return tc.l_2.a;
            default:
                renderContent((z.e1_2) obj, (p0.j_2) obj2, ((Number) obj3).intValue());
                return tc.l_2.a;
        }
    }

    public final void renderContent(z.e1_2 rowScope, p0.j_2 composer, int i) {
        switch (this.classId) {
            case 0:
                // The skip test needs bit 0x10 set, bits 0x40 and 0x01 clear and a true H on the
                // composer. For example, i = 0x12 gives 0x12 & 0x51 = 0x10 and may skip, while i =
                // 0x11 gives 0x11 and always draws.
                if ((i & 0x51) == 16 && ((p0.a0_2) composer).H()) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    composerImpl.b0();
                    return;
                } else {
                    // Only the text "Fermer" and the composer carry real content, and every other
                    // slot is given a fixed value.
                    d5_2.b("Fermer", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return;
                }
            case 1:
                if ((i & 0x51) == 16 && ((p0.a0_2) composer).H()) {
                    p0.a0_2 composerImpl2 = (p0.a0_2) composer;
                    composerImpl2.b0();
                    return;
                } else {
                    // EmptyAction.INSTANCE fills the callback slot, so the action does nothing.
                    // ComposableSingletons.lambda14, which wraps FormComposables.CLOUD_ICON, fills
                    // the content slot.
                    q5.f_2.c(EmptyAction.INSTANCE, null, false, null, null, ComposableSingletons.lambda14, composer, 196614, 30);
                    return;
                }
            case 2:
                if ((i & 0x51) == 16 && ((p0.a0_2) composer).H()) {
                    p0.a0_2 composerImpl3 = (p0.a0_2) composer;
                    composerImpl3.b0();
                    return;
                }
                a1.m_2 modifier = a1.m_2.c;
                // The modifier chain starts from the base modifier and applies 25, a shape from
                // f0.i_2.a(10), then f1.q_2.h with f1.h0_2.a; the default branch rebuilds the same
                // chain.
                a1.p_2 logoModifier = androidx.compose.foundation.a_2.d(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.d_2.k(modifier, 25), f0.i_2.a(10)), f1.q_2.h, f1.h0_2.a);
                // Case 2 uses ic_sync_alert, and the default branch is identical except that it
                // uses ic_sync_warn.
                androidx.compose.foundation.a_2.b(ed.i_2.J(R.drawable.ic_sync_alert, composer), g0.d1_2.v(R.string.logo_de_la_banque, composer), logoModifier, null, s1.k_2.a, 0.0f, null, composer, 24584, 104);
                long textColor = f1.q_2.b;
                // Both renew branches give "Renouveler" the colour f1.q_2.b and a modifier built
                // from the base modifier with 5, 0, 0, 0.
                r3_2.b("Renouveler", androidx.compose.foundation.layout.a_2.n(modifier, 5, 0, 0, 0), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 438, 0, 131064);
                return;
            default:
                if ((i & 0x51) == 16 && ((p0.a0_2) composer).H()) {
                    p0.a0_2 composerImpl4 = (p0.a0_2) composer;
                    composerImpl4.b0();
                    return;
                }
                a1.m_2 modifier2 = a1.m_2.c;
                a1.p_2 logoModifier2 = androidx.compose.foundation.a_2.d(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.d_2.k(modifier2, 25), f0.i_2.a(10)), f1.q_2.h, f1.h0_2.a);
                androidx.compose.foundation.a_2.b(ed.i_2.J(R.drawable.ic_sync_warn, composer), g0.d1_2.v(R.string.logo_de_la_banque, composer), logoModifier2, null, s1.k_2.a, 0.0f, null, composer, 24584, 104);
                long textColor2 = f1.q_2.b;
                r3_2.b("Renouveler", androidx.compose.foundation.layout.a_2.n(modifier2, 5, 0, 0, 0), textColor2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 438, 0, 131064);
                return;
        }
    }
}
