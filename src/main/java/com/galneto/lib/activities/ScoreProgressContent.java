/*
 * Draws a progress panel in a column: the title in titleColor, then an inner column with an
 * optional icon and score, a linear progress bar, the message if it is not empty, and, while the
 * title does not match "Traitement terminé", an extra spacer and a z2_2.a element in titleColor.
 * Both branches turn the score into a fraction of 400 for the bar. The change mask forwarded to
 * each call is rebuilt from this object's mask with shifts and masks, so the bit positions here
 * must stay in step with the caller's mask layout.
 */
package com.galneto.lib.activities;

import j0.a2_2;
import j0.d5_2;
import j0.z2_2;

import p0.q2_2;
import p0.v1_2;

import kotlin.jvm.internal.Intrinsics;

public final class ScoreProgressContent extends ed.j_2 implements dd.e_2 {
    public final int $$changed;
    public final int $icon;
    public final String $message;
    public final int $score;
    public final String $title;
    public final long $titleColor;

    public ScoreProgressContent(String title, long titleColor, int changed, int icon, int score, String message) {
        super(2);
        this.$title = title;
        this.$titleColor = titleColor;
        this.$$changed = changed;
        this.$icon = icon;
        this.$score = score;
        this.$message = message;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.j_2 composer = (p0.j_2) obj;
        // Same skip rule as the other Compose lambdas here: when mask bits 0, 1 and 3 equal 2
        // (e.g. 6 & 11) and H() is true, drawing is skipped.
        if ((((Number) obj2).intValue() & 11) == 2) {
            p0.a0_2 skippingComposer = (p0.a0_2) composer;
            if (skippingComposer.H()) {
                skippingComposer.b0();
                return tc.l_2.a;
            }
        }
        a1.m_2 modifierCompanion = a1.m_2.c;
        a1.p_2 fillWidthModifier = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f);
        a1.e_2 horizontalAlignment = a1.a_2.t;
        String str = this.$title;
        long titleColor = this.$titleColor;
        p0.a0_2 composerImpl = (p0.a0_2) composer;
        composerImpl.g0(-483455358);
        z.e_2 verticalArrangement = z.j_2.c;
        s1.j0_2 columnMeasurePolicy = z.w_2.a(verticalArrangement, horizontalAlignment, composerImpl);
        composerImpl.g0(-1323940314);
        int compositeKeyHash = composerImpl.N;
        v1_2 localMap = composerImpl.o();
        u1.m_2.q.getClass();
        u1.k_2 nodeFactory = u1.l_2.b;
        w0.c_2 columnContent = androidx.compose.ui.layout.a_2.m(fillWidthModifier);
        // Applier check: a composer whose applier is not a p0.c_2 stops at q5.f_2.S().
        if (!(composerImpl.a instanceof p0.c_2)) {
            q5.f_2.S();
            throw null;
        }
        composerImpl.j0();
        if (composerImpl.M) {
            composerImpl.n(nodeFactory);
        } else {
            composerImpl.v0();
        }
        u1.j_2 setMeasurePolicy = u1.l_2.f;
        q5.f_2.m0(composerImpl, columnMeasurePolicy, setMeasurePolicy);
        u1.j_2 setLocalMap = u1.l_2.e;
        q5.f_2.m0(composerImpl, localMap, setLocalMap);
        u1.j_2 setCompositeKeyHash = u1.l_2.i;
        if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), compositeKeyHash)) {
            s2.f_2.i(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
        }
        s2.f_2.j(0, columnContent, new q2_2(composerImpl), composerImpl, 2058660585);
        f2.v_2 fontFamily = oc.e_2.a;
        int changed = this.$$changed;
        // The title's change bits are changed & 14; changed shifted right by 9 and masked with 896
        // carries another parameter's bits, and 1572864 is ORed in as a constant.
        d5_2.b(str, null, titleColor, 0L, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, (changed & 14) | 1572864 | ((changed >> 9) & 896), 0, 131002);
        float spacing = 16;
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifierCompanion, spacing), composerImpl, 6);
        a1.p_2 innerModifier = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f);
        composerImpl.g0(-483455358);
        s1.j0_2 innerMeasurePolicy = z.w_2.a(verticalArrangement, horizontalAlignment, composerImpl);
        composerImpl.g0(-1323940314);
        int innerKeyHash = composerImpl.N;
        v1_2 innerLocalMap = composerImpl.o();
        w0.c_2 innerContent = androidx.compose.ui.layout.a_2.m(innerModifier);
        if (!(composerImpl.a instanceof p0.c_2)) {
            q5.f_2.S();
            throw null;
        }
        composerImpl.j0();
        if (composerImpl.M) {
            composerImpl.n(nodeFactory);
        } else {
            composerImpl.v0();
        }
        q5.f_2.m0(composerImpl, innerMeasurePolicy, setMeasurePolicy);
        q5.f_2.m0(composerImpl, innerLocalMap, setLocalMap);
        if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), innerKeyHash)) {
            s2.f_2.i(innerKeyHash, composerImpl, innerKeyHash, setCompositeKeyHash);
        }
        s2.f_2.j(0, innerContent, new q2_2(composerImpl), composerImpl, 2058660585);
        composerImpl.g0(2054888250);
        int score = this.$score;
        float progress;
        // The title is tested against "Traitement terminé" here and again below; the icon and
        // score appear on a match, and the extra spacer and z2_2.a element appear on a mismatch.
        if (md.l_2.T1(str, "Traitement terminé", false)) {
            a2_2.a(ed.i_2.J(this.$icon, composerImpl), null, androidx.compose.foundation.layout.d_2.k(modifierCompanion, 120), titleColor, composerImpl, (changed >> 6) & 7168 | 440, 0);
            d5_2.b(fg.c_2.k("Score : ", score), androidx.compose.foundation.layout.a_2.k(modifierCompanion, 20), f1.q_2.b, 0L, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 1573296, 0, 131000);
            // The score goes through q5.f_2.q with 40 and 400 here, or 0 and 400 below, then is
            // divided by 400.0f so the result stays a float; a value of 200 gives 0.5.
            progress = q5.f_2.q(score, 40, 400) / 400.0f;
        } else {
            progress = q5.f_2.q(score, 0, 400) / 400.0f;
        }
        composerImpl.u(false);
        // Shifting by 12 moves the later parameters' change bits down; & 112 feeds the progress
        // and indicator calls, and & 14 feeds the message text.
        int shiftedChanged = changed >> 12;
        int colorChanged = shiftedChanged & 112;
        FormUiHelpers.showLinearProgress(progress, colorChanged, titleColor, composerImpl);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifierCompanion, spacing), composerImpl, 6);
        composerImpl.g0(2054889340);
        String str2 = this.$message;
        // An empty message draws nothing, leaving only the spacers around it.
        if (str2.length() > 0) {
            d5_2.b(str2, null, f1.q_2.b, 0L, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, (shiftedChanged & 14) | 1573248, 0, 131002);
        }
        composerImpl.u(false);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifierCompanion, spacing), composerImpl, 6);
        composerImpl.g0(1048924655);
        if (!md.l_2.T1(str, "Traitement terminé", false)) {
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifierCompanion, spacing), composerImpl, 6);
            z2_2.a(0.0f, 0, colorChanged, 29, titleColor, 0L, composerImpl, null);
        }
        // These two calls and the final u(false) close the groups and columns opened above; their
        // count must match the starts.
        s2.f_2.m(composerImpl, false, false, true, false);
        s2.f_2.m(composerImpl, false, false, true, false);
        composerImpl.u(false);
        return tc.l_2.a;
    }
}
