/*
 * Builds parts of a form screen with androidx.compose and sends a demande to a server.
 * showDemandeForm keeps the form's field values, form type, account choice and dropdown flag in
 * holders it creates once. It passes these holders to a MyViewModel and to the
 * VerificationFormScreen content. showProgressDialog, showActionButton and showLinearProgress draw
 * a dialog, a clickable text box and an animated progress bar, and each stores an object holding
 * its own arguments on the scope returned by y(). sendDdvRequest finds the account's Association,
 * checks its API type and credentials, then calls postSmdRequest with the access token; both
 * report failures through an erreurTechnique field and do not throw.
 */
package com.galneto.lib.activities;

import android.app.Activity;
import android.content.Context;

import androidx.compose.material3.x1_2;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.serveurapi.IdentityServerCommunication;
import com.galneto.lib.serveurapi.SMDCompte;
import com.galneto.lib.serveurapi.SMDdemande;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.pulceomobile.R;

import j0.d5_2;
import j0.i4_2;

import java.util.ArrayList;
import java.util.Iterator;

import p0.b2_2;
import p0.l3_2;
import p0.o3_2;
import p0.q2_2;
import p0.v1_2;

import u.q1_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Has only static methods and no fields, and being abstract it cannot be instantiated directly.
 */
public abstract class FormUiHelpers {
    /**
     * Has no skip check on the changed flags, so the body runs on every call and rebuilds both
     * content objects from the current arguments.
     */
    public static final void showProgressDialog(final String progressState, final Activity activity, final int logoState, final int scoreState, final String detailsState, final long containerColor, p0.j_2 composer, final int changed) {
        Intrinsics.checkNotNullParameter(progressState, "progressState");
        Intrinsics.checkNotNullParameter(detailsState, "detailsState");
        p0.a0_2 ui = (p0.a0_2) composer;
        ui.h0(-1460714141);
        // The first content object gets containerColor, changed and activity, and the second gets
        // the progress text, logo, score and details values. Both are wrapped by q5.f_2.u under
        // their own integer keys and passed to hb.f_2.a together with
        // ProgressDialogDismiss.INSTANCE.
        hb.f_2.a(ProgressDialogDismiss.INSTANCE, q5.f_2.u(ui, -308664293, new androidx.compose.material3.i_2(containerColor, changed, activity)), null, null, null, q5.f_2.u(ui, -285463401, new ScoreProgressContent(progressState, containerColor, changed, logoState, scoreState, detailsState)), null, 0L, 0L, null, ui, 196662, 988);
        b2_2 scope = ui.y();
        if (scope != null) {
            // BankResultContent gets exactly the arguments of this call, so the block can be run
            // again with the same inputs. It is stored only when y() returned a non-null scope.
            scope.d = new BankResultContent(progressState, activity, logoState, scoreState, detailsState, containerColor, changed);
        }
    }

