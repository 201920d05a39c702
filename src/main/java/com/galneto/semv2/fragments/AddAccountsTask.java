/*
 * Runs on a background executor thread. It reads the access token for the fragment's association,
 * posts a UI update to the main-thread handler, then makes the network calls in order. When there
 * are accounts to create, it sends them with ajoutcomptes and queues enqueueReleveWork. Otherwise
 * the answer is taken as "OK" and no call is made. The trusted beneficiaries are fetched in both
 * cases, and everything is handed to AccountsResultUpdater on the UI thread.
 */
package com.galneto.semv2.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galneto.lib.LogSem;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.lib.serveurapi.dsp2.DSP2ComptesSocietes;
import com.galneto.lib.serveurapi.dsp2.DSP2ParamBeneficiaireConfiance;
import com.galneto.lib.workers.WorkerScheduler;
import securestore.SecurePrefs;

/**
 * Sends the selected accounts to the server (unless there is nothing to create), fetches the
 * trusted beneficiaries and hands the outcome back to the UI thread.
 */
public final class AddAccountsTask implements Runnable {
    public final fragment_dsp2_comptes fragment;
    /**
     * Bound to the main looper by the caller, so what is posted here runs on the UI thread while
     * this thread waits on the network.
     */
    public final Handler handler;
    public final LinearLayout loadingDsp2Layout;
    public final Button button;
    /**
     * True only when neither a selection nor any account exists; then no accounts are sent.
     */
    public final boolean noAccountsToCreate;
    public final DSP2ComptesSocietes societes;
    public final LinearLayout loadingBloc;
    public final TextView progressText;
    public final RelativeLayout contentLayout;
    public final String message;
    public final int[] colors;
    public final View anchorView;
    public final View fallbackView;

    public AddAccountsTask(fragment_dsp2_comptes fragment_dsp2_comptes, Handler handler, LinearLayout loadingDsp2Layout, Button button, boolean noAccountsToCreate, DSP2ComptesSocietes societes, LinearLayout loadingBloc, TextView progressText, RelativeLayout contentLayout, String message, int[] colors, View anchorView, View fallbackView) {
        this.fragment = fragment_dsp2_comptes;
        this.handler = handler;
        this.loadingDsp2Layout = loadingDsp2Layout;
        this.button = button;
        this.noAccountsToCreate = noAccountsToCreate;
        this.societes = societes;
        this.loadingBloc = loadingBloc;
        this.progressText = progressText;
        this.contentLayout = contentLayout;
        this.message = message;
        this.colors = colors;
        this.anchorView = anchorView;
        this.fallbackView = fallbackView;
    }

    @Override
    public final void run() {
        LinearLayout linearLayout = loadingDsp2Layout;
        Button button = this.button;
        LinearLayout layoutLoading = loadingBloc;
        TextView textView = progressText;
        RelativeLayout layoutContentDSP2 = contentLayout;
        String text = message;
        final int[] colorId = colors;
        View coordinatorLayout = anchorView;
        View view = fallbackView;
        int unused = fragment_dsp2_comptes.ZERO_VALUE;
        final fragment_dsp2_comptes f = fragment;
        f.getClass();
        // Prepares a looper for this worker thread before the calls below.
        Looper.prepare();
        String accessToken = new SecurePrefs().getAccessToken(f.association.getID_SEM());
        // Posted before the blocking calls so the UI update can happen while they run; it receives
        // the fragment, the loading layout and the button.
        handler.post(new androidx.emoji2.text.m_2(f, linearLayout, button, 17));
        // Example: with nothing to create the answer is "OK", so the result screen goes straight
        // on to the beneficiaries step.
        String response = noAccountsToCreate ? "OK" : SeoAPI.ajoutcomptes(accessToken, f.association, f.i(), societes);
        if (!noAccountsToCreate) {
            WorkerScheduler.enqueueReleveWork(f.L(), true, 3);
        }
        LogSem.logD("NEW DSP2 Params Compte : récup béné de confiance");
        // Uses the identifiers of the fragment's comptesSocietes, not those of the societes object
        // sent above.
        DSP2ParamBeneficiaireConfiance beneficiaires = SeoAPI.getTrustedBeneficiaires(accessToken, f.association, f.i(), f.comptesSocietes.IdDsp2Profil, f.comptesSocietes.IdServeur);
        // The accounts layout and button are passed on so that a failure can show the button
        // again.
        f.K().runOnUiThread(new AccountsResultUpdater(f, response, layoutLoading, textView, layoutContentDSP2, text, colorId, beneficiaires, linearLayout, button, coordinatorLayout, view));
    }
}
