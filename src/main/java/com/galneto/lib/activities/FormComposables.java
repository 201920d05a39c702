/*
 * Bundles thirty fixed content callbacks in one class, each constant carrying a variant number
 * that picks one branch of content(). invoke() unboxes its two arguments and forwards them to
 * content() for every variant, then returns tc.l_2.a. Each branch of content() first runs the same
 * skip test and then makes one composable call with fixed arguments: a string, a vector built from
 * path data, a resource id, or a nested layout. Two vectors are built on first use and kept in
 * static fields held by other classes, so all instances and later calls share them.
 */
package com.galneto.lib.activities;

import androidx.compose.material3.m2_2;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.r3_2;

import com.galneto.pulceomobile.R;

import j0.d5_2;

import p0.q2_2;
import p0.v1_2;
import p0.w1_2;

import kotlin.jvm.internal.Intrinsics;

public final class FormComposables extends ed.j_2 implements dd.e_2 {
    /**
     * Variants 0 to 28 each have a branch in content(); PRIMARY_ICON_7 (29) has no case of its own
     * and reaches the default branch, which makes the same call as variant 25. Several constants
     * share identical branches: 0, 20 and 24; 1 and 6; 2 and 7; 9, 21 and 26; 15 and 19; 17 and
     * 18; 23 and 28. Editing one branch does not change its twins.
     */
    public static final FormComposables BACKGROUND_IMAGE = new FormComposables(0);
    public static final FormComposables IBAN_LABEL = new FormComposables(1);
    public static final FormComposables CONTRACT_REFERENCE_LABEL = new FormComposables(2);
    public static final FormComposables COMPANY_NAME_LABEL = new FormComposables(3);
    public static final FormComposables SIREN_LABEL = new FormComposables(4);
    public static final FormComposables VAT_NUMBER_LABEL = new FormComposables(5);
    public static final FormComposables IBAN_LABEL_2 = new FormComposables(6);
    public static final FormComposables CONTRACT_REFERENCE_LABEL_2 = new FormComposables(7);
    public static final FormComposables CENTERED_BOX = new FormComposables(8);
    public static final FormComposables PRIMARY_ICON = new FormComposables(9);
    public static final FormComposables CLOUD_ICON = new FormComposables(10);
    public static final FormComposables SENDER_ACCOUNT_LABEL = new FormComposables(11);
    public static final FormComposables LAST_NAME_LABEL = new FormComposables(12);
    public static final FormComposables FIRST_NAME_LABEL = new FormComposables(13);
    public static final FormComposables BIRTH_DATE_LABEL = new FormComposables(14);
    public static final FormComposables LEADING_ICON = new FormComposables(15);
    public static final FormComposables AMOUNT_ASCENDING_LABEL = new FormComposables(16);
    public static final FormComposables SIZED_ICON = new FormComposables(17);
    public static final FormComposables SIZED_ICON_2 = new FormComposables(18);
    public static final FormComposables LEADING_ICON_2 = new FormComposables(19);
    public static final FormComposables BACKGROUND_IMAGE_2 = new FormComposables(20);
    public static final FormComposables PRIMARY_ICON_2 = new FormComposables(21);
    public static final FormComposables ICON_BUTTON = new FormComposables(22);
    public static final FormComposables PRIMARY_ICON_3 = new FormComposables(23);
    public static final FormComposables BACKGROUND_IMAGE_3 = new FormComposables(24);
    public static final FormComposables PRIMARY_ICON_4 = new FormComposables(25);
    public static final FormComposables PRIMARY_ICON_5 = new FormComposables(26);
    public static final FormComposables SYNC_ICON = new FormComposables(27);
    public static final FormComposables PRIMARY_ICON_6 = new FormComposables(28);
    public static final FormComposables PRIMARY_ICON_7 = new FormComposables(29);
    /**
     * Selects the branch in both content() and invoke(); any value outside 0 to 28, including 29
     * and negatives, takes the default branch rather than failing.
     */
    public final int variant;

    /**
     * Passes 2 to the base constructor, the same number as the parameters invoke() receives; the
     * variant is stored as given, with no range check.
     */
    public FormComposables(int variant) {
        super(2);
        this.variant = variant;
    }

