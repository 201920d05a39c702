/*
 * Emits one screen section as composable content: a layout node with a grey-coloured modifier
 * chain that holds a single material3 component. That component receives a search-bar content, a
 * back action and a top-app-bar content. invoke sets the node up in a fixed order: it opens
 * groups, gets the measure policy, creates or updates the node, applies the policy and locals,
 * then emits the children and closes. The name, account and selection states and the viewModels
 * map are handed on to the child contents, so the children share the same state objects.
 */
package com.galneto.lib.activities;

import android.app.Activity;
import android.content.Context;

import androidx.compose.material3.s3_2;

import java.util.Map;

import p0.q2_2;
import p0.v1_2;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityScreenContent extends ed.j_2 implements dd.e_2 {
    /**
     * backgroundColor is only used as the colour in containerModifier, and activity only goes to
     * ActivityDialogContent. Every other field is just forwarded to the child contents built in
     * invoke.
     */
    public final long backgroundColor;
    public final p0.k1_2 nameState;
    public final p0.k1_2 dateState;
    public final c0.h0_2 accountState;
    public final Map viewModels;
    public final Activity activity;
    public final p0.k1_2 rememberState;
    public final Context context;
    public final p0.k1_2 refState;

    public ActivityScreenContent(long backgroundColor, p0.k1_2 nameState, p0.k1_2 dateState,
                                 c0.j0_2 accountState, Map viewModels,
                                 Activity activity, p0.k1_2 rememberState, Context context,
                                 p0.k1_2 refState) {
        super(2);
        this.backgroundColor = backgroundColor;
        this.nameState = nameState;
        this.dateState = dateState;
        this.accountState = accountState;
        this.viewModels = viewModels;
        this.activity = activity;
        this.rememberState = rememberState;
        this.context = context;
        this.refState = refState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p0.j_2 composable = (p0.j_2) p1;
        // Skip when inputs are unchanged and the composer allows skipping
        if ((((Number) p2).intValue() & 0xb) == 2) {
            p0.a0_2 composer = (p0.a0_2) composable;
            if (composer.H()) {
                composer.b0();
                return tc.l_2.a;
            }
        }

        a1.g_2 centerAlignment = a1.a_2.d;
        a1.m_2 fillModifier = a1.m_2.c;
        // Both colours come from the same call, each with three equal first components and 255
        // last. One uses 240 and the other 220.
        long borderColor = androidx.compose.ui.graphics.a_2.d(240, 240, 240, 255);
        a1.p_2 modifier = androidx.compose.foundation.layout.d_2.g(
                androidx.compose.ui.draw.a_2.h(fillModifier, 4, null,
                        androidx.compose.ui.graphics.a_2.d(220, 220, 220, 255), borderColor, 6), 105);

        p0.k1_2 nameState = this.nameState;
        c0.h0_2 accountState = this.accountState;
        Map viewModels = this.viewModels;
        p0.k1_2 rememberState = this.rememberState;
        Context context = this.context;
        p0.k1_2 refState = this.refState;

        p0.a0_2 composer = (p0.a0_2) composable;
        // The two integer keys passed to g0 are fixed constants. They must stay the same from one
        // run to the next for the emitted groups to line up with earlier runs.
        composer.g0(733328855);
        s1.j0_2 measurePolicy = z.r_2.c(centerAlignment, false, composer);
        composer.g0(-1323940314);
        int compositionLocalMap = composer.N;
        v1_2 compositionLocals = composer.o();
        u1.k_2 setCompositeKeyHash = u1.l_2.b;
        w0.c_2 materialized = androidx.compose.ui.layout.a_2.m(modifier);
        // The applier held in composer.a must be a p0.c_2. If it is not, q5.f_2.S() is called and
        // the branch ends in throw null, so no node is ever created with another applier type.
        if (!(composer.a instanceof p0.c_2)) {
            q5.f_2.S();
            throw null;
        }
        composer.j0();
        // When composer.M is true, setCompositeKeyHash is passed to n. Otherwise v0 is called
        // instead. M also forces the update block below.
        if (composer.M) {
            composer.n(setCompositeKeyHash);
        } else {
            composer.v0();
        }
        q5.f_2.m0(composer, measurePolicy, u1.l_2.f);
        q5.f_2.m0(composer, compositionLocals, u1.l_2.e);
        u1.j_2 setCompositeKeyHashBlock = u1.l_2.i;
        // The update block runs when M is true or when the value read by K differs from
        // compositionLocalMap, which was taken from composer.N. An unchanged value on a later pass
        // skips it.
        if (composer.M || !Intrinsics.areEqual(composer.K(), compositionLocalMap)) {
            s2.f_2.i(compositionLocalMap, composer, compositionLocalMap, setCompositeKeyHashBlock);
        }
        s2.f_2.j(0, materialized, new q2_2(composer), composer, 2058660585);

        // colors comes from r7.f_2.U with f1.q_2.e and flag 30, and is passed as the sixth
        // argument of the material3 call.
        s3_2 colors = r7.f_2.U(f1.q_2.e, composer, 30);
        f1.g0_2 shape = f1.h0_2.a;
        a1.p_2 containerModifier = androidx.compose.foundation.a_2.d(fillModifier, this.backgroundColor, shape);

        // nameState goes both to ComptesSearchBarContent and, as the filter state, to
        // TopAppBarContent. accountState and viewModels also go to both, so a change made in one
        // child is seen by the other. The back action is ActivityDialogContent action 1, which
        // builds FinishActivityAction(activity, 2).
        androidx.compose.material3.m_2.b(
                q5.f_2.u(composer, 1608463163, new ComptesSearchBarContent(nameState, dateState, accountState, viewModels)),
                containerModifier,
                q5.f_2.u(composer, -782840455, new ActivityDialogContent(this.activity, 1)),
                q5.f_2.u(composer, 628579312, new TopAppBarContent(
                        rememberState, nameState, accountState, viewModels, context, refState)),
                null, colors, composer, 3462, 80);

        // Runs last, after every child is emitted. Moving it before the material3 call would
        // change which calls fall between the groups opened above and this closing step.
        s2.f_2.m(composer, false, true, false, false);
        return tc.l_2.a;
    }
}
