/*
 * Adds the trusted beneficiaries in two steps carried by one class. Mode 0 runs off the UI thread:
 * it casts the result to the beneficiary parameters and sends them with ajoutbenefs, using the
 * access token of the fragment's association. It then posts a new instance in mode 1 that carries
 * the server's answer as its result. Every other mode runs on the UI thread. An "OK" answer opens
 * MainActivity with the caller's message, while "500", any other text or a null answer hide the
 * loading state and show a message. That message appears as a snackbar on the anchor view, or as a
 * toast on the fallback view.
 */
package com.galneto.semv2.fragments;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galneto.lib.LogSem;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.lib.serveurapi.dsp2.DSP2ParamBeneficiaireConfiance;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import securestore.SecurePrefs;

import java.io.Serializable;

/**
 * Mode 0 sends the trusted beneficiaries to the server off the UI thread, then posts itself
 * back in mode 1, which shows the server's answer on the UI thread.
 */
public final class BeneficiaryAddTask implements Runnable {
    /**
     * 0 selects the network step and any other value selects the display step, so the instance
     * posted back uses 1.
     */
    public final int mode;
    public final fragment_dsp2_benefs fragment;
    /**
     * Holds the beneficiary parameters in mode 0 and the server's answer in the display step, so
     * one field serves both.
     */
    public final Object result;
    public final String message;
    public final TextView progressText;
    public final ProgressBar progressBar;
    public final LinearLayout loadingBloc;
    public final Button continueButton;
    public final View anchorView;
    public final View fallbackView;

    /**
     * The result is typed Serializable so that both the beneficiary parameters and a String answer
     * fit.
     */
    public BeneficiaryAddTask(fragment_dsp2_benefs fragment_dsp2_benefs, Serializable result, String message, TextView progressText, ProgressBar progressBar, LinearLayout loadingBloc, Button continueButton, View anchorView, View fallbackView, int mode) {
        this.mode = mode;
        this.fragment = fragment_dsp2_benefs;
        this.result = result;
        this.message = message;
        this.progressText = progressText;
        this.progressBar = progressBar;
        this.loadingBloc = loadingBloc;
        this.continueButton = continueButton;
        this.anchorView = anchorView;
        this.fallbackView = fallbackView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                DSP2ParamBeneficiaireConfiance confiance = (DSP2ParamBeneficiaireConfiance) result;
                String messageText = message;
                TextView textView = progressText;
                ProgressBar progressBar = this.progressBar;
                LinearLayout linearLayout = loadingBloc;
                Button button = continueButton;
                View coordinatorLayout = anchorView;
                View view = fallbackView;
                fragment.getClass();
                // Prepares a looper for this background thread before the blocking request.
                Looper.prepare();
                String ajoutbenefs = SeoAPI.ajoutbenefs(new SecurePrefs().getAccessToken(fragment.association.getID_SEM()), fragment.association, fragment.i(), confiance);
                LogSem.logD("NEW DSP2 Params bénf : Ajout de bénéf");
                // The views and message are handed on unchanged so the display step acts on the
                // same screen.
                fragment.K().runOnUiThread(new BeneficiaryAddTask(fragment, ajoutbenefs, messageText, textView, progressBar, linearLayout, button, coordinatorLayout, view, 1));
                return;
            default:
                String successText = message;
                int unused2 = fragment_dsp2_benefs.ZERO_VALUE;
                TextView textView2 = progressText;
                ProgressBar progressBar2 = this.progressBar;
                LinearLayout linearLayout2 = loadingBloc;
                Button button2 = continueButton;
                View coordinatorLayout2 = anchorView;
                View view2 = fallbackView;
                // A null answer means no reply was produced; the user is told the addition is
                // still in progress.
                if (result != null) {
                    fragment.getClass();
                    // On success the loading views are left as they are, because MainActivity is
                    // started and receives the message under the key "MESSAGE".
                    if (result.toString().equals("OK")) {
                        try {
                            LogSem.logD("NEW DSP2 Params bénf : Ajout de bénéf ok");
                            Intent intent = new Intent(fragment.K(), MainActivity.class);
                            intent.putExtra("MESSAGE", successText);
                            fragment.K().startActivity(intent);
                        } catch (Exception e) {
                            LogSem.logE(e);
                        }
                    } else if (result.toString().equals("500")) {
                        fragment_dsp2_benefs.hideLoading(textView2, progressBar2, linearLayout2, button2);
                        if (coordinatorLayout2 != null) {
                            Snackbar snackbar = Snackbar.make(coordinatorLayout2, "Veuillez réessayer ultérieurement. Si le problème persiste,contactez votre banque.", Snackbar.LENGTH_LONG);
                            snackbar.setBackgroundTint(fragment.l().getColor(R.color.red));
                            snackbar.setTextColor(fragment.l().getColor(R.color.white));
                            snackbar.setActionTextColor(fragment.l().getColor(R.color.blue));
                            snackbar.show();
                        } else {
                            Toast.makeText(view2.getContext(), "Veuillez réessayer ultérieurement. Si le problème persiste,contactez votre banque.", 1).show();
                        }
                    } else {
                        fragment_dsp2_benefs.hideLoading(textView2, progressBar2, linearLayout2, button2);
                        // Any other answer is shown as the server sent it, on the primary colour.
                        // A snackbar is skipped when the text is null.
                        String errorText = result.toString();
                        if (coordinatorLayout2 != null) {
                            if (errorText != null) {
                                Snackbar snackbar2 = Snackbar.make(coordinatorLayout2, errorText, Snackbar.LENGTH_LONG);
                                snackbar2.setBackgroundTint(fragment.l().getColor(R.color.colorPrimary));
                                snackbar2.setTextColor(fragment.l().getColor(R.color.white));
                                snackbar2.setActionTextColor(fragment.l().getColor(R.color.blue));
                                snackbar2.show();
                            }
                        } else {
                            // Without an anchor, the fallback view supplies the context for a long
                            // toast.
                            Toast.makeText(view2.getContext(), errorText, 1).show();
                        }
                    }
                } else {
                    fragment.getClass();
                    fragment_dsp2_benefs.hideLoading(textView2, progressBar2, linearLayout2, button2);
                    if (coordinatorLayout2 != null) {
                        Snackbar snackbar3 = Snackbar.make(coordinatorLayout2, "Ajout des bénéficiaires en cours...", Snackbar.LENGTH_LONG);
                        snackbar3.setBackgroundTint(fragment.l().getColor(R.color.colorPrimary));
                        snackbar3.setTextColor(fragment.l().getColor(R.color.white));
                        snackbar3.setActionTextColor(fragment.l().getColor(R.color.blue));
                        snackbar3.show();
                    } else {
                        Toast.makeText(view2.getContext(), "Ajout des bénéficiaires en cours...", 1).show();
                    }
                }
                return;
        }
    }
}