    /**
     * Called by invoke() with the unboxed change flags. The composer is cast to p0.a0_2 only when
     * the skip test bits match or in variant 8, so a composer of another type fails with
     * ClassCastException only on those paths.
     */
    public final void content(p0.j_2 composer, int changed) {
        // The alignment is shared by the image branches and by variant 8's container, and the base
        // modifier is the starting point for every modifier chain built below.
        a1.g_2 alignment = a1.a_2.d;
        a1.m_2 modifier = a1.m_2.c;
        // Each branch skips rendering when the composer reports nothing changed.
        switch (this.variant) {
            case 0:
                // The mask 0xb is binary 1011, so only bits 0, 1 and 3 of changed count: changed =
                // 2 or 6 gives 2 and moves on to H(), while changed = 3 gives 3 and always goes on
                // to the call. Only when H() also returns true does b0() run and the branch return
                // early; every later branch repeats this test.
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                // Passes the fixed id 2131231066 through ed.i_2.J with the composer, plus a
                // modifier derived from the base with 1.0F; variants 20 and 24 make the identical
                // call, so a different id must be set in all three.
                androidx.compose.foundation.a_2.b(ed.i_2.J(2131231066, composer), null,
                        androidx.compose.foundation.layout.d_2.e(modifier, 1.0F), alignment, null, 0.0F, null, composer,
                        3512, 112);
                return;
            case 1:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                // Only the string differs between the d5_2.b calls in variants 1 to 7 and 11 to
                // 14; every other argument, including 6, 0 and 131070, is the same in each, so a
                // new string of this kind can copy this call and change the literal.
                d5_2.b("IBAN*", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070);
                return;
            case 2:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                d5_2.b("Référence contrat*", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070);
                return;
            case 3:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                d5_2.b("Raison sociale", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070);
                return;
            case 4:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                d5_2.b("SIREN*", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070);
                return;
            case 5:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                d5_2.b("Numéro TVA", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070);
                return;
            case 6:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                d5_2.b("IBAN*", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070);
                return;
            case 7:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                d5_2.b("Référence contrat*", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070);
                return;
            case 8:
                {
                    if ((changed & 0xb) == 2) {
                        p0.a0_2 composerImpl = (p0.a0_2) composer;
                        if (composerImpl.H()) {
                            composerImpl.b0();
                            return;
                        }
                    }
                    // Variant 8 builds its container step by step: its modifier comes from the
                    // base with 1.0F, its measure policy from z.r_2.c with the shared alignment,
                    // and the values read from the composer next (the hash N and the map from o())
                    // are written back below in a fixed order.
                    a1.p_2 boxModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0F);
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    // The g0 call with 733328855 runs before the measure policy is computed, and
                    // the g0 call with -1323940314 before N and o() are read; s2.f_2.m at the end
                    // runs after both.
                    composerImpl.g0(733328855);
                    s1.j0_2 measurePolicy = z.r_2.c(alignment, false, composerImpl);
                    composerImpl.g0(-1323940314);
                    int compositeKeyHash = composerImpl.N;
                    v1_2 localMap = composerImpl.o();
                    u1.m_2.q.getClass();
                    u1.k_2 nodeFactory = u1.l_2.b;
                    w0.c_2 skippableContent = androidx.compose.ui.layout.a_2.m(boxModifier);
                    // If composerImpl.a is not a p0.c_2, q5.f_2.S() is called and then throw null
                    // raises a NullPointerException, so nothing after this point runs for such a
                    // composer.
                    if (!(composerImpl.a instanceof p0.c_2)) {
                        q5.f_2.S();
                        throw null;
                    }
                    composerImpl.j0();
                    // When M is true the node is made with n(nodeFactory), otherwise v0() is
                    // called instead; both paths then write the same values below.
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory);
                    } else {
                        composerImpl.v0();
                    }
                    // measurePolicy and localMap are each handed to q5.f_2.m0 paired with a
                    // different u1.l_2 field (f and e); swapping those two key arguments would
                    // pass each value with the other's key.
                    q5.f_2.m0(composerImpl, measurePolicy, u1.l_2.f);
                    q5.f_2.m0(composerImpl, localMap, u1.l_2.e);
                    u1.j_2 setCompositeKeyHash = u1.l_2.i;
                    // The hash is passed on only when M is set or Intrinsics.areEqual returns false for K()
                    // and compositeKeyHash. Otherwise this step is skipped.
                    if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), compositeKeyHash)) {
                        s2.f_2.i(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
                    }
                    // skippableContent, derived from boxModifier above, is run here through
                    // s2.f_2.j with a new q2_2 wrapping the same composer, before the inner
                    // element is emitted.
                    s2.f_2.j(0, skippableContent, new q2_2(composerImpl), composerImpl, 2058660585);
                    // The inner m2_2.a call receives the base modifier passed through d_2.n with
                    // 200 and then d_2.g with 50, plus BoxContent.INSTANCE as its content; it runs
                    // after the container steps above and before s2.f_2.m finishes the sequence.
                    m2_2.a(androidx.compose.foundation.layout.d_2.g(
                            androidx.compose.foundation.layout.d_2.n(modifier, 200), 50), null, 0L, 0L, 0.0F, 0.0F,
                            null, BoxContent.INSTANCE, composerImpl, 12582918, 126);
                    // Called with false, true, false, false once the inner call is done; the
                    // return that follows keeps Java's switch fall-through from running variant
                    // 9's code as well.
                    s2.f_2.m(composerImpl, false, true, false, false);
                    return;
                }
            case 9:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                // Passes the value from t9.b_2.t() together with the color that q5.f_2.t looks up
                // for R.color.colorPrimary; variants 21 and 26 repeat this exact call.
                androidx.compose.material3.q0_2.b(t9.b_2.t(), null, null, q5.f_2.t(R.color.colorPrimary, composer),
                        composer, 48, 4);
                return;
            case 10:
                {
                    if ((changed & 0xb) == 2) {
                        p0.a0_2 composerImpl = (p0.a0_2) composer;
                        if (composerImpl.H()) {
                            composerImpl.b0();
                            return;
                        }
                    }
                    // The vector icon is built once and cached for later calls.
                    j1.f_2 cloudIcon = h.a_2.b;
                    if (cloudIcon == null) {
                        // The builder is named "Outlined.Cloud" with four 24.0F dimensions, and
                        // the path commands are applied in order, starting at (12, 6) and ending
                        // with c().
                        j1.e_2 builder = new j1.e_2("Outlined.Cloud", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 224);
                        int fillType = j1.k0.a;
                        f1.o0_2 fill = new f1.o0_2(f1.q_2.b);
                        w1_2 path = new w1_2(1);
                        path.j(12.0F, 6.0F);
                        path.e(2.62F, 0.0F, 4.88F, 1.86F, 5.39F, 4.43F);
                        path.i(0.3F, 1.5F);
                        path.i(1.53F, 0.11F);
                        path.e(1.56F, 0.1F, 2.78F, 1.41F, 2.78F, 2.96F);
                        path.e(0.0F, 1.65F, -1.35F, 3.0F, -3.0F, 3.0F);
                        // Nodes created here are appended straight to path.a instead of going
                        // through a path method, so they sit at the current end of the command
                        // list; moving them changes the outline.
                        j1.l_2 horizontalNode = new j1.l_2(6.0F);
                        path.a.add(horizontalNode);
                        path.e(-2.21F, 0.0F, -4.0F, -1.79F, -4.0F, -4.0F);
                        path.e(0.0F, -2.05F, 1.53F, -3.76F, 3.56F, -3.97F);
                        path.i(1.07F, -0.11F);
                        path.i(0.5F, -0.95F);
                        path.d(8.08F, 7.14F, 9.94F, 6.0F, 12.0F, 6.0F);
                        j1.v_2 relativeNode = new j1.v_2(0.0F, -2.0F);
                        path.a.add(relativeNode);
                        path.d(9.11F, 4.0F, 6.6F, 5.64F, 5.35F, 8.04F);
                        path.d(2.34F, 8.36F, 0.0F, 10.91F, 0.0F, 14.0F);
                        path.e(0.0F, 3.31F, 2.69F, 6.0F, 6.0F, 6.0F);
                        path.g(13.0F);
                        path.e(2.76F, 0.0F, 5.0F, -2.24F, 5.0F, -5.0F);
                        path.e(0.0F, -2.64F, -2.05F, -4.78F, -4.65F, -4.96F);
                        path.d(18.67F, 6.59F, 15.64F, 4.0F, 12.0F, 4.0F);
                        path.c();
                        j1.e_2.a(builder, path.a, fill);
                        cloudIcon = builder.b();
                        h.a_2.b = cloudIcon;
                    }
                    // Unlike the other vector branches, this one looks up R.color.transparent for
                    // the fourth argument, so the cloud is passed with that color instead of
                    // colorPrimary.
                    androidx.compose.material3.q0_2.b(cloudIcon, null, null, q5.f_2.t(R.color.transparent, composer),
                            composer, 48, 4);
                    return;
                }
            case 11:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                d5_2.b("Compte émetteur", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070);
                return;
            case 12:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                d5_2.b("Nom*", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070);
                return;
            case 13:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                d5_2.b("Prénom*", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070);
                return;
            case 14:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                d5_2.b("Date de naissance", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070);
                return;
            case 15:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                // Wraps q5.f_2.N() with q5.f_2.k0 and the composer before passing it with the
                // string "Leading" and the base modifier adjusted by d_2.k with 18; variant 19 is
                // identical, while variant 25 passes q5.f_2.N() directly to q0_2.b instead.
                androidx.compose.material3.q0_2.a(q5.f_2.k0(q5.f_2.N(), composer), "Leading",
                        androidx.compose.foundation.layout.d_2.k(modifier, 18), 0L, composer, 440, 8);
                return;
            case 16:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                // Variant 16 alone calls r3_2.b instead of d5_2.b, with the same argument layout
                // as those calls and the string "Montant croissant".
                r3_2.b("Montant croissant", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070);
                return;
            case 17:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                // Variants 17 and 18 both pass hb.f_2.v0() with a modifier built by d_2.k from
                // o2_2.a rather than from a literal, so a change to o2_2.a reaches both.
                androidx.compose.material3.q0_2.b(hb.f_2.v0(), null,
                        androidx.compose.foundation.layout.d_2.k(modifier, o2_2.a), 0L, composer, 48, 8);
                return;
            case 18:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                androidx.compose.material3.q0_2.b(hb.f_2.v0(), null,
                        androidx.compose.foundation.layout.d_2.k(modifier, o2_2.a), 0L, composer, 48, 8);
                return;
            case 19:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                androidx.compose.material3.q0_2.a(q5.f_2.k0(q5.f_2.N(), composer), "Leading",
                        androidx.compose.foundation.layout.d_2.k(modifier, 18), 0L, composer, 440, 8);
                return;
            case 20:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                androidx.compose.foundation.a_2.b(ed.i_2.J(2131231066, composer), null,
                        androidx.compose.foundation.layout.d_2.e(modifier, 1.0F), alignment, null, 0.0F, null, composer,
                        3512, 112);
                return;
            case 21:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                androidx.compose.material3.q0_2.b(t9.b_2.t(), null, null, q5.f_2.t(R.color.colorPrimary, composer),
                        composer, 48, 4);
                return;
            case 22:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                // Passes EmptyAction2.INSTANCE as the first argument and
                // ListeEcrituresComposables.iconButtonContent as the content, so both the action
                // object and what this branch shows come from those two classes.
                q5.f_2.c(EmptyAction2.INSTANCE, null, false, null, null, ListeEcrituresComposables.iconButtonContent,
                        composer, 196614, 30);
                return;
            case 23:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                // Same call shape as variant 9, but with the vector from r7.f_2.w(); variant 28
                // repeats it.
                androidx.compose.material3.q0_2.b(r7.f_2.w(), null, null, q5.f_2.t(R.color.colorPrimary, composer),
                        composer, 48, 4);
                return;
            case 24:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                androidx.compose.foundation.a_2.b(ed.i_2.J(2131231066, composer), null,
                        androidx.compose.foundation.layout.d_2.e(modifier, 1.0F), alignment, null, 0.0F, null, composer,
                        3512, 112);
                return;
            case 25:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                androidx.compose.material3.q0_2.b(q5.f_2.N(), null, null, q5.f_2.t(R.color.colorPrimary, composer),
                        composer, 48, 4);
                return;
            case 26:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                androidx.compose.material3.q0_2.b(t9.b_2.t(), null, null, q5.f_2.t(R.color.colorPrimary, composer),
                        composer, 48, 4);
                return;
            case 27:
                {
                    if ((changed & 0xb) == 2) {
                        p0.a0_2 composerImpl = (p0.a0_2) composer;
                        if (composerImpl.H()) {
                            composerImpl.b0();
                            return;
                        }
                    }
                    // The vector icon is built once and cached for later calls.
                    j1.f_2 syncIcon = t6.i_2.c;
                    if (syncIcon == null) {
                        j1.e_2 builder = new j1.e_2("Filled.Sync", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 224);
                        int fillType = j1.k0.a;
                        f1.o0_2 fill = new f1.o0_2(f1.q_2.b);
                        w1_2 path = new w1_2(1);
                        path.j(12.0F, 4.0F);
                        path.h(12.0F, 1.0F);
                        path.h(8.0F, 5.0F);
                        path.i(4.0F, 4.0F);
                        path.h(12.0F, 6.0F);
                        path.e(3.31F, 0.0F, 6.0F, 2.69F, 6.0F, 6.0F);
                        path.e(0.0F, 1.01F, -0.25F, 1.97F, -0.7F, 2.8F);
                        path.i(1.46F, 1.46F);
                        path.d(19.54F, 15.03F, 20.0F, 13.57F, 20.0F, 12.0F);
                        path.e(0.0F, -4.42F, -3.58F, -8.0F, -8.0F, -8.0F);
                        path.c();
                        path.j(12.0F, 18.0F);
                        path.e(-3.31F, 0.0F, -6.0F, -2.69F, -6.0F, -6.0F);
                        path.e(0.0F, -1.01F, 0.25F, -1.97F, 0.7F, -2.8F);
                        path.h(5.24F, 7.74F);
                        path.d(4.46F, 8.97F, 4.0F, 10.43F, 4.0F, 12.0F);
                        path.e(0.0F, 4.42F, 3.58F, 8.0F, 8.0F, 8.0F);
                        path.m(3.0F);
                        path.i(4.0F, -4.0F);
                        path.i(-4.0F, -4.0F);
                        path.m(3.0F);
                        path.c();
                        j1.e_2.a(builder, path.a, fill);
                        syncIcon = builder.b();
                        t6.i_2.c = syncIcon;
                    }
                    // Unlike the cloud branch, this cached vector is passed with the color looked
                    // up for R.color.colorPrimary.
                    androidx.compose.material3.q0_2.b(syncIcon, null, null, q5.f_2.t(R.color.colorPrimary, composer),
                            composer, 48, 4);
                    return;
                }
            case 28:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                androidx.compose.material3.q0_2.b(r7.f_2.w(), null, null, q5.f_2.t(R.color.colorPrimary, composer),
                        composer, 48, 4);
                return;
            default:
                if ((changed & 0xb) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                // Reached by variant 29 and by any value outside 0 to 28; it makes the same call
                // as variant 25.
                androidx.compose.material3.q0_2.b(q5.f_2.N(), null, null, q5.f_2.t(R.color.colorPrimary, composer),
                        composer, 48, 4);
                return;
        }
    }

    @Override // dd.e_2
    public final Object invoke(Object composer, Object changed) {
        tc.l_2 unit = tc.l_2.a;
        // Every case does the same thing, so the variant has no effect here: composer is cast to
        // p0.j_2, and changed is cast to Number and unboxed with intValue(). A composer of another
        // type or a changed that is not a Number throws ClassCastException, and a null changed
        // throws NullPointerException when unboxed. The result is always tc.l_2.a.
        switch (this.variant) {
            case 0:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 1:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 2:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 3:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 4:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 5:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 6:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 7:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 8:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 9:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 10:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 11:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 12:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 13:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 14:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 15:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 16:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 17:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 18:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 19:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 20:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 21:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 22:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 23:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 24:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 25:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 26:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 27:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            case 28:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
            default:
                content((p0.j_2) composer, ((Number) changed).intValue());
                return unit;
        }
    }
}
