/*
 * Renders a verification request form for the padding it is given. The layout is a bordered header
 * row with the title and logo, then an account dropdown when several accounts exist, a
 * Particulier/Entreprise choice, the input fields for the chosen form type, a required-fields note
 * and a submit button. Field values are read from MyViewModel and from shared state holders passed
 * in by the caller, and the setters and callbacks built here write back into those same objects.
 * While isBusy is true the button is disabled and a progress dialog is drawn, and once
 * finishRequested holds true the host activity is finished.
 */
package com.galneto.lib.activities;

import android.app.Activity;

import androidx.compose.material3.x1_2;

import com.galneto.pulceomobile.R;

import app.session.ComposeSlotLambda;

import j0.d5_2;
import j0.t2_2;
import j0.u4_2;

import java.util.ArrayList;
import java.util.List;

import p0.q2_2;
import p0.v1_2;

import app.ui.q1_2;
import app.ui.t1_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Instances never change after construction. The plain values (isBusy, headline, iconRes,
 * duration, message, accounts) are fixed when the object is built, while the p0.k1_2 fields are
 * read through getValue or FormUiHelpers on every call of G, so only the latter can change what is
 * drawn without creating a new instance.
 */
public final class VerificationFormScreen extends ed.j_2 implements dd.f_2 {
    public final MyViewModel viewModel;
    public final p0.k1_2 emailState;
    /**
     * This one flag drives two things: true disables the submit button and makes G draw the
     * progress dialog, false enables the button and draws no dialog.
     */
    public final boolean isBusy;
    /**
     * Dereferenced only when finishRequested holds true or when the dialog is drawn. If
     * finishRequested is set and this is null, the non-null check throws before finish is reached.
     */
    public final Activity hostActivity;
    public final String headline;
    public final int iconRes;
    public final int duration;
    public final String message;
    /**
     * Only the size and the list itself are used. With more than one entry the dropdown is drawn,
     * and the list is handed to the dropdown content together with selectedAccount and isExpanded.
     */
    public final List accounts;
    /**
     * Read as a String for the selector text, and only when more than one account exists. A null
     * value fails the non-null check instead of drawing an empty selector.
     */
    public final p0.k1_2 selectedAccount;
    /**
     * Handed to the callback attached with the selector's modifier and read back through
     * FormUiHelpers.unwrapColor to size the dropdown, so both sides share this one holder.
     */
    public final p0.k1_2 menuWidth;
    /**
     * Shared by the menu content, EffectContinuation, the toggle action and the dropdown items,
     * and read for the dropdown's open flag, so all of them see the same open state.
     */
    public final p0.k1_2 isExpanded;
    public final j1.f_2 coroutineScope;
    /**
     * Decides which of the two type buttons is drawn as active. It is handed, with formulaireType
     * and the view model, to both FormulaireTypeToggle instances.
     */
    public final p0.k1_2 isIndividual;
    public final p0.k1_2 formulaireType;
    public final p0.k1_2 raisonSocialeState;
    public final p0.k1_2 confirmEmailState;
    public final od.a0_2 submitScope;
    public final x1_2 snackbarHostState;
    public final p0.k1_2 errorState;
    /**
     * Checked on every pass after the submit button is emitted, and the activity is finished while
     * it holds true.
     */
    public final p0.k1_2 finishRequested;

    /**
     * Stores each argument as given, with no copy and no validation, so the ArrayList passed as
     * accounts is the same list the dropdown reads later.
     */
    public VerificationFormScreen(MyViewModel viewModel, p0.k1_2 emailState, boolean isBusy,
                                  Activity hostActivity, String headline, int iconRes,
                                  int duration, String message, ArrayList accounts,
                                  p0.k1_2 selectedAccount, p0.k1_2 menuWidth, p0.k1_2 isExpanded,
                                  j1.f_2 coroutineScope, p0.k1_2 isIndividual, p0.k1_2 formulaireType,
                                  p0.k1_2 raisonSocialeState, p0.k1_2 confirmEmailState,
                                  od.a0_2 submitScope, x1_2 snackbarHostState,
                                  p0.k1_2 errorState, p0.k1_2 finishRequested) {
        // Passes 3 to ed.j_2, which matches the three parameters that G receives.
        super(3);
        this.viewModel = viewModel;
        this.emailState = emailState;
        this.isBusy = isBusy;
        this.hostActivity = hostActivity;
        this.headline = headline;
        this.iconRes = iconRes;
        this.duration = duration;
        this.message = message;
        this.accounts = accounts;
        this.selectedAccount = selectedAccount;
        this.menuWidth = menuWidth;
        this.isExpanded = isExpanded;
        this.coroutineScope = coroutineScope;
        this.isIndividual = isIndividual;
        this.formulaireType = formulaireType;
        this.raisonSocialeState = raisonSocialeState;
        this.confirmEmailState = confirmEmailState;
        this.submitScope = submitScope;
        this.snackbarHostState = snackbarHostState;
        this.errorState = errorState;
        this.finishRequested = finishRequested;
    }

