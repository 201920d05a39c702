/*
 * Three-argument composable content for a top app bar. It emits an account action button built
 * from t1_2 with code 8, a menu button and a filter button, then a component driven by the menu
 * state. G receives the bar scope, the composer and the changed flags. Each button callback is a
 * ToggleStateAction cached in its own composer group and rebuilt only when its state object
 * changes. menuState is shared by the menu button (code 3), the dismiss callback (code 5) and the
 * expanded value, while filterState is flipped by code 4.
 */
package com.galneto.lib.activities;

import android.content.Context;

import java.util.Map;

import app.ui.t1_2;

import kotlin.jvm.internal.Intrinsics;

public final class TopAppBarContent extends ed.j_2 implements dd.f_2 {
    public final p0.k1_2 menuState;
    public final p0.k1_2 filterState;
    public final c0.h0_2 accountState;
    public final Map viewModels;
    public final Context context;
    public final p0.k1_2 selectionState;

    public TopAppBarContent(p0.k1_2 menuState, p0.k1_2 filterState,
                            c0.h0_2 accountState, Map viewModels, Context context,
                            p0.k1_2 selectionState) {
        super(3);
        this.menuState = menuState;
        this.filterState = filterState;
        this.accountState = accountState;
        this.viewModels = viewModels;
        this.context = context;
        this.selectionState = selectionState;
    }

    /**
     * For changed 16, 16 & 0x51 is 16 and a skip is tried. For 17 the result is 17, so the buttons
     * are always emitted.
     */
    @Override
    public final Object G(Object p1, Object p2, Object p3) {
        z.e1_2 scope = (z.e1_2) p1;
        p0.j_2 composable = (p0.j_2) p2;
        int changed = ((Number) p3).intValue();
        // A null scope throws here, before anything is emitted.
        Intrinsics.checkNotNullParameter(scope, "$this$TopAppBar");
        // Skip when inputs are unchanged and the composer allows skipping
        if ((changed & 0x51) == 16) {
            p0.a0_2 composer = (p0.a0_2) composable;
            if (composer.H()) {
                composer.b0();
                return tc.l_2.a;
            }
        }
        Context context = this.context;
        c0.h0_2 accountState = this.accountState;
        Map viewModels = this.viewModels;
        // t1_2 receives accountState, viewModels and context with code 8. Unlike the three
        // ToggleStateAction callbacks below, it is built anew on every pass.
        q5.f_2.c(new t1_2(accountState, viewModels, context, 8), null, false, null, null, ListeEcrituresComposables.accountActionIcon, composable, 196608, 30);

        p0.a0_2 composer = (p0.a0_2) composable;
        composer.g0(1157296644);
        p0.k1_2 menu = this.menuState;
        // The value cached in the slot read by K is replaced only when composer.f(menu) is true or
        // the slot still holds p0.i_2.a. The new instance is stored with t0 so the next pass can
        // reuse it.
        boolean menuChanged = composer.f(menu);
        Object menuValue = composer.K();
        za.d_2 empty = p0.i_2.a;
        // Remember the callback, recreating it only when its state changes
        if (menuChanged || menuValue == empty) {
            menuValue = new ToggleStateAction(menu, 3);
            composer.t0(menuValue);
        }
        // Each g0 with key 1157296644 is followed by u(false) before the next button is emitted.
        // The three groups share that key and differ only in the state they test and the action
        // code.
        composer.u(false);
        dd.a_2 onToggle = (dd.a_2) menuValue;
        q5.f_2.c(onToggle, null, false, null, null, ListeEcrituresComposables.menuIcon, composer, 196608, 30);

        composer.g0(1157296644);
        p0.k1_2 filter = this.filterState;
        boolean filterChanged = composer.f(filter);
        Object filterValue = composer.K();
        if (filterChanged || filterValue == empty) {
            filterValue = new ToggleStateAction(filter, 4);
            composer.t0(filterValue);
        }
        composer.u(false);
        dd.a_2 filterToggle = (dd.a_2) filterValue;
        q5.f_2.c(filterToggle, null, false, null, null, ListeEcrituresComposables.filterIcon, composer, 196608, 30);

        f0.e_2 topCornerShape = CompteScreens.topCornerShape;
        // Read after both buttons are emitted. Code 3 makes this true and code 5 makes it false.
        boolean expanded = (Boolean) menu.getValue();
        composer.g0(1157296644);
        // This group tests menu again, not filter, because its callback, code 5, acts on the menu
        // state.
        boolean expandedChanged = composer.f(menu);
        Object expandedValue = composer.K();
        if (expandedChanged || expandedValue == empty) {
            expandedValue = new ToggleStateAction(menu, 5);
            composer.t0(expandedValue);
        }
        composer.u(false);
        dd.a_2 menuToggle = (dd.a_2) expandedValue;

        c0.h0_2 accountSource = this.accountState;
        Map viewModelMap = this.viewModels;
        p0.k1_2 selection = this.selectionState;
        p0.k1_2 menuState = this.menuState;
        // od.b0_2.c receives expanded, the code 5 callback, and content built through q5.f_2.u
        // from g0.j1_2 over accountState, viewModels, selectionState and menuState with code 4.
        od.b0_2.c(expanded, menuToggle, null, 0L, null, q5.f_2.u(composer, -920667294,
                new g0.j1_2(accountSource, viewModelMap, selection, menuState, 4)), composer, 196608, 28);
        return tc.l_2.a;
    }
}
