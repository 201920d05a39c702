/*
 * Draws the account search bar inside a box, with one of two bodies chosen by expandedState. When
 * expanded, it lays out a row holding a text field that shows searchText and hands each edit to a
 * CompteSearchTextHandler, which uses listState and viewModelsById to pick the account to search.
 * A remembered focusRequester is attached to the field, and a ViewModelRefreshCoroutine effect
 * calls it. When collapsed, it shows a fixed-size container holding the collapsedSearchContent
 * lambda. Every group the composer opens here must be closed again before return.
 */
package com.galneto.lib.activities;

import androidx.compose.material3.j3_2;
import androidx.compose.material3.m2_2;
import androidx.compose.material3.t2_2;
import androidx.compose.material3.w2_2;
import java.util.Map;
import p0.q2_2;
import p0.v1_2;

import kotlin.jvm.internal.Intrinsics;

public final class ComptesSearchBarContent extends ed.j_2 implements dd.e_2 {
    public final p0.k1_2 $searchText;
    public final Map $viewModelsById;
    public final c0.h0_2 $listState;
    public final p0.k1_2 $expandedState;

    public ComptesSearchBarContent(p0.k1_2 expandedState, p0.k1_2 searchText, c0.h0_2 listState, Map viewModelsById) {
        super(2);
        this.$expandedState = expandedState;
        this.$searchText = searchText;
        this.$listState = listState;
        this.$viewModelsById = viewModelsById;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.j_2 composer = (p0.j_2) obj;
        // Bits 0, 1 and 3 of the change mask equal 2 only when nothing is marked changed, e.g. 6 &
        // 11 = 2; then, if H() allows it, b0() is called and nothing is drawn.
        if ((((Number) obj2).intValue() & 11) == 2) {
            p0.a0_2 skippingComposer = (p0.a0_2) composer;
            if (skippingComposer.H()) {
                skippingComposer.b0();
                return tc.l_2.a;
            }
        }
        a1.m_2 modifierCompanion = a1.m_2.c;
        a1.p_2 fillWidthModifier = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f);
        a1.g_2 boxAlignment = a1.a_2.d;
        p0.a0_2 composerImpl = (p0.a0_2) composer;
        composerImpl.g0(733328855);
        s1.j0_2 boxMeasurePolicy = z.r_2.c(boxAlignment, false, composerImpl);
        composerImpl.g0(-1323940314);
        int compositeKeyHash = composerImpl.N;
        v1_2 localMap = composerImpl.o();
        u1.m_2.q.getClass();
        u1.k_2 nodeFactory = u1.l_2.b;
        w0.c_2 boxContent = androidx.compose.ui.layout.a_2.m(fillWidthModifier);
        // The composer's applier must be a p0.c_2; otherwise q5.f_2.S() is called and the throw
        // ends composition.
        if (!(composerImpl.a instanceof p0.c_2)) {
            q5.f_2.S();
            throw null;
        }
        composerImpl.j0();
        // When M is set, a new node is created from nodeFactory; otherwise v0() is called instead.
        if (composerImpl.M) {
            composerImpl.n(nodeFactory);
        } else {
            composerImpl.v0();
        }
        q5.f_2.m0(composerImpl, boxMeasurePolicy, u1.l_2.f);
        q5.f_2.m0(composerImpl, localMap, u1.l_2.e);
        u1.j_2 setCompositeKeyHash = u1.l_2.i;
        // The key hash is written only when inserting or when the stored value differs from
        // compositeKeyHash, which skips the write on unchanged recompositions.
        if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), compositeKeyHash)) {
            s2.f_2.i(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
        }
        s2.f_2.j(0, boxContent, new q2_2(composerImpl), composerImpl, 2058660585);
        f0.e_2 topCornerShape = CompteScreens.topCornerShape;
        p0.k1_2 expandedState = this.$expandedState;
        if (((Boolean) expandedState.getValue()).booleanValue()) {
            // The slot holds the focusRequester between recompositions. On the first pass it is
            // the empty sentinel, so a new d1.l_2 is made and stored with t0, and later passes
            // reuse that same object.
            Object focusRequesterSlot = u.j_2.c(composerImpl, 1295397373, -492369756);
            za.d_2 emptySlot = p0.i_2.a;
            if (focusRequesterSlot == emptySlot) {
                focusRequesterSlot = new d1.l_2();
                composerImpl.t0(focusRequesterSlot);
            }
            composerImpl.u(false);
            d1.l_2 focusRequester = (d1.l_2) focusRequesterSlot;
            composerImpl.g0(693286680);
            s1.j0_2 rowMeasurePolicy = z.d1_2.a(z.j_2.a, a1.a_2.e, composerImpl);
            composerImpl.g0(-1323940314);
            int rowKeyHash = composerImpl.N;
            v1_2 rowLocalMap = composerImpl.o();
            w0.c_2 rowContent = androidx.compose.ui.layout.a_2.m(modifierCompanion);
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
            q5.f_2.m0(composerImpl, rowMeasurePolicy, u1.l_2.f);
            q5.f_2.m0(composerImpl, rowLocalMap, u1.l_2.e);
            if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), rowKeyHash)) {
                s2.f_2.i(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash);
            }
            s2.f_2.j(0, rowContent, new q2_2(composerImpl), composerImpl, 2058660585);
            a2.b0_2 baseTextStyle = a2.b0_2.d;
            a2.b0_2 textStyle = a2.b0_2.b(16777213, 0L, ja.m1_2.e0(15), 0L, null, baseTextStyle, null, null);
            composerImpl.g0(479847897);
            w2_2 textFieldDefaults = w2_2.a;
            long greyColor = androidx.compose.ui.graphics.a_2.e(4293783021L);
            long greyColorFocused = androidx.compose.ui.graphics.a_2.e(4293783021L);
            long greyColorUnfocused = androidx.compose.ui.graphics.a_2.e(4293783021L);
            long indicatorColor = f1.q_2.h;
            t2_2 textFieldColors = w2_2.c(greyColor, greyColorFocused, greyColorUnfocused, indicatorColor, indicatorColor, indicatorColor, composerImpl, 2147469199);
            composerImpl.u(false);
            p0.k1_2 searchText = this.$searchText;
            String str = (String) searchText.getValue();
            c0.h0_2 listState = this.$listState;
            Map viewModelsById = this.$viewModelsById;
            f0.h_2 shape = f0.i_2.a(8);
            a1.p_2 fieldModifier = androidx.compose.ui.graphics.a_2.n(androidx.compose.ui.focus.a_2.k(focusRequester), 1.0f, 0.9f, 0.0f, null, false, 131068);
            // Each text change goes to a new CompteSearchTextHandler bound to the current
            // searchText, listState and viewModelsById; the trailing lambda receives
            // expandedState.
            j3_2.a(str, new CompteSearchTextHandler(listState, viewModelsById, searchText), fieldModifier, false, false, textStyle, null, null, ListeEcrituresComposables.searchLeadingIcon, q5.f_2.u(composerImpl, 171384573, new j0.y_2(expandedState, 1)), null, null, null, false, null, null, null, true, 0, 0, null, shape, textFieldColors, composerImpl, 905969664, 12582912, 0, 1965272);
            composerImpl.g0(1157296644);
            boolean changed = composerImpl.f(focusRequester);
            Object effect = composerImpl.K();
            // The effect is rebuilt only when focusRequester changed or nothing is stored yet, so
            // recompositions reuse one ViewModelRefreshCoroutine.
            if (changed || effect == emptySlot) {
                effect = new ViewModelRefreshCoroutine(focusRequester, null);
                composerImpl.t0(effect);
            }
            composerImpl.u(false);
            // The effect is keyed on the constant tc.l_2.a, so its key stays equal across
            // recompositions.
            p0.b0_2.b(tc.l_2.a, (dd.e_2) effect, composerImpl);
            composerImpl.u(false);
            // These closing calls end the row and the groups opened for the expanded branch; their
            // count must match the starts above.
            composerImpl.u(true);
            composerImpl.u(false);
            composerImpl.u(false);
            composerImpl.u(false);
        } else {
            composerImpl.g0(1295401775);
            // In the collapsed branch, the modifier is sized with 150 and 50 through the two d_2
            // calls before being handed to m2_2.a.
            m2_2.a(androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.n(modifierCompanion, 150), 50), null, 0L, 0L, 0.0f, 0.0f, null, ListeEcrituresComposables.collapsedSearchContent, composerImpl, 12582918, 126);
            composerImpl.u(false);
        }
        s2.f_2.m(composerImpl, false, true, false, false);
        return tc.l_2.a;
    }
}
