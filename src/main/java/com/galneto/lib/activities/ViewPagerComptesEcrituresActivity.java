/*
 * Shows cached accounts and ends the user's session after inactivity. onCreate reads the cached
 * extracts, ends the session and finishes if there are none, and otherwise stores them in static
 * state and turns the ID_COMPTE extra into a starting page index. onResume registers with General
 * and creates a new InactivityTimer, onUserInteraction restarts its countdown, and onPause cancels
 * it. HomePage keeps one ComptesViewModel across runs and refreshes it from the cache on each run.
 */
package com.galneto.lib.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.ComponentActivity;
import androidx.annotation.Keep;
import androidx.compose.material3.m2_2;

import app.beneficiary.CacheDataStore;

import com.galneto.lib.General;
import com.galneto.lib.classes.Compte;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timer.InactivityTimer;

import p0.a0_2;
import p0.b2_2;
import p0.i_2;
import p0.j_2;
import p0.k1_2;
import p0.o3_2;

import a1.m_2;
import q5.f_2;
import u.l0;
import uc.p_2;
import app.scroll2.d0_2;

import z.p1_2;

@Keep
public final class ViewPagerComptesEcrituresActivity extends ComponentActivity {
    public static final int $stable = 8;
    public static final ActivitiesUtil Companion = new ActivitiesUtil();
    /**
     * Static, so all instances share the list and it outlives any single activity; each onCreate
     * that finds cached data overwrites it.
     */
    public static final k1_2 listeComptes$delegate;
    /**
     * Zero-based index of the account whose id equals ID_COMPTE, otherwise 0; it holds -1 only
     * while onCreate is searching.
     */
    public static int intPositionPager;
    static final k1_2 workerID$delegate;
    private InactivityTimer inactivityTimer;

    static {
        o3_2 policy = o3_2.a;
        listeComptes$delegate = p7.a_2.z(p_2.a, policy);
        intPositionPager = -1;
        workerID$delegate = p7.a_2.z("", policy);
    }

    public final void HomePage(j_2 composer, final int i) {
        a0_2 composerImpl = (a0_2) composer;
        composerImpl.h0(1183985577);
        composerImpl.g0(-492369756);
        // Remembered view model, created on the first composition only
        Object remembered = composerImpl.K();
        if (remembered == i_2.a) {
            remembered = new ComptesViewModel();
            composerImpl.t0(remembered);
        }
        composerImpl.u(false);
        final ComptesViewModel comptesViewModel = (ComptesViewModel) remembered;
        Context applicationContext = getApplicationContext();
        // Read again on every run of HomePage so the model follows the current cache; a null
        // result leaves the model's previous value in place.
        ArrayList all_extraits = CacheDataStore.fetchAllExtraits(applicationContext);
        if (all_extraits != null) {
            comptesViewModel.getClass();
            comptesViewModel.comptes.setValue(all_extraits);
        }
        m2_2.a(androidx.compose.foundation.layout.d_2.d(m_2.c), null, 0L, 0L, 0.0f, 0.0f, null, f_2.u(composerImpl, -1027250428, new d0_2(10, this, comptesViewModel)), composerImpl, 12582918, 126);
        b2_2 scope = composerImpl.y();
        if (scope != null) {
            scope.d = new l0(i, 8, this);
        }
    }

    public static void onInactivityTimeout(ViewPagerComptesEcrituresActivity viewPagerComptesEcrituresActivity) {
        onResumeCleanup(viewPagerComptesEcrituresActivity);
    }

    /**
     * Cancels the timer only if one exists, then ends the session with the application context;
     * onInactivityTimeout reaches it too.
     */
    private static final void onResumeCleanup(ViewPagerComptesEcrituresActivity viewPagerComptesEcrituresActivity) {
        InactivityTimer inactivityTimer = viewPagerComptesEcrituresActivity.inactivityTimer;
        if (inactivityTimer != null) {
            inactivityTimer.cancel();
        }
        General.endSession(viewPagerComptesEcrituresActivity.getApplicationContext());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context applicationContext = getApplicationContext();
        List all_extraits = CacheDataStore.fetchAllExtraits(applicationContext);
        // No cached data means nothing to show, so the session ends and the activity closes before
        // any static state is touched.
        if (all_extraits == null) {
            General.endSession(getApplicationContext());
            finish();
            return;
        }
        Companion.getClass();
        listeComptes$delegate.setValue(all_extraits);
        int idCompte = getIntent().getIntExtra("ID_COMPTE", -1);
        // Reset first because the field is static and may still hold a value from an earlier
        // instance.
        intPositionPager = -1;
        if (idCompte != -1) {
            // Each item adds one before its id is compared, so the loop stops on the matching
            // index: with ids 5, 7, 9 and ID_COMPTE 7, item 5 gives 0, then item 7 gives 1 and
            // matches, leaving 1.
            Iterator it = ((List) listeComptes$delegate.getValue()).iterator();
            Compte compte;
            do {
                if (!it.hasNext()) {
                    intPositionPager = -1;
                    break;
                }
                compte = (Compte) it.next();
                intPositionPager++;
            } while (compte.getIdCompte() != idCompte);
        }
        // An empty list, no ID_COMPTE extra or an id not in the list leaves -1, which becomes the first page.
        if (intPositionPager < 0) {
            intPositionPager = 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        InactivityTimer inactivityTimer = this.inactivityTimer;
        inactivityTimer.cancel();
        General.onActivityPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        General.onActivityResumed(this);
        // Each resume builds a new timer in place of the one onPause cancelled.
        this.inactivityTimer = new InactivityTimer(new androidx.activity.d_2(this, 28));
        c.a_2.a(this, f_2.v(-1090272048, new p1_2(this, 12), true));
    }

    @Override
    public void onUserInteraction() {
        // The timer is null until the first onResume, so touches before then do nothing.
        InactivityTimer inactivityTimer = this.inactivityTimer;
        // Every touch re-arms the timer, so repeated touches while it is active restart the
        // countdown.
        if (inactivityTimer == null) {
            return;
        }
        inactivityTimer.active = true;
        Handler handler = inactivityTimer.handler;
        Runnable runnable = inactivityTimer.timeoutAction;
        handler.removeCallbacks(runnable);
        // Restart the countdown: 3 minutes without interaction
        handler.postDelayed(runnable, 180000L);
    }

    /**
     * Lets code outside this class write the static page index.
     */
    public static final void access$setIntPositionPager$cp(int intPositionPager) {
        ViewPagerComptesEcrituresActivity.intPositionPager = intPositionPager;
    }
}