    public static final void showActionButton(final String text, final boolean enabled, final dd.a_2 onClick, p0.j_2 composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        p0.a0_2 ui = (p0.a0_2) composer;
        ui.h0(-1188427717);
        // Each parameter owns a bit group of changed: text uses mask 14, enabled uses 112 and
        // onClick uses 896. When a group is zero, the composer's f, g or h check writes 4/32/256
        // or 2/16/128 into dirty.
        if ((changed & 14) == 0) {
            dirty = changed | (ui.f(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= ui.g(enabled) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= ui.h(onClick) ? 256 : 128;
        }
        // The body is skipped only when the masked flags equal 146, which is 2 + 16 + 128, the
        // lower code of all three groups, and ui.H() also returns true. Otherwise the box is
        // rebuilt.
        if ((dirty & 731) == 146 && ui.H()) {
            ui.b0();
        } else {
            a1.m_2 modifier = a1.m_2.c;
            ui.g0(1157296644);
            boolean onClickChanged = ui.f(onClick);
            Object remembered = ui.K();
            // A new g0.i_2 wrapping onClick is built and stored with t0 when f(onClick) is true or
            // K returned the p0.i_2.a marker. In every other case the object K returned is reused.
            if (onClickChanged || remembered == p0.i_2.a) {
                remembered = new g0.i_2(onClick, 5);
                ui.t0(remembered);
            }
            ui.u(false);
            float padding = 8;
            // Background and text colours swap with enabled: an enabled box uses f1.q_2.c behind
            // text in f1.q_2.e, and a disabled box uses f1.q_2.e behind text in f1.q_2.b.
            a1.p_2 clickableBackground = androidx.compose.foundation.a_2.d(androidx.compose.foundation.a_2.k(modifier, (dd.a_2) remembered), enabled ? f1.q_2.c : f1.q_2.e, f1.h0_2.a);
            // The padding of 8 is applied here to the clickable box and again to the text
            // modifier, so the text sits inside two padding layers.
            a1.p_2 padded = androidx.compose.foundation.layout.a_2.k(clickableBackground, padding);
            ui.g0(733328855);
            s1.j0_2 measurePolicy = z.r_2.c(a1.a_2.a, false, ui);
            ui.g0(-1323940314);
            int compositeKeyHash = ui.N;
            v1_2 localMap = ui.o();
            u1.m_2.q.getClass();
            u1.k_2 nodeFactory = u1.l_2.b;
            w0.c_2 content = androidx.compose.ui.layout.a_2.m(padded);
            // If ui.a is not a p0.c_2, q5.f_2.S() runs, and if it returns, throw null raises a
            // NullPointerException before any node is emitted.
            if (!(ui.a instanceof p0.c_2)) {
                q5.f_2.S();
                throw null;
            }
            ui.j0();
            // ui.M chooses between passing nodeFactory to n and calling v0. Both paths then apply
            // the same measure policy and local map.
            if (ui.M) {
                ui.n(nodeFactory);
            } else {
                ui.v0();
            }
            q5.f_2.m0(ui, measurePolicy, u1.l_2.f);
            q5.f_2.m0(ui, localMap, u1.l_2.e);
            u1.j_2 setHash = u1.l_2.i;
            // The hash is written when ui.M is true or when K no longer holds compositeKeyHash as
            // an Integer, which keeps the stored value equal to the current key hash.
            if (ui.M || !Intrinsics.areEqual(ui.K(), Integer.valueOf(compositeKeyHash))) {
                s2.f_2.i(compositeKeyHash, ui, compositeKeyHash, setHash);
            }
            s2.f_2.j(0, content, new q2_2(ui), ui, 2058660585);
            // Only the text bit group of dirty (mask 14) is passed on to d5_2.b, combined with 48.
            d5_2.b(text, androidx.compose.foundation.layout.a_2.k(modifier, padding), enabled ? f1.q_2.e : f1.q_2.b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, ui, (dirty & 14) | 48, 0, 131064);
            s2.f_2.m(ui, false, true, false, false);
        }
        b2_2 scope = ui.y();
        if (scope != null) {
            // The i0.c0_2 object receives the raw changed value rather than dirty, together with
            // the three original arguments.
            scope.d = new i0.c0_2(text, enabled, onClick, changed);
        }
    }

    /**
     * The parameter order differs from the other methods: changed comes second and the composer
     * last, while the bit groups are still progress at mask 14 and trackColor at mask 112.
     */
    public static final void showLinearProgress(float progress, int changed, long trackColor, p0.j_2 composer) {
        int dirty;
        p0.a0_2 ui = (p0.a0_2) composer;
        ui.h0(966632574);
        if ((changed & 14) == 0) {
            dirty = (ui.c(progress) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= ui.e(trackColor) ? 32 : 16;
        }
        // The body is skipped only when the masked flags equal 18, which is 2 + 16, the lower code
        // of both groups, and ui.H() returns true.
        if ((dirty & 91) == 18 && ui.H()) {
            ui.b0();
        } else {
            ui.g0(-492369756);
            Object remembered = ui.K();
            za.d_2 empty = p0.i_2.a;
            // The p0.n1_2 holder starts at 0.0f and is created only on the marker branch. Both
            // effects below read and share it as lastProgress.
            if (remembered == empty) {
                remembered = new p0.n1_2(0.0f);
                ui.t0(remembered);
            }
            ui.u(false);
            p0.h1_2 lastProgress = (p0.h1_2) remembered;
            u.o1_2 tween = hb.f_2.n1(2500, 0, u.a0_2.a, 2);
            // The progress bit group is combined with 3072 here. For a changed progress, dirty &
            // 14 is 4, giving 3076; shifted left by 3 this is 24608, and the masks pass on 4 | 0 |
            // 24576 | 0 = 24580.
            int animationFlags = (dirty & 14) | 3072;
            ui.g0(668842840);
            u.y0_2 defaultSpec = u.h_2.a;
            ui.g0(841393662);
            u.m_2 animationSpec;
            // The default spec is replaced by a remembered spring with the visibility threshold
            if (tween == defaultSpec) {
                Float threshold = Float.valueOf(0.01f);
                ui.g0(1157296644);
                boolean thresholdChanged = ui.f(threshold);
                Object spring = ui.K();
                if (thresholdChanged || spring == empty) {
                    spring = hb.f_2.c1(0.0f, 0.01f, 3);
                    ui.t0(spring);
                }
                ui.u(false);
                animationSpec = (u.m_2) spring;
            } else {
                animationSpec = tween;
            }
            ui.u(false);
            int shiftedFlags = animationFlags << 3;
            // The animated value moves toward the current progress using either the tween or the
            // remembered spring chosen above, with 0.01f as its threshold.
            l3_2 animated = u.h_2.b(Float.valueOf(progress), q1_2.a, animationSpec, Float.valueOf(0.01f), "", null, ui, (animationFlags & 14) | (shiftedFlags & 7168) | (shiftedFlags & 57344) | (shiftedFlags & 458752), 0);
            ui.u(false);
            a1.p_2 modifier = androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.d_2.e(a1.m_2.c, 1.0f), f0.i_2.a(20));
            // The bar draws the animated value and not the raw progress, so a jump in progress
            // shows as a gradual change in trackColor's track.
            androidx.compose.material3.g1_2.b(((Number) animated.getValue()).floatValue(), 0, (dirty << 3) & 896, 24, trackColor, 0L, ui, modifier);
            Float valueOf = Float.valueOf(progress);
            ui.g0(511388516);
            // Each action object is rebuilt when f reports a change for lastProgress or for the
            // boxed progress, or when K returned the marker. Each is then passed to p0.b0_2.b with
            // the boxed progress as its key.
            boolean offsetChanged = ui.f(lastProgress) | ui.f(valueOf);
            Object offsetAction = ui.K();
            if (offsetChanged || offsetAction == empty) {
                // Both ScrollToOffsetAction and ScrollToEndAction receive the same progress and
                // lastProgress holder. The one created first is handed to p0.b0_2.b first.
                offsetAction = new ScrollToOffsetAction(progress, lastProgress, null);
                ui.t0(offsetAction);
            }
            ui.u(false);
            p0.b0_2.b(valueOf, (dd.e_2) offsetAction, ui);
            Float valueOf2 = Float.valueOf(progress);
            ui.g0(511388516);
            boolean endChanged = ui.f(lastProgress) | ui.f(valueOf2);
            Object endAction = ui.K();
            if (endChanged || endAction == empty) {
                endAction = new ScrollToEndAction(progress, lastProgress, null);
                ui.t0(endAction);
            }
            ui.u(false);
            p0.b0_2.b(valueOf2, (dd.e_2) endAction, ui);
        }
        b2_2 scope = ui.y();
        if (scope != null) {
            scope.d = new BottomSheetContent(progress, trackColor, changed);
        }
    }

    /**
     * Bits 4, 8, 16, 32, 64, 256 and 512 of defaults replace the first through seventh strings
     * with empty ones. Bit 128 is never tested, so comptesBancaires always comes from the caller.
     */
    public static final void showDemandeForm(final int mode, final boolean particulier, String firstValue, String secondValue, String thirdValue, String fourthValue, String fifthValue, final ArrayList comptesBancaires, String sixthValue, String seventhValue, p0.j_2 composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(comptesBancaires, "comptesBancaires");
        p0.a0_2 ui = (p0.a0_2) composer;
        ui.h0(204365504);
        // For example, defaults = 4 | 64 = 68 blanks first and fifth and keeps the other five
        // strings as passed.
        String first = (defaults & 4) != 0 ? "" : firstValue;
        String second = (defaults & 8) != 0 ? "" : secondValue;
        String third = (defaults & 16) != 0 ? "" : thirdValue;
        String fourth = (defaults & 32) != 0 ? "" : fourthValue;
        String fifth = (defaults & 64) != 0 ? "" : fifthValue;
        String sixth = (defaults & 256) != 0 ? "" : sixthValue;
        String seventh = (defaults & 512) != 0 ? "" : seventhValue;
        Object localContext = ui.l(androidx.compose.ui.platform.o0_2.b);
        // activity is null whenever the local context read through o0_2.b is not an Activity, and
        // that null is passed on to the top bar and screen content.
        Activity activity = localContext instanceof Activity ? (Activity) localContext : null;
        ui.g0(-492369756);
        Object K = ui.K();
        za.d_2 empty = p0.i_2.a;
        o3_2 policy = o3_2.a;
        // The holders created on the marker branch are seeded from the arguments only once. On
        // later passes K returns the stored holder, so a new particulier or new field strings do
        // not change the form's state.
        if (K == empty) {
            K = p7.a_2.z(Boolean.valueOf(particulier), policy);
            ui.t0(K);
        }
        ui.u(false);
        p0.k1_2 particulierState = (p0.k1_2) K;
        ui.g0(-492369756);
        Object K2 = ui.K();
        if (K2 == empty) {
            // The form type is derived from particulierState right after that state is created:
            // true gives TypeFormulaire.Particulier and false gives Entreprise.
            TypeFormulaire formType = unwrapBoolean(particulierState) ? TypeFormulaire.Particulier : TypeFormulaire.Entreprise;
            K2 = p7.a_2.z(formType, policy);
            ui.t0(K2);
        }
        ui.u(false);
        p0.k1_2 typeState = (p0.k1_2) K2;
        ui.g0(-492369756);
        Object K3 = ui.K();
        if (K3 == empty) {
            K3 = p7.a_2.z(new g2.e0_2(null, 0L, 7), policy);
            ui.t0(K3);
        }
        ui.u(false);
        p0.k1_2 blankFieldState = (p0.k1_2) K3;
        ui.g0(-492369756);
        Object K4 = ui.K();
        if (K4 == empty) {
            K4 = p7.a_2.z(Boolean.FALSE, policy);
            ui.t0(K4);
        }
        ui.u(false);
        p0.k1_2 expandedState = (p0.k1_2) K4;
        // Account names are collected in list order from each SMDCompte's Nom field, and the same
        // order is passed on to the screen content.
        ArrayList comptesNoms = new ArrayList(ld.j_2.Q0(comptesBancaires));
        Iterator it = comptesBancaires.iterator();
        while (it.hasNext()) {
            comptesNoms.add(((SMDCompte) it.next()).Nom);
        }
        ui.g0(-492369756);
        Object K5 = ui.K();
        if (K5 == empty) {
            // The first name is the initial selected account. An empty comptesBancaires makes
            // comptesNoms.get(0) throw IndexOutOfBoundsException the first time this branch runs.
            K5 = p7.a_2.z(comptesNoms.get(0), policy);
            ui.t0(K5);
        }
        ui.u(false);
        p0.k1_2 selectedCompteState = (p0.k1_2) K5;
        ui.g0(-492369756);
        Object K6 = ui.K();
        if (K6 == empty) {
            K6 = p7.a_2.z(new e1.f_2(e1.f_2.b), policy);
            ui.t0(K6);
        }
        ui.u(false);
        p0.k1_2 sizeState = (p0.k1_2) K6;
        // Arrow icon vectors are built once and cached
        j1.f_2 arrowIcon;
        // expandedState picks between the two cached arrow icons. Each icon is built only when its
        // static field is still null and is stored there for later calls.
        if (unwrapFlag(expandedState)) {
            arrowIcon = ja.m1_2.a;
            if (arrowIcon == null) {
                j1.e_2 builder = new j1.e_2("Filled.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                f1.o0_2 fill = new f1.o0_2(f1.q_2.b);
                ArrayList path = new ArrayList();
                path.add(new j1.n_2(7.41f, 15.41f));
                path.add(new j1.m_2(12.0f, 10.83f));
                path.add(new j1.u_2(4.59f, 4.58f));
                path.add(new j1.m_2(18.0f, 14.0f));
                path.add(new j1.u_2(-6.0f, -6.0f));
                path.add(new j1.u_2(-6.0f, 6.0f));
                path.add(j1.j_2.c);
                j1.e_2.a(builder, path, fill);
                arrowIcon = builder.b();
                ja.m1_2.a = arrowIcon;
            }
        } else {
            arrowIcon = ja.y0_2.c;
            if (arrowIcon == null) {
                j1.e_2 builder = new j1.e_2("Filled.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                f1.o0_2 fill = new f1.o0_2(f1.q_2.b);
                ArrayList path = new ArrayList();
                path.add(new j1.n_2(7.41f, 8.59f));
                path.add(new j1.m_2(12.0f, 13.17f));
                path.add(new j1.u_2(4.59f, -4.58f));
                path.add(new j1.m_2(18.0f, 10.0f));
                path.add(new j1.u_2(-6.0f, 6.0f));
                path.add(new j1.u_2(-6.0f, -6.0f));
                path.add(new j1.u_2(1.41f, -1.41f));
                path.add(j1.j_2.c);
                j1.e_2.a(builder, path, fill);
                arrowIcon = builder.b();
                ja.y0_2.c = arrowIcon;
            }
        }
        ui.g0(-492369756);
        Object K7 = ui.K();
        if (K7 == empty) {
            K7 = p7.a_2.z(new g2.e0_2(first, 0L, 6), policy);
            ui.t0(K7);
        }
        ui.u(false);
        p0.k1_2 firstState = (p0.k1_2) K7;
        ui.g0(-492369756);
        Object K8 = ui.K();
        if (K8 == empty) {
            K8 = p7.a_2.z(new g2.e0_2(second, 0L, 6), policy);
            ui.t0(K8);
        }
        ui.u(false);
        p0.k1_2 secondState = (p0.k1_2) K8;
        ui.g0(-492369756);
        Object K9 = ui.K();
        if (K9 == empty) {
            K9 = p7.a_2.z(new g2.e0_2(third, 0L, 6), policy);
            ui.t0(K9);
        }
        ui.u(false);
        p0.k1_2 thirdState = (p0.k1_2) K9;
        ui.g0(-492369756);
        Object K10 = ui.K();
        if (K10 == empty) {
            // The reference field always starts at "REF" and does not come from fourthValue, which
            // goes unchanged to MyViewModel.
            K10 = p7.a_2.z(new g2.e0_2("REF", 0L, 6), policy);
            ui.t0(K10);
        }
        ui.u(false);
        p0.k1_2 referenceState = (p0.k1_2) K10;
        ui.g0(-492369756);
        Object K11 = ui.K();
        if (K11 == empty) {
            K11 = p7.a_2.z(new g2.e0_2(fifth, 0L, 6), policy);
            ui.t0(K11);
        }
        ui.u(false);
        p0.k1_2 fifthState = (p0.k1_2) K11;
        ui.g0(-492369756);
        Object K12 = ui.K();
        if (K12 == empty) {
            K12 = p7.a_2.z(new g2.e0_2(seventh, 0L, 6), policy);
            ui.t0(K12);
        }
        ui.u(false);
        p0.k1_2 seventhState = (p0.k1_2) K12;
        ui.g0(-492369756);
        Object K13 = ui.K();
        if (K13 == empty) {
            K13 = p7.a_2.z(new g2.e0_2("", 0L, 6), policy);
            ui.t0(K13);
        }
        ui.u(false);
        p0.k1_2 extraFieldState = (p0.k1_2) K13;
        ui.g0(-492369756);
        Object K14 = ui.K();
        if (K14 == empty) {
            K14 = p7.a_2.z(Boolean.FALSE, policy);
            ui.t0(K14);
        }
        ui.u(false);
        p0.k1_2 optionState = (p0.k1_2) K14;
        ui.g0(-492369756);
        Object K15 = ui.K();
        // MyViewModel is built once from the state values at that moment, plus sixth, fourth and
        // mode. Later passes reuse it, so changes to these arguments after the first pass never
        // reach it.
        if (K15 == empty) {
            TypeFormulaire formType = unwrapFormType(typeState);
            g2.e0_2 firstField = unwrapFieldValue(firstState);
            g2.e0_2 secondField = unwrapFieldValue(secondState);
            g2.e0_2 referenceField = unwrapFieldValue(referenceState);
            g2.e0_2 seventhField = unwrapFieldValue(seventhState);
            String selectedCompte = (String) selectedCompteState.getValue();
            Intrinsics.checkNotNullExpressionValue(selectedCompte, "mSelectedCompteEmetteur");
            g2.e0_2 blankField = unwrapFieldValue(blankFieldState);
            g2.e0_2 fifthField = unwrapFieldValue(fifthState);
            g2.e0_2 extraField = unwrapFieldValue(extraFieldState);
            K15 = new MyViewModel(formType, firstField, secondField, referenceField, seventhField, selectedCompte, sixth, blankField, fourth, mode, fifthField, extraField);
            ui.t0(K15);
        }
        ui.u(false);
        MyViewModel model = (MyViewModel) K15;
        // Dialog visibility and the progress, logo, score and details values are read from the
        // model on every pass. They are passed to VerificationFormScreen, which can show them
        // through the dialog.
        boolean showDialog = model.getShowDialog();
        String progressState = model.getProgressState();
        int logoState = model.getLogoState();
        int scoreState = model.getScoreState();
        String detailsState = model.getDetailsState();
        ui.g0(-492369756);
        Object K16 = ui.K();
        if (K16 == empty) {
            K16 = p7.a_2.z(Boolean.FALSE, policy);
            ui.t0(K16);
        }
        ui.u(false);
        p0.k1_2 confirmState = (p0.k1_2) K16;
        long primaryColor = q5.f_2.t(R.color.colorPrimary, ui);
        ui.g0(773894976);
        ui.g0(-492369756);
        Object K17 = ui.K();
        if (K17 == empty) {
            // The coroutine context is built once inside a p0.l0 holder, and its field a is passed
            // to the screen content as coroutineScope.
            td.e_2 context = p0.b0_2.g(xc.k_2.a, ui);
            p0.l0 scopeHolder = new p0.l0(context);
            ui.t0(scopeHolder);
            K17 = scopeHolder;
        }
        ui.u(false);
        od.a0_2 coroutineScope = ((p0.l0) K17).a;
        ui.u(false);
        ui.g0(-492369756);
        Object K18 = ui.K();
        if (K18 == empty) {
            K18 = new x1_2();
            ui.t0(K18);
        }
        ui.u(false);
        x1_2 snackbarHostState = (x1_2) K18;
        long backgroundColor = androidx.compose.ui.graphics.a_2.d(241, 240, 245, 255);
        // The same snackbarHostState object goes to the snackbar slot and to
        // VerificationFormScreen, so the screen content and the snackbar slot share one host
        // object.
        androidx.compose.material3.k1_2.a(null, q5.f_2.u(ui, 919317892, new i4_2(activity, 4, primaryColor)), null, q5.f_2.u(ui, 1264146054, new z.p1_2(snackbarHostState, 11)), null, 0, backgroundColor, 0L, null, q5.f_2.u(ui, 2111812559, new VerificationFormScreen(model, thirdState, showDialog, activity, progressState, logoState, scoreState, detailsState, comptesNoms, selectedCompteState, sizeState, expandedState, arrowIcon, particulierState, typeState, fifthState, referenceState, coroutineScope, snackbarHostState, optionState, confirmState)), ui, 806882352, 437);
        b2_2 scope = ui.y();
        if (scope != null) {
            // PageContentLambda gets the resolved first through seventh strings together with the
            // original defaults. Blanked values therefore stay blank when the block runs again.
            scope.d = new PageContentLambda(mode, particulier, first, second, third, fourth, fifth, comptesBancaires, sixth, seventh, changed, defaults);
        }
    }

    /**
     * The stored value is cast and unboxed, so a null value throws NullPointerException and a
     * non-Boolean value throws ClassCastException.
     */
    public static final boolean unwrapBoolean(p0.k1_2 state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    /**
     * Reads the packed long a of the stored e1.f_2, the same type that seeds sizeState in
     * showDemandeForm.
     */
    public static final long unwrapColor(p0.k1_2 state) {
        return ((e1.f_2) state.getValue()).a;
    }

    /**
     * Only casts the stored value. A holder of another type throws ClassCastException here, in the
     * method that calls it and not where the holder was created.
     */
    public static final g2.e0_2 unwrapFieldValue(p0.k1_2 state) {
        return (g2.e0_2) state.getValue();
    }

    public static final g2.e0_2 unwrapFieldValueAlt(p0.k1_2 state) {
        return (g2.e0_2) state.getValue();
    }

    public static final g2.e0_2 unwrapFieldValueOther(p0.k1_2 state) {
        return (g2.e0_2) state.getValue();
    }

    public static final boolean unwrapFlag(p0.k1_2 state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    /**
     * Used on typeState when building MyViewModel, after typeState has been seeded from
     * particulierState.
     */
    public static final TypeFormulaire unwrapFormType(p0.k1_2 state) {
        return (TypeFormulaire) state.getValue();
    }

    /**
     * Every failure, including a non-numeric answer that makes Integer.parseInt throw
     * NumberFormatException, is caught as a Throwable, logged, and recorded through
     * setErreurTechnique with the message. The caller always gets a result object back.
     */
    public static final CreerEtEnvoyerRequeteEnvoiDDVResult sendDdvRequest(Context context, SMDdemande demande, SMDCompte compte) {
        LogSem.Companion.logInfo("SMD_1");
        CreerEtEnvoyerRequeteEnvoiDDVResult result = new CreerEtEnvoyerRequeteEnvoiDDVResult(-1, "");
        try {
            LogSem.Companion.logInfo("SMD_2");
            String idSem = compte.idSem;
            // The Association is looked up by the account's idSem among General.getAssociations().
            // If none matches, the exception message names no idSem, unlike the API-type check
            // below.
            Association association = General.getAssociation(idSem, General.getAssociations());
            if (association == null) {
                throw new Exception("Association introuvable");
            }
            LogSem.Companion.logInfo("SMD_3");
            if (!General.isApiAssociation(association)) {
                LogSem.Companion.logErrorWithStack("ERR_ASSO_NOT_API [IdSem:" + idSem + "]");
                throw new Exception("L'association " + idSem + " n'est pas de type API");
            }
            LogSem.Companion.logInfo("SMD_4");
            // The credential check runs before the token is read, and it is the only source of
            // accessToken passed to postSmdRequest.
            IdentityServerCommunication.IsCredentialAPIOKResult credentialResult = IdentityServerCommunication.INSTANCE.isCredentialAPIOK(association, context);
            if (!credentialResult.isOk()) {
                LogSem.Companion.logErrorWithStack("ERR_CREDENTIALS_API_KO [IdSem:" + idSem + "]");
                throw new Exception("Impossible de s'authentifier sur le serveur");
            }
            LogSem.Companion.logInfo("SMD_5");
            String accessToken = credentialResult.accessToken;
            // A token for which ja.y0_2.k0 returns true stops the send here, and postSmdRequest is
            // never called.
            if (ja.y0_2.k0(accessToken)) {
                LogSem.Companion.logErrorWithStack("ERR_NO_ACCESS_TOKEN");
                throw new Exception("Access Token non récupéré");
            }
            Intrinsics.checkNotNull(accessToken);
            // the sender account chosen on the form goes with the request, as the older screen sends it
            demande.idCompte = compte.IdCompte;
            EnvoyerDemandeSMDResult postResult = postSmdRequest(context, accessToken, association, demande);
            String erreurTechnique = postResult.getErreurTechnique();
            // A non-empty technical error from the post is rethrown so that the catch below
            // records it again on this result, which also logs it a second time.
            if (erreurTechnique != null && erreurTechnique.length() != 0) {
                throw new Exception(postResult.getErreurTechnique());
            }
            String rawResult = postResult.getRawResult();
            if (rawResult == null || rawResult.length() == 0) {
                LogSem.Companion.logErrorWithStack("ERR_NO_ANSWER_FROM_API");
                throw new Exception("Aucune réponse du serveur");
            }
            LogSem.Companion.logInfo("SMD_6");
            String rawResult2 = postResult.getRawResult();
            // The raw answer is parsed as a decimal int, so a value such as "1234" gives idDemande
            // 1234 and is stored with setIntIdDemande.
            Integer idDemande = rawResult2 != null ? Integer.valueOf(Integer.parseInt(rawResult2)) : null;
            Intrinsics.checkNotNull(idDemande);
            result.setIntIdDemande(idDemande);
        } catch (Throwable th) {
            LogSem.Companion.logThrowableWithStack(th);
            result.setErreurTechnique(th.getMessage());
        }
        return result;
    }

    /**
     * Failures are recorded on the result through setErreurTechnique and never thrown. A null
     * accessToken fails at length() with a NullPointerException and is handled the same way.
     */
    public static final EnvoyerDemandeSMDResult postSmdRequest(Context context, String accessToken, Association association, SMDdemande demande) {
        EnvoyerDemandeSMDResult result = new EnvoyerDemandeSMDResult();
        try {
            if (accessToken.length() == 0) {
                throw new Exception("ERR_00_MISSING_ACCESS_TOKEN");
            }
            // The endpoint is the API base URL for the association's ID_SEM followed by
            // "/sepamaildiamond/post".
            String url = General.getApiUrl(association.getID_SEM()) + "/sepamaildiamond/post";
            String body = new ob.n_2().h(demande);
            Intrinsics.checkNotNullExpressionValue(body, "body");
            // The serialised demande is sent with PostInfoAPI after v8.e_2.r wraps it with the
            // "application/json" media type from vb.a_2.e.
            String response = SeoAPI.PostInfoAPI(association, context, url, v8.e_2.r(body, vb.a_2.e("application/json")));
            Intrinsics.checkNotNullExpressionValue(response, "PostInfoAPI(a, applicationContext, url, rb)");
            // A response that md.l_2.T1 matches against "ERR" with false as its third argument
            // becomes the exception message. Any other response, including an empty one, is stored
            // as the raw result, so sendDdvRequest has to check for empty answers itself.
            if (!md.l_2.T1(response, "ERR", false)) {
                result.setRawResult(response);
            } else {
                throw new Exception(response);
            }
        } catch (Throwable th) {
            LogSem.Companion.logThrowableWithStack(th);
            result.setErreurTechnique(th.getMessage());
        }
        return result;
    }
}
