/*
 * Builds the body of a screen whose content receives padding values. G wraps a pager in a box
 * padded by those values and gives each page a new AccountPagerContent. Of its eleven
 * constructor-captured fields, pagerState goes to the pager and the other ten are forwarded
 * unchanged, so every page shares the same view model, entries cache map and state holders. When
 * the change bits equal 18 under mask 91 and the composer's H() returns true, G calls b0() instead
 * of building any content.
 */
package com.galneto.lib.activities;

import android.content.Context;

import java.util.Map;

import p0.q2_2;
import p0.v1_2;

import kotlin.jvm.internal.Intrinsics;

public final class EcrituresScaffoldContent extends ed.j_2 implements dd.f_2 {
    public final c0.h0_2 pagerState;
    public final ComptesViewModel viewModel;
    public final Map<Integer, ViewModelEcritures> ecrituresByCompte;
    public final p0.k1_2 ecrituresState;
    public final Context context;
    public final p0.k1_2 searchTextState;
    public final p0.k1_2 loadingState;
    public final p0.i1_2 accountSelector;
    public final p0.k1_2 recalcFlagState;
    public final p0.k1_2 sortOptionState;
    public final p0.k1_2 expandedState;

    public EcrituresScaffoldContent(c0.j0_2 pagerState, ComptesViewModel comptesViewModel, Map<Integer, ViewModelEcritures> map, p0.k1_2 ecrituresState, Context context, p0.k1_2 searchTextState, p0.k1_2 loadingState, p0.i1_2 accountSelector, p0.k1_2 recalcFlagState, p0.k1_2 sortOptionState, p0.k1_2 expandedState) {
        // Arity 3 matches the padding values, composer and change bits that G unpacks.
        super(3);
        this.pagerState = pagerState;
        this.viewModel = comptesViewModel;
        this.ecrituresByCompte = map;
        this.ecrituresState = ecrituresState;
        this.context = context;
        this.searchTextState = searchTextState;
        this.loadingState = loadingState;
        this.accountSelector = accountSelector;
        this.recalcFlagState = recalcFlagState;
        this.sortOptionState = sortOptionState;
        this.expandedState = expandedState;
    }

    @Override
    public final Object G(Object obj, Object obj2, Object obj3) {
        z.w0_2 paddingValues = (z.w0_2) obj;
        p0.j_2 composer = (p0.j_2) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(paddingValues, "it");
        int dirty;
        // When bits 14 of changed are clear, the padding argument is checked with f and
        // contributes 4 if changed or 2 if not. For example, changed 0 with f true gives dirty 4.
        if ((changed & 14) == 0) {
            dirty = (((p0.a0_2) composer).f(paddingValues) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // For example, dirty 18 gives 18 & 91 = 18, so with H() true the content is not rebuilt.
        // Dirty 4 gives 0, so the pager is built.
        if ((dirty & 91) == 18 && ((p0.a0_2) composer).H()) {
            ((p0.a0_2) composer).b0();
        } else {
            a1.m_2 modifier = a1.m_2.c;
            // The scaffold padding goes on the outer box; the pager inside gets zero padding on
            // all four sides.
            a1.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, paddingValues);
            c0.h0_2 pagerState = this.pagerState;
            ComptesViewModel comptesViewModel = this.viewModel;
            Map<Integer, ViewModelEcritures> map = this.ecrituresByCompte;
            p0.k1_2 ecrituresState = this.ecrituresState;
            Context context = this.context;
            p0.k1_2 searchTextState = this.searchTextState;
            p0.k1_2 loadingState = this.loadingState;
            p0.i1_2 accountSelector = this.accountSelector;
            p0.k1_2 recalcFlagState = this.recalcFlagState;
            p0.k1_2 sortOptionState = this.sortOptionState;
            p0.k1_2 expandedState = this.expandedState;
            p0.a0_2 composerImpl = (p0.a0_2) composer;
            composerImpl.g0(733328855);
            s1.j0_2 measurePolicy = z.r_2.c(a1.a_2.a, false, composerImpl);
            composerImpl.g0(-1323940314);
            int compositeKeyHash = composerImpl.N;
            v1_2 localMap = composerImpl.o();
            u1.k_2 nodeFactory = u1.l_2.b;
            w0.c_2 skippableUpdate = androidx.compose.ui.layout.a_2.m(paddedModifier);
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
            q5.f_2.m0(composerImpl, measurePolicy, u1.l_2.f);
            q5.f_2.m0(composerImpl, localMap, u1.l_2.e);
            u1.j_2 setCompositeKeyHash = u1.l_2.i;
            if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), compositeKeyHash)) {
                s2.f_2.i(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            s2.f_2.j(0, skippableUpdate, new q2_2(composerImpl), composerImpl, 2058660585);
            float noPadding = 0;
            // A fresh AccountPagerContent is created on each non-skipped run, but it receives the
            // same map instance held here, so view models cached by earlier pages survive
            // recomposition.
            c0.p_2.a(pagerState, androidx.compose.foundation.layout.a_2.n(modifier, noPadding, noPadding, noPadding, noPadding), null, null, 1, 0.0F, null, null, false, false, null, null, q5.f_2.u(composerImpl, -883898853, new AccountPagerContent(comptesViewModel, map, ecrituresState, context, searchTextState, loadingState, accountSelector, recalcFlagState, sortOptionState, expandedState)), composerImpl, 24624, 384, 4076);
            // These closing calls must stay after the pager so that the box content opened above
            // is ended in order.
            s2.f_2.m(composerImpl, false, true, false, false);
        }
        return tc.l_2.a;
    }
}
