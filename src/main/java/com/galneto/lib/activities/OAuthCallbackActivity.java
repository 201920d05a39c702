/*
 * Handles the redirect that brings an authorization code back into the app. onCreate logs what it
 * received; when the intent or its data is missing, it sets fallback content and stops. Otherwise
 * it reads the code query parameter, logging only whether it is present, and sets content built
 * with this activity and the code. renderSyncOrError draws an error message when the code is null
 * or empty, or a progress indicator and a sync message when it is present. The
 * credentialCheckLaunched flag, shared across render passes, lets only one
 * Dsp2CredentialCheckCoroutine start per activity instance.
 */
package com.galneto.lib.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.galneto.lib.LogSem;
import com.galneto.pulceomobile.R;

import j0.d5_2;
import j0.z2_2;

import p0.b2_2;
import p0.q2_2;
import p0.v1_2;

import z.p1_2;

import kotlin.jvm.internal.Intrinsics;

public final class OAuthCallbackActivity extends ComponentActivity {
    // Set once the credential check has been launched, so later passes do not start it again
    private boolean credentialCheckLaunched;
    // Shows a progress message and launches Dsp2CredentialCheckCoroutine when a code is present, an error message otherwise
    public final void renderSyncOrError(int changed, p0.j_2 composer, String code) {
        // The method works on the concrete p0.a0_2 type, so a composer of another type fails here
        // with ClassCastException.
        p0.a0_2 composerImpl = (p0.a0_2) composer;
        composerImpl.h0(124456999);
        // The bits of changed under mask 14 describe code; when they are zero, 4 or 2 is added
        // according to composerImpl.f(code). The bits under mask 112 do the same for this, using
        // 32 or 16.
        int dirty = (changed & 14) == 0 ? changed | (composerImpl.f(code) ? 4 : 2) : changed;
        if ((changed & 112) == 0) {
            dirty |= composerImpl.f(this) ? 32 : 16;
        }
        // Mask 91 keeps bits 1, 2, 8, 16 and 64, and a result of 18 means that only 2 and 16 are
        // set among them. Worked case: with changed = 0, f(code) false and f(this) false, dirty is
        // 18, so if H() is true, b0() runs instead of the body. With f(code) true, dirty is 20, it
        // masks to 16, and the body runs.
        if ((dirty & 91) == 18 && composerImpl.H()) {
            composerImpl.b0();
        } else {
            a1.m_2 modifierCompanion = a1.m_2.c;
            a1.p_2 fillModifier = androidx.compose.foundation.layout.d_2.d(modifierCompanion);
            // The same value of 16 is used for the outer padding, each column's padding and the
            // gap under the indicator.
            float padding = 16;
            a1.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.k(fillModifier, padding);
            composerImpl.g0(733328855);
            s1.j0_2 measurePolicy = z.r_2.c(a1.a_2.a, false, composerImpl);
            composerImpl.g0(-1323940314);
            int compositeKeyHash = composerImpl.N;
            v1_2 localMap = composerImpl.o();
            u1.m_2.q.getClass();
            u1.k_2 constructor = u1.l_2.b;
            w0.c_2 materialized = androidx.compose.ui.layout.a_2.m(paddedModifier);
            // When composerImpl.a is not a p0.c_2, q5.f_2.S() is called, and if it returns, throw
            // null raises a NullPointerException. The nested columns repeat this check.
            if (!(composerImpl.a instanceof p0.c_2)) {
                q5.f_2.S();
                throw null;
            }
            composerImpl.j0();
            if (composerImpl.M) {
                composerImpl.n(constructor);
            } else {
                composerImpl.v0();
            }
            q5.f_2.m0(composerImpl, measurePolicy, u1.l_2.f);
            q5.f_2.m0(composerImpl, localMap, u1.l_2.e);
            // The key hash is written only when M is set or K() no longer equals compositeKeyHash.
            if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), Integer.valueOf(compositeKeyHash))) {
                s2.f_2.i(compositeKeyHash, composerImpl, compositeKeyHash, u1.l_2.i);
            }
            s2.f_2.j(0, materialized, new q2_2(composerImpl), composerImpl, 2058660585);
            a1.e_2 horizontalAlignment = a1.a_2.t;
            // getQueryParameter gives null for a missing code and an empty string for a bare
            // "code=", and both cases draw the error.
            if (code == null || code.length() == 0) {
                composerImpl.g0(1124753488);
                a1.p_2 rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.d(modifierCompanion), padding);
                z.f_2 arrangement = z.j_2.e;
                composerImpl.g0(-483455358);
                s1.j0_2 rowPolicy = z.w_2.a(arrangement, horizontalAlignment, composerImpl);
                composerImpl.g0(-1323940314);
                int compositeKeyHash2 = composerImpl.N;
                v1_2 localMap2 = composerImpl.o();
                w0.c_2 materialized2 = androidx.compose.ui.layout.a_2.m(rowModifier);
                if (!(composerImpl.a instanceof p0.c_2)) {
                    q5.f_2.S();
                    throw null;
                }
                composerImpl.j0();
                if (composerImpl.M) {
                    composerImpl.n(constructor);
                } else {
                    composerImpl.v0();
                }
                q5.f_2.m0(composerImpl, rowPolicy, u1.l_2.f);
                q5.f_2.m0(composerImpl, localMap2, u1.l_2.e);
                if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), Integer.valueOf(compositeKeyHash2))) {
                    s2.f_2.i(compositeKeyHash2, composerImpl, compositeKeyHash2, u1.l_2.i);
                }
                s2.f_2.j(0, materialized2, new q2_2(composerImpl), composerImpl, 2058660585);
                // The error text comes from R.string.error_message and is drawn in color f1.q_2.f,
                // whereas the sync message below is a literal string.
                String errorText = g0.d1_2.v(R.string.error_message, composerImpl);
                long errorColor = f1.q_2.f;
                f2.d0_2 fontWeight = f2.d0_2.v;
                p0.a0_2 composerImpl3 = composerImpl;
                d5_2.b(errorText, null, errorColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl3, 196992, 0, 131034);
                s2.f_2.m(composerImpl3, false, true, false, false);
                composerImpl3.u(false);
            } else {
                composerImpl.g0(1124754096);
                a1.p_2 rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.d(modifierCompanion), padding);
                z.f_2 arrangement = z.j_2.e;
                composerImpl.g0(-483455358);
                s1.j0_2 rowPolicy = z.w_2.a(arrangement, horizontalAlignment, composerImpl);
                composerImpl.g0(-1323940314);
                int compositeKeyHash2 = composerImpl.N;
                v1_2 localMap2 = composerImpl.o();
                w0.c_2 materialized2 = androidx.compose.ui.layout.a_2.m(rowModifier);
                if (!(composerImpl.a instanceof p0.c_2)) {
                    q5.f_2.S();
                    throw null;
                }
                composerImpl.j0();
                if (composerImpl.M) {
                    composerImpl.n(constructor);
                } else {
                    composerImpl.v0();
                }
                q5.f_2.m0(composerImpl, rowPolicy, u1.l_2.f);
                q5.f_2.m0(composerImpl, localMap2, u1.l_2.e);
                if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), Integer.valueOf(compositeKeyHash2))) {
                    s2.f_2.i(compositeKeyHash2, composerImpl, compositeKeyHash2, u1.l_2.i);
                }
                s2.f_2.j(0, materialized2, new q2_2(composerImpl), composerImpl, 2058660585);
                // The indicator modifier is built from the value 50, and the color passed to
                // z2_2.a is read from the value provided for j0.j0_2.a.
                a1.p_2 indicatorModifier = androidx.compose.foundation.layout.d_2.k(modifierCompanion, 50);
                p0.a0_2 composerImpl4 = composerImpl;
                z2_2.a(0.0f, 0, 6, 28, ((j0.h0_2) composerImpl4.l(j0.j0_2.a)).d(), 0L, composerImpl, indicatorModifier);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifierCompanion, padding), composerImpl4, 6);
                f2.d0_2 fontWeight = f2.d0_2.v;
                d5_2.b("Synchronisation en cours...", null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 196614, 0, 131038);
                s2.f_2.m(composerImpl, false, true, false, false);
                // The launch sits in the render body, so only the first pass through this branch
                // starts a Dsp2CredentialCheckCoroutine with the code.
                try {
                    if (!credentialCheckLaunched) {
                        od.j0_2 dispatcher = od.j0_2.b;
                        ja.y0_2.l0(i5.i0_2.B(this), dispatcher, 0, new Dsp2CredentialCheckCoroutine(this, code, null), 2);
                        credentialCheckLaunched = true;
                    }
                } catch (Throwable exception) {
                    LogSem.Companion.getClass();
                    LogSem.Companion.logThrowableWithStack(exception);
                }
                composerImpl4.u(false);
            }
            s2.f_2.m(composerImpl, false, true, false, false);
        }
        // When y() returns a scope, its field d receives a v.y_2 that captures this, code, changed
        // and the value 16.
        b2_2 recomposeScope = composerImpl.y();
        if (recomposeScope != null) {
            recomposeScope.d = new v.y_2(this, code, changed, 16);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogSem.Companion.getClass();
        LogSem.Companion.logInfo("OAuthCallbackActivity");
        Intent intent = getIntent();
        if (intent == null) {
            LogSem.Companion.logInfo("OAuthCallbackActivity Intent is null");
        } else if (intent.getData() == null) {
            LogSem.Companion.logInfo("OAuthCallbackActivity Intent data is null");
        }
        if (intent == null || intent.getData() == null) {
            // Both missing cases set content built from p1_2(this, 10) and return before any URI
            // is read.
            c.a_2.a(this, q5.f_2.v(1169855952, new p1_2(this, 10), true));
            return;
        }
        Uri data = intent.getData();
        LogSem.Companion.logInfo("OAuthCallbackActivity Intent data is not null");
        // Query and fragment carry the authorization code, so they are left out of the log
        LogSem.Companion.logInfo("OAuthCallbackActivity uri = " + (data != null ? data.buildUpon().clearQuery().fragment(null).build() : null));
        // This cannot be null here, because the check above returned when getData() was null.
        Intrinsics.checkNotNull(data);
        // This is null when the parameter is absent, and that null is not stopped here but passed
        // on as is.
        String code = data.getQueryParameter("code");
        // String concatenation prints "***" for a present code and "null" for a missing one, so
        // the code's value never reaches the log.
        LogSem.Companion.logInfo("Code r\u00e9cup\u00e9r\u00e9 = " + (code != null ? "***" : null));
        // The content is set from a w.d0_2 that holds this activity and the code, which may be
        // null.
        c.a_2.a(this, q5.f_2.v(-1659392505, new w.d0_2(8, this, code), true));
    }
}