    /**
     * Called with the padding to apply, the composer and a boxed flags integer. It either calls b0
     * on the composer and emits nothing else, or emits the whole form, and it returns tc.l_2.a in
     * both cases.
     */
    @Override
    public final Object G(Object paddingObj, Object composerObj, Object flagsObj) {
        z.w0_2 padding = (z.w0_2) paddingObj;
        p0.j_2 composer = (p0.j_2) composerObj;
        int flags = ((Number) flagsObj).intValue();
        // A null padding throws here, reported under the parameter name "it", before any layout
        // work starts.
        Intrinsics.checkNotNullParameter(padding, "it");
        p0.a0_2 runtime;
        // If the low bits 14 are all zero, the flags are completed with 4 when f reports the
        // padding as changed and with 2 otherwise. The body is skipped only when the result masked
        // by 91 equals 18 and H also returns true. For example, flags 16 with unchanged padding
        // gives 18, 18 & 91 = 18, so H is consulted; flags 16 with changed padding gives 20, and
        // 20 & 91 = 16, so the form is drawn. Because of short-circuiting, runtime is assigned
        // only when the mask test passes.
        if ((((flags & 14) == 0 ? flags | (((p0.a0_2) composer).f(padding) ? 4 : 2) : flags) & 91) == 18 &&
                (runtime = (p0.a0_2) composer).H()) {
            runtime.b0();
        } else {
            // Every child modifier below starts from this same base value. Only the outer box's
            // modifier gets the caller's padding, so nested blocks do not apply it a second time.
            a1.m_2 modifier = a1.m_2.c;
            a1.p_2 paddedModifier = androidx.compose.foundation.a_2.o(
                    androidx.compose.foundation.layout.a_2.j(modifier, padding),
                    androidx.compose.foundation.a_2.m(composer));
            Activity hostActivity = this.hostActivity;
            String headline = this.headline;
            int iconRes = this.iconRes;
            int duration = this.duration;
            String message = this.message;
            p0.a0_2 runtimeVar2 = (p0.a0_2) composer;
            runtimeVar2.g0(733328855);
            // First of several nested layout blocks that all repeat one sequence: obtain a measure
            // policy, read N and o(), build the layout from its modifier, check the applier, then
            // call n with the node factory or v0, set the measure policy and the local map,
            // refresh the restart value when it differs, and run the content.
            s1.j0_2 boxMeasurePolicy = z.r_2.c(a1.a_2.a, false, runtimeVar2);
            runtimeVar2.g0(-1323940314);
            int restart1 = runtimeVar2.N;
            v1_2 localMap1 = runtimeVar2.o();
            u1.m_2.q.getClass();
            u1.k_2 layoutNodeFactory = u1.l_2.b;
            w0.c_2 layoutComposable = androidx.compose.ui.layout.a_2.m(paddedModifier);
            p0.c_2 compositionApplier = runtimeVar2.a;
            // compositionApplier is already declared as p0.c_2, so this test fails only when it is
            // null. In that case q5.f_2.S is called and a NullPointerException is thrown.
            if (!(compositionApplier instanceof p0.c_2)) {
                q5.f_2.S(); throw null;
            }
            runtimeVar2.j0();
            if (runtimeVar2.M) {
                runtimeVar2.n(layoutNodeFactory);
            } else {
                runtimeVar2.v0();
            }
            u1.j_2 measurePolicySetter = u1.l_2.f;
            q5.f_2.m0(runtimeVar2, boxMeasurePolicy, measurePolicySetter);
            u1.j_2 localMapSetter = u1.l_2.e;
            q5.f_2.m0(runtimeVar2, localMap1, localMapSetter);
            u1.j_2 restartSetter = u1.l_2.i;
            // s2.f_2.i runs only when M is set or when the value returned by K no longer equals
            // restart1, so an unchanged value skips the update on later passes.
            if (runtimeVar2.M || !Intrinsics.areEqual(runtimeVar2.K(), restart1)) {
                s2.f_2.i(restart1, runtimeVar2, restart1, restartSetter);
            }
            s2.f_2.j(0, layoutComposable, new q2_2(runtimeVar2), runtimeVar2, 2058660585);
            a1.p_2 columnModifier = androidx.compose.foundation.layout.a_2.k(modifier, 15);
            runtimeVar2.g0(-483455358);
            z.e_2 verticalArrangement = z.j_2.c;
            s1.j0_2 columnMeasurePolicy = z.w_2.a(verticalArrangement, a1.a_2.i, runtimeVar2);
            runtimeVar2.g0(-1323940314);
            int restart2 = runtimeVar2.N;
            v1_2 localMap2 = runtimeVar2.o();
            w0.c_2 columnLayout = androidx.compose.ui.layout.a_2.m(columnModifier);
            if (!(compositionApplier instanceof p0.c_2)) {
                q5.f_2.S(); throw null;
            }
            runtimeVar2.j0();
            if (runtimeVar2.M) {
                runtimeVar2.n(layoutNodeFactory);
            } else {
                runtimeVar2.v0();
            }
            q5.f_2.m0(runtimeVar2, columnMeasurePolicy, measurePolicySetter);
            q5.f_2.m0(runtimeVar2, localMap2, localMapSetter);
            if (runtimeVar2.M || !Intrinsics.areEqual(runtimeVar2.K(), restart2)) {
                s2.f_2.i(restart2, runtimeVar2, restart2, restartSetter);
            }
            s2.f_2.j(0, columnLayout, new q2_2(runtimeVar2), runtimeVar2, 2058660585);
            a1.p_2 rowModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.d_2.e(modifier, 1.0F), 0);
            z.f_2 horizontalArrangement = z.j_2.e;
            a1.f_2 centeredVertical = a1.a_2.f;
            runtimeVar2.g0(693286680);
            s1.j0_2 rowMeasurePolicy = z.d1_2.a(horizontalArrangement, centeredVertical, runtimeVar2);
            runtimeVar2.g0(-1323940314);
            int restart3 = runtimeVar2.N;
            v1_2 localMap3 = runtimeVar2.o();
            w0.c_2 rowLayout = androidx.compose.ui.layout.a_2.m(rowModifier);
            if (!(compositionApplier instanceof p0.c_2)) {
                q5.f_2.S(); throw null;
            }
            runtimeVar2.j0();
            if (runtimeVar2.M) {
                runtimeVar2.n(layoutNodeFactory);
            } else {
                runtimeVar2.v0();
            }
            q5.f_2.m0(runtimeVar2, rowMeasurePolicy, measurePolicySetter);
            q5.f_2.m0(runtimeVar2, localMap3, localMapSetter);
            if (runtimeVar2.M || !Intrinsics.areEqual(runtimeVar2.K(), restart3)) {
                s2.f_2.i(restart3, runtimeVar2, restart3, restartSetter);
            }
            s2.f_2.j(0, rowLayout, new q2_2(runtimeVar2), runtimeVar2, 2058660585);
            a1.e_2 centeredHorizontal = a1.a_2.t;
            runtimeVar2.g0(-483455358);
            // The fourth block reuses verticalArrangement with centeredHorizontal and takes the
            // bare base modifier, unlike the outer column, which used columnModifier.
            s1.j0_2 columnMeasureNoRow = z.w_2.a(verticalArrangement, centeredHorizontal, runtimeVar2);
            runtimeVar2.g0(-1323940314);
            int restart4 = runtimeVar2.N;
            v1_2 localMap4 = runtimeVar2.o();
            w0.c_2 columnLayoutNoRow = androidx.compose.ui.layout.a_2.m(modifier);
            if (!(compositionApplier instanceof p0.c_2)) {
                q5.f_2.S(); throw null;
            }
            runtimeVar2.j0();
            if (runtimeVar2.M) {
                runtimeVar2.n(layoutNodeFactory);
            } else {
                runtimeVar2.v0();
            }
            q5.f_2.m0(runtimeVar2, columnMeasureNoRow, measurePolicySetter);
            q5.f_2.m0(runtimeVar2, localMap4, localMapSetter);
            if (runtimeVar2.M || !Intrinsics.areEqual(runtimeVar2.K(), restart4)) {
                s2.f_2.i(restart4, runtimeVar2, restart4, restartSetter);
            }
            s2.f_2.j(0, columnLayoutNoRow, new q2_2(runtimeVar2), runtimeVar2, 2058660585);
            a1.p_2 columnModifier2 = androidx.compose.foundation.a_2.d(
                    androidx.compose.foundation.layout.d_2.e(modifier, 1.0F),
                    f1.q_2.e, f1.h0_2.a);
            // Two colours built from component values are passed with columnModifier2 to
            // draw.a_2.h. The result, logoModifier, belongs to the header row that holds the title
            // and the logo.
            long logoBackgroundColor = androidx.compose.ui.graphics.a_2.d(200, 200, 200, 255);
            a1.p_2 logoModifier = androidx.compose.ui.draw.a_2.h(
                    columnModifier2, 2, null,
                    androidx.compose.ui.graphics.a_2.d(220, 220, 220, 255),
                    logoBackgroundColor, 6);
            runtimeVar2.g0(693286680);
            s1.j0_2 rowMeasure = z.d1_2.a(horizontalArrangement, centeredVertical, runtimeVar2);
            runtimeVar2.g0(-1323940314);
            int restart5 = runtimeVar2.N;
            v1_2 localMap5 = runtimeVar2.o();
            w0.c_2 rowLayoutLogo = androidx.compose.ui.layout.a_2.m(logoModifier);
            if (!(compositionApplier instanceof p0.c_2)) {
                q5.f_2.S(); throw null;
            }
            runtimeVar2.j0();
            if (runtimeVar2.M) {
                runtimeVar2.n(layoutNodeFactory);
            } else {
                runtimeVar2.v0();
            }
            q5.f_2.m0(runtimeVar2, rowMeasure, measurePolicySetter);
            q5.f_2.m0(runtimeVar2, localMap5, localMapSetter);
            if (runtimeVar2.M || !Intrinsics.areEqual(runtimeVar2.K(), restart5)) {
                s2.f_2.i(restart5, runtimeVar2, restart5, restartSetter);
            }
            s2.f_2.j(0, rowLayoutLogo, new q2_2(runtimeVar2), runtimeVar2, 2058660585);
            // Emitted before the logo into the same row, so the title text comes first in that
            // row's order.
            d5_2.b("Demande de vérification", androidx.compose.foundation.layout.a_2.k(modifier, 10),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, runtimeVar2, 54, 0, 131068);
            a1.g_2 logoAlignment = a1.a_2.d;
            // logoSize (50) also sets the submit button's modifier further down, so changing it
            // resizes the logo and the button together.
            i1.b_2 logoPainter = ed.i_2.J(R.drawable.logo_sepamail, runtimeVar2);
            float logoSize = 50;
            androidx.compose.foundation.a_2.b(logoPainter, null,
                    androidx.compose.foundation.layout.d_2.k(modifier, logoSize),
                    logoAlignment, null, 0.0F, null, runtimeVar2, 3512, 112);
            // Called once the title and logo have been emitted into the header row and before the
            // account selector.
            s2.f_2.m(runtimeVar2, false, true, false, false);
            runtimeVar2.g0(-1563160953);
            List accounts = this.accounts;
            int accountCount = accounts.size();
            za.d_2 composerSentinel = p0.i_2.a;
            // The account selector is only shown when there is more than one account to choose from
            if (accountCount > 1) {
                p0.k1_2 selectedAccount = this.selectedAccount;
                // The non-null check throws if the holder contains null. This read happens only
                // inside the multi-account branch, so with zero or one account the holder is never
                // touched.
                String selectedValue = (String) selectedAccount.getValue();
                Intrinsics.checkNotNullExpressionValue(selectedValue, "mSelectedCompteEmetteur");
                runtimeVar2.g0(1157296644);
                // The callback is rebuilt only when f reports selectedAccount as changed or when
                // the stored value is still the sentinel p0.i_2.a. Otherwise the instance stored
                // by t0 on an earlier pass is reused, so the same object is passed on each pass.
                boolean changed1 = runtimeVar2.f(selectedAccount);
                Object rememberedValue1 = runtimeVar2.K();
                if (changed1 || rememberedValue1 == composerSentinel) {
                    rememberedValue1 = new q1_2(selectedAccount, 2);
                    runtimeVar2.t0(rememberedValue1);
                }
                runtimeVar2.u(false);
                dd.c_2 onSelectAccount = (dd.c_2) rememberedValue1;
                a1.p_2 menuModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0F);
                runtimeVar2.g0(1157296644);
                // Same keyed pattern as the account callback. Here q1_2 is built with tag 3 around
                // menuWidth, and the result is attached to the full-width selector modifier.
                p0.k1_2 menuWidth = this.menuWidth;
                boolean changed2 = runtimeVar2.f(menuWidth);
                Object rememberedValue2 = runtimeVar2.K();
                if (changed2 || rememberedValue2 == composerSentinel) {
                    rememberedValue2 = new q1_2(menuWidth, 3);
                    runtimeVar2.t0(rememberedValue2);
                }
                runtimeVar2.u(false);
                a1.p_2 onSizeModifier = androidx.compose.ui.layout.a_2.n(menuModifier, (dd.c_2) rememberedValue2);
                w0.c_2 menuLabel = ComposableSingletons.accountLabel;
                p0.k1_2 isExpanded = this.isExpanded;
                // coroutineScope is used only here, wrapped with isExpanded into the w.d0_2 passed
                // as the selector's menu content.
                w0.c_2 menuContent = q5.f_2.u(runtimeVar2, -393472921,
                        new w.d0_2(9, this.coroutineScope, isExpanded));
                runtimeVar2.g0(1901005211);
                runtimeVar2.g0(-492369756);
                // The interaction object is checked only against the sentinel and has no key, so
                // it is created on the first pass and the stored instance is reused after that.
                Object interactionRef = runtimeVar2.K();
                if (interactionRef == composerSentinel) {
                    interactionRef = new y.m_2();
                    runtimeVar2.t0(interactionRef);
                }
                runtimeVar2.u(false);
                y.m_2 interactionSource = (y.m_2) interactionRef;
                runtimeVar2.g0(511388516);
                // The bitwise | makes both f calls run on every pass. With ||, the second call
                // would be skipped whenever the first reports a change.
                boolean changed3 = runtimeVar2.f(interactionSource) | runtimeVar2.f(isExpanded);
                Object rememberedValue3 = runtimeVar2.K();
                if (changed3 || rememberedValue3 == composerSentinel) {
                    rememberedValue3 = new EffectContinuation(interactionSource, isExpanded, null);
                    runtimeVar2.t0(rememberedValue3);
                }
                runtimeVar2.u(false);
                // The effect receives the same interactionSource object that is passed to t2_2.a
                // below, so the effect and the selector field share one interaction object.
                p0.b0_2.b(interactionSource, (dd.e_2) rememberedValue3, runtimeVar2);
                runtimeVar2.u(false);
                t2_2.a(selectedValue, onSelectAccount, onSizeModifier, false, false, null, menuLabel,
                        null, null, menuContent, false, null, null, null, false, 0, 0,
                        interactionSource, null, null, runtimeVar2, 806879232, 0, 916920);
                // Read once per pass and passed as the first argument of hb.f_2.f, together with
                // the remembered ToggleStateAction built with tag 1.
                boolean isExpandedValue = (Boolean) isExpanded.getValue();
                runtimeVar2.g0(1157296644);
                boolean changed4 = runtimeVar2.f(isExpanded);
                Object rememberedValue4 = runtimeVar2.K();
                if (changed4 || rememberedValue4 == composerSentinel) {
                    rememberedValue4 = new ToggleStateAction(isExpanded, 1);
                    runtimeVar2.t0(rememberedValue4);
                }
                runtimeVar2.u(false);
                dd.a_2 onToggle = (dd.a_2) rememberedValue4;
                // The dropdown width comes from menuWidth via FormUiHelpers.unwrapColor, e1.f_2.d
                // and r0 on the value read with h1_2.e, so it follows whatever the size callback
                // last stored.
                a1.p_2 dropdownModifier = androidx.compose.foundation.layout.d_2.n(
                        modifier, ((m2.b_2) runtimeVar2
                                .l(androidx.compose.ui.platform.h1_2.e)).r0(e1.f_2.d(FormUiHelpers.unwrapColor(menuWidth))));
                // The dropdown items receive the accounts list, selectedAccount and isExpanded,
                // the same holders the selector itself reads.
                w0.c_2 dropdownContent = q5.f_2.u(runtimeVar2, 911809899,
                        new p0.y_2(accounts, selectedAccount, isExpanded));
                hb.f_2.f(isExpandedValue, onToggle, dropdownModifier, 0L, null,
                        null, dropdownContent, runtimeVar2, 1572864, 56);
            }
            runtimeVar2.u(false);
            runtimeVar2.u(false);
            runtimeVar2.w();
            runtimeVar2.x();
            runtimeVar2.x();
            runtimeVar2.x();
            runtimeVar2.w();
            runtimeVar2.x();
            runtimeVar2.x();
            // spacerHeight (16) sets every gap between sections; only the gap before the submit
            // button uses 32.
            float spacerHeight = 16;
            androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.d_2.g(modifier, spacerHeight), runtimeVar2, 6);
            a1.p_2 typeRowModifier = androidx.compose.foundation.layout.d_2.f(modifier);
            runtimeVar2.g0(693286680);
            s1.j0_2 typeRowMeasure = z.d1_2.a(horizontalArrangement, centeredVertical, runtimeVar2);
            runtimeVar2.g0(-1323940314);
            // Same sequence as the earlier blocks, but it goes through accessors (q5.f_2.F, D, C,
            // G, W) instead of the N, o, a, M and K members. It also adds q5.f_2.w, and the
            // restart update is done with s0 and b rather than s2.f_2.i.
            int restart6 = q5.f_2.F(runtimeVar2);
            v1_2 localMap6 = runtimeVar2.D();
            u1.k_2 typeRowFactory = u1.l_2.a();
            w0.c_2 typeRowLayout = androidx.compose.ui.layout.a_2.m(typeRowModifier);
            if (!(runtimeVar2.C() instanceof p0.c_2)) {
                q5.f_2.S(); throw null;
            }
            runtimeVar2.j0();
            if (runtimeVar2.G()) {
                runtimeVar2.n(typeRowFactory);
            } else {
                runtimeVar2.v0();
            }
            q5.f_2.w(runtimeVar2);
            q5.f_2.m0(runtimeVar2, typeRowMeasure, u1.l_2.c());
            q5.f_2.m0(runtimeVar2, localMap6, u1.l_2.d());
            u1.j_2 restartSetter2 = u1.l_2.b();
            if (runtimeVar2.G() || !Intrinsics.areEqual(runtimeVar2.W(), restart6)) {
                runtimeVar2.s0(restart6);
                runtimeVar2.b(restart6, restartSetter2);
            }
            q2_2.b(runtimeVar2);
            s2.f_2.j(0, typeRowLayout, q2_2.a(runtimeVar2), runtimeVar2, 2058660585);
            p0.k1_2 isIndividual = this.isIndividual;
            MyViewModel vm = this.viewModel;
            p0.k1_2 formulaireType = this.formulaireType;
            // The two buttons show opposite states of isIndividual: true draws "Particulier" as
            // active and "Entreprise" as inactive. Each gets its own FormulaireTypeToggle, with
            // tag 0 and tag 1 respectively.
            FormUiHelpers.showActionButton("Particulier", (Boolean) isIndividual.getValue(),
                    new FormulaireTypeToggle(vm, formulaireType, isIndividual, 0), runtimeVar2, 6);
            FormUiHelpers.showActionButton("Entreprise", !FormUiHelpers.unwrapBoolean(isIndividual),
                    new FormulaireTypeToggle(vm, formulaireType, isIndividual, 1), runtimeVar2, 6);
            runtimeVar2.x();
            runtimeVar2.w();
            runtimeVar2.x();
            runtimeVar2.x();
            androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.d_2.g(modifier, spacerHeight), runtimeVar2, 6);
            // The field set follows formulaireType, not isIndividual. If the two holders disagree,
            // the active button and the fields shown can differ.
            TypeFormulaire type = FormUiHelpers.unwrapFormType(formulaireType);
            int typeOrdinal = type.ordinal();
            p0.k1_2 emailState = this.emailState;
            // The input fields depend on the selected form type
            switch (typeOrdinal) {
                // Ordinal 0 shows, in order, nom, prénom, date of birth, email and contract
                // reference. Except for email, each field writes through a FormFieldSetter with
                // the view model and its own tag, 2 to 5.
                case 0: {
                    runtimeVar2.g0(1160364206);
                    String nomValue = vm.getNom();
                    // getNom is called a second time to compute the flag, so the flag follows the
                    // current text on every pass; an empty string gives true.
                    boolean nomEmpty = vm.getNom().length() == 0;
                    a2.b0_2 nomStyle = new a2.b0_2(0L, 0L, null, oc.e_2.a(), 0L, 0L, 16777183);
                    a1.p_2 nomModifier = androidx.compose.foundation.layout.d_2.f(modifier);
                    u4_2.a(nomValue, new FormFieldSetter(vm, 2), nomModifier, false, false,
                            nomStyle, ComposableSingletons.getLambda8(), null, null, null, nomEmpty,
                            null, null, null, true, 0, 0, null, null, null, runtimeVar2,
                            1769856, 24576, 1031064);
                    androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.d_2.g(modifier, spacerHeight), runtimeVar2, 6);
                    String prenomValue = vm.getPrenom();
                    boolean prenomEmpty = vm.getPrenom().length() == 0;
                    a2.b0_2 prenomStyle = new a2.b0_2(0L, 0L, null, oc.e_2.a(), 0L, 0L, 16777183);
                    a1.p_2 prenomModifier = androidx.compose.foundation.layout.d_2.f(modifier);
                    u4_2.a(prenomValue, new FormFieldSetter(vm, 3), prenomModifier, false, false,
                            prenomStyle, ComposableSingletons.getLambda9(), null, null, null, prenomEmpty,
                            null, null, null, true, 0, 0, null, null, null, runtimeVar2,
                            1769856, 24576, 1031064);
                    androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.d_2.g(modifier, spacerHeight), runtimeVar2, 6);
                    // The date field passes false where other fields pass their emptiness flag,
                    // and it adds DateTransformation and dobHint, so the text shown can differ
                    // from the raw value stored.
                    String dobValue = vm.getDateDeNaissance();
                    a1.p_2 dobModifier = androidx.compose.foundation.layout.d_2.f(modifier);
                    a2.b0_2 dobStyle = new a2.b0_2(0L, 0L, null, oc.e_2.a(), 0L, 0L, 16777183);
                    g0.u0_2 dobHint = new g0.u0_2(3, 11);
                    DateTransformation dobTransformation = new DateTransformation();
                    u4_2.a(dobValue, new FormFieldSetter(vm, 4), dobModifier, false, false,
                            dobStyle, ComposableSingletons.getLambda10(), null, null, null, false,
                            dobTransformation, dobHint, null, true, 0, 0, null, null, null,
                            runtimeVar2, 1769856, 24960, 1025944);
                    androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.d_2.g(modifier, spacerHeight), runtimeVar2, 6);
                    // The email is read through FormUiHelpers.unwrapFieldValue twice, once for the
                    // text and once for the emptiness flag, and is not taken from the view model.
                    String emailEmail = FormUiHelpers.unwrapFieldValue(emailState).c();
                    a2.b0_2 emailStyle = new a2.b0_2(0L, 0L, null, oc.e_2.a(), 0L, 0L, 16777183);
                    boolean emailEmpty = FormUiHelpers.unwrapFieldValue(emailState).c().length() == 0;
                    a1.p_2 emailModifier = androidx.compose.foundation.layout.d_2.f(modifier);
                    // The email callback uses the same keyed pattern around emailState, here with
                    // tag 5.
                    runtimeVar2.g0(1157296644);
                    boolean changed5 = runtimeVar2.f(emailState);
                    Object rememberedValue5 = runtimeVar2.W();
                    if (changed5 || rememberedValue5 == composerSentinel) {
                        rememberedValue5 = new q1_2(emailState, 5);
                        runtimeVar2.s0(rememberedValue5);
                    }
                    runtimeVar2.x();
                    u4_2.a(emailEmail, (dd.c_2) rememberedValue5, emailModifier, false, false,
                            emailStyle, ComposableSingletons.getLambda1(), null, null, null, emailEmpty,
                            null, null, null, true, 0, 0, null, null, null, runtimeVar2,
                            1772928, 24576, 1031056);
                    androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.d_2.g(modifier, spacerHeight), runtimeVar2, 6);
                    // The contract reference passes false in the emptiness slot, so no flag is
                    // computed for it.
                    a2.b0_2 refStyle = new a2.b0_2(0L, 0L, null, oc.e_2.a(), 0L, 0L, 16777183);
                    String refValue = vm.getReferenceDeContrat();
                    a1.p_2 refModifier = androidx.compose.foundation.layout.d_2.f(modifier);
                    u4_2.a(refValue, new FormFieldSetter(vm, 5), refModifier, false, false,
                            refStyle, ComposableSingletons.getLambda2(), null, null, null, false,
                            null, null, null, true, 0, 0, null, null, null, runtimeVar2,
                            1769856, 24576, 1032088);
                    runtimeVar2.x();
                    break;
                }
                // Ordinal 1 shows raison sociale, SIREN, TVA number, email and email confirmation.
                case 1: {
                    runtimeVar2.g0(1160367879);
                    a2.b0_2 orgBaseStyle = new a2.b0_2(0L, 0L, null, oc.e_2.a(), 0L, 0L, 16777183);
                    String rsValue = vm.getRaisonSociale();
                    // The text comes from vm.getRaisonSociale, but the emptiness flag is read from
                    // raisonSocialeState, so the flag follows that holder rather than the text
                    // shown.
                    boolean rsEmpty = FormUiHelpers.unwrapFieldValueOther(raisonSocialeState).c().length() == 0;
                    a1.p_2 rsModifier = androidx.compose.foundation.layout.d_2.f(modifier);
                    u4_2.a(rsValue, new FormFieldSetter(vm, 6), rsModifier, false, false,
                            orgBaseStyle, ComposableSingletons.getLambda3(), null, null, null, rsEmpty,
                            null, null, null, true, 0, 0, null, null, null, runtimeVar2,
                            1769856, 24576, 1031064);
                    androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.d_2.g(modifier, spacerHeight), runtimeVar2, 6);
                    // The SIREN field computes its emptiness flag from a second getSiren call and
                    // passes sirenHint, writing back through tag 7.
                    String sirenValue = vm.getSiren();
                    a2.b0_2 sirenStyle = new a2.b0_2(0L, 0L, null, oc.e_2.a(), 0L, 0L, 16777183);
                    boolean sirenEmpty = vm.getSiren().length() == 0;
                    a1.p_2 sirenModifier = androidx.compose.foundation.layout.d_2.f(modifier);
                    g0.u0_2 sirenHint = new g0.u0_2(3, 11);
                    u4_2.a(sirenValue, new FormFieldSetter(vm, 7), sirenModifier, false, false,
                            sirenStyle, ComposableSingletons.getLambda4(), null, null, null, sirenEmpty,
                            null, sirenHint, null, true, 0, 0, null, null, null, runtimeVar2,
                            1769856, 24960, 1026968);
                    androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.d_2.g(modifier, spacerHeight), runtimeVar2, 6);
                    // The TVA field writes through tag 0, passes tvaHint and passes false instead
                    // of an emptiness flag.
                    String tvaValue = vm.getNumeroTva();
                    a2.b0_2 tvaStyle = new a2.b0_2(0L, 0L, null, oc.e_2.a(), 0L, 0L, 16777183);
                    a1.p_2 tvaModifier = androidx.compose.foundation.layout.d_2.f(modifier);
                    g0.u0_2 tvaHint = new g0.u0_2(3, 11);
                    u4_2.a(tvaValue, new FormFieldSetter(vm, 0), tvaModifier, false, false,
                            tvaStyle, ComposableSingletons.getLambda5(), null, null, null, false,
                            null, tvaHint, null, true, 0, 0, null, null, null, runtimeVar2,
                            1769856, 24960, 1027992);
                    androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.d_2.g(modifier, spacerHeight), runtimeVar2, 6);
                    // Uses its own remembered slot with q1_2 tag 4 around the same emailState, so
                    // both form types edit one shared email holder.
                    String orgEmail = FormUiHelpers.unwrapFieldValue(emailState).c();
                    a2.b0_2 orgEmailStyle = new a2.b0_2(0L, 0L, null, oc.e_2.a(), 0L, 0L, 16777183);
                    boolean orgEmailEmpty = FormUiHelpers.unwrapFieldValue(emailState).c().length() == 0;
                    a1.p_2 orgEmailModifier = androidx.compose.foundation.layout.d_2.f(modifier);
                    runtimeVar2.g0(1157296644);
                    boolean changed6 = runtimeVar2.f(emailState);
                    Object rememberedValue6 = runtimeVar2.W();
                    if (changed6 || rememberedValue6 == composerSentinel) {
                        rememberedValue6 = new q1_2(emailState, 4);
                        runtimeVar2.s0(rememberedValue6);
                    }
                    runtimeVar2.x();
                    // Unlike every other field, this call passes false in the fifteenth argument
                    // slot where the others pass true, and uses different trailing flag values.
                    u4_2.a(orgEmail, (dd.c_2) rememberedValue6, orgEmailModifier, false, false,
                            orgEmailStyle, ComposableSingletons.getLambda6(), null, null, null, orgEmailEmpty,
                            null, null, null, false, 0, 0, null, null, null, runtimeVar2,
                            1772928, 0, 1047440);
                    androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.d_2.g(modifier, spacerHeight), runtimeVar2, 6);
                    a2.b0_2 confirmStyle = new a2.b0_2(0L, 0L, null, oc.e_2.a(), 0L, 0L, 16777183);
                    // The confirmation text is read from confirmEmailState through
                    // unwrapFieldValueAlt, while edits go through FormFieldSetter tag 1 on the
                    // view model.
                    String confirmEmailValue = FormUiHelpers.unwrapFieldValueAlt(this.confirmEmailState).c();
                    a1.p_2 confirmModifier = androidx.compose.foundation.layout.d_2.f(modifier);
                    u4_2.a(confirmEmailValue, new FormFieldSetter(vm, 1), confirmModifier, false, false,
                            confirmStyle, ComposableSingletons.getLambda7(), null, null, null, false,
                            null, null, null, true, 0, 0, null, null, null, runtimeVar2,
                            1769856, 24576, 1032088);
                    runtimeVar2.x();
                    break;
                }
                // Any other ordinal opens and closes an empty group, so only the type buttons, the
                // note and the submit button are shown.
                default:
                    runtimeVar2.g0(1160371586);
                    runtimeVar2.x();
                    break;
            }
            androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.d_2.g(modifier, spacerHeight), runtimeVar2, 6);
            d5_2.b("* Les champs marqués avec une étoile sont obligatoires.", null, za.d_2.g(),
                    0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, runtimeVar2, 390, 0, 131066);
            androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.d_2.g(modifier, 32), runtimeVar2, 6);
            // The button colours are built from one colour made from three component values and
            // one from za.d_2.i.
            z.x0_2 defaultButton = j0.f0_2.a;
            j0.r0_2 buttonColors = j0.f0_2.a(
                    androidx.compose.ui.graphics.a_2.f(51, 51, 51), za.d_2.i(),
                    runtimeVar2, 54, 12);
            // busy is read once into a local, so the button's enabled flag and the dialog check
            // below always agree within one pass.
            boolean busy = this.isBusy;
            // The submit action t1_2 receives the view model, submitScope and snackbarHostState
            // with tag 7, and the button label slot wraps errorState in ComposeSlotLambda.
            a1.p_2 buttonModifier = androidx.compose.foundation.layout.d_2.g(
                    androidx.compose.foundation.layout.d_2.f(modifier), logoSize);
            // The submit button is disabled while a request is running
            hb.f_2.e(
                    new t1_2(vm, this.submitScope, this.snackbarHostState, 7),
                    buttonModifier, !busy, null, null, null, null, buttonColors, null,
                    q5.f_2.u(runtimeVar2, -1183882141,
                            new ComposeSlotLambda(this.errorState, 3)),
                    runtimeVar2, 805306416, 376);
            androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.d_2.g(modifier, spacerHeight), runtimeVar2, 6);
            // finish is called during drawing, and on every pass in which the flag still holds
            // true.
            if (FormUiHelpers.unwrapFlag(this.finishRequested)) {
                Intrinsics.checkNotNull(hostActivity);
                hostActivity.finish();
            }
            runtimeVar2.g0(1335745431);
            // The dialog receives headline, iconRes, duration, message and the colorPrimary
            // resource, and it is drawn inside its own group, so toggling busy only adds or
            // removes that group.
            if (busy) {
                FormUiHelpers.showProgressDialog(headline, hostActivity, iconRes, duration, message,
                        q5.f_2.t(R.color.colorPrimary, runtimeVar2), runtimeVar2, 64);
            }
            runtimeVar2.x();
            runtimeVar2.x();
            runtimeVar2.w();
            runtimeVar2.x();
            runtimeVar2.x();
            runtimeVar2.x();
            runtimeVar2.w();
            runtimeVar2.x();
            runtimeVar2.x();
        }
        // Both branches reach this return, so callers get the same value whether the body was
        // skipped or drawn.
        return tc.l_2.a;
    }
}
