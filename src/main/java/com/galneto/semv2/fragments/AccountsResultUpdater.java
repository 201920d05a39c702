/*
 * Runs on the UI thread after the background account upload and turns the server's answer into
 * visible state and a message. An "OK" answer swaps the content for the loading block, sets the
 * shared colour to green and lets the fragment's goToBeneficiaries supply the message text. "500"
 * and any other answer bring the content back, hide the loading block and show the button in place
 * of the accounts layout. The colour travels in the one-element colors array, so a branch that
 * does not write it keeps the colour the caller chose. The message goes to a snackbar on the
 * anchor view, or to a toast on the fallback view when there is no anchor.
 */
package com.galneto.semv2.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galneto.lib.LogSem;
import com.galneto.lib.serveurapi.dsp2.DSP2ParamBeneficiaireConfiance;
import com.galneto.pulceomobile.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shows the outcome of adding the accounts on the UI thread and, on success, moves on to the
 * trusted beneficiaries.
 */
public final class AccountsResultUpdater implements Runnable {
    public final fragment_dsp2_comptes fragment;
    /**
     * Server answer from AddAccountsTask: null, "OK", "500" or any other text, which is then shown
     * as it is.
     */
    public final Object result;
    public final LinearLayout loadingBloc;
    public final TextView progressText;
    public final RelativeLayout contentLayout;
    public final String message;
    /**
     * One-element array whose first slot holds the colour resource for the snackbar background.
     * The OK and 500 branches write it, and the end of run reads it.
     */
    public final int[] colors;
    public final DSP2ParamBeneficiaireConfiance beneficiaries;
    public final LinearLayout accountsLayout;
    public final Button button;
    public final View anchorView;
    public final View fallbackView;

    public AccountsResultUpdater(fragment_dsp2_comptes fragment_dsp2_comptes, String result, LinearLayout loadingBloc, TextView progressText, RelativeLayout contentLayout, String message, int[] colors, DSP2ParamBeneficiaireConfiance beneficiaries, LinearLayout accountsLayout, Button button, View anchorView, View fallbackView) {
        this.fragment = fragment_dsp2_comptes;
        this.result = result;
        this.loadingBloc = loadingBloc;
        this.progressText = progressText;
        this.contentLayout = contentLayout;
        this.message = message;
        this.colors = colors;
        this.beneficiaries = beneficiaries;
        this.accountsLayout = accountsLayout;
        this.button = button;
        this.anchorView = anchorView;
        this.fallbackView = fallbackView;
    }

    @Override
    public final void run() {
        DSP2ParamBeneficiaireConfiance confiance;
        fragment_dsp2_comptes dsp2_comptes = fragment;
        int unused = fragment_dsp2_comptes.ZERO_VALUE;
        dsp2_comptes.getClass();
        Object response = result;
        String text = message;
        TextView textView = progressText;
        LinearLayout loadingAll = loadingBloc;
        Button button = this.button;
        RelativeLayout rl_content = contentLayout;
        LinearLayout ll_newCompte = accountsLayout;
        int[] colorId = colors;
        DSP2ParamBeneficiaireConfiance paramBeneficiaire = beneficiaries;
        View coordinatorLayout = anchorView;
        View view = fallbackView;
        // A null answer leaves the layouts untouched and only reports that the addition is still
        // in progress.
        if (response != null) {
            if (response.toString().equals("OK")) {
                if (loadingAll != null) {
                    if (rl_content != null) {
                        rl_content.setVisibility(View.GONE);
                    }
                    loadingAll.setVisibility(View.VISIBLE);
                    if (textView != null) {
                        textView.setText("Récupération des bénéficiaires");
                    }
                }
                try {
                    LogSem.logD("NEW DSP2 Params Compte : Ajout des comptes OK");
                    try {
                        // Green is set before the call, so the snackbar is green even when
                        // goToBeneficiaries throws and the text stays as the caller's message.
                        colorId[0] = R.color.green;
                        confiance = paramBeneficiaire;
                        // The fragment's returned string replaces the message; a null return means
                        // no snackbar is shown below.
                        text = dsp2_comptes.goToBeneficiaries(confiance, text, dsp2_comptes.association);
                    } catch (Exception e2) {
                        LogSem.logE(e2);
                    }
                } catch (Exception e1) {
                    text = "";
                    LogSem.logE(e1);
                }
            } else if (response.toString().equals("500")) {
                // The button replaces the accounts layout only when that layout exists, so the
                // user gets a way to try again.
                if (ll_newCompte != null) {
                    ll_newCompte.setVisibility(View.GONE);
                    if (button != null) {
                        button.setVisibility(View.VISIBLE);
                    }
                }
                if (rl_content != null) {
                    rl_content.setVisibility(View.VISIBLE);
                }
                if (loadingAll != null) {
                    loadingAll.setVisibility(View.GONE);
                }
                colorId[0] = R.color.red;
                text = "Veuillez réessayer ultérieurement. Si le problème persiste,contactez votre banque.";
            } else {
                if (ll_newCompte != null) {
                    ll_newCompte.setVisibility(View.GONE);
                    if (button != null) {
                        button.setVisibility(View.VISIBLE);
                    }
                }
                if (rl_content != null) {
                    rl_content.setVisibility(View.VISIBLE);
                }
                if (loadingAll != null) {
                    loadingAll.setVisibility(View.GONE);
                }
                // Any other answer is the server's own text, shown with the colour already in
                // colorId[0].
                text = response.toString();
            }
        } else {
            text = "Ajout des comptes en cours...";
        }
        // With an anchor, the snackbar is used and a null text shows nothing. Without one, a toast
        // on the fallback view is used instead.
        if (coordinatorLayout != null) {
            if (text != null) {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, text, Snackbar.LENGTH_LONG);
                snackbar.setBackgroundTint(dsp2_comptes.l().getColor(colorId[0]));
                snackbar.setTextColor(dsp2_comptes.l().getColor(R.color.white));
                snackbar.setActionTextColor(dsp2_comptes.l().getColor(R.color.blue));
                snackbar.show();
                return;
            }
            return;
        }
        // 1 is the long toast duration.
        Toast.makeText(view.getContext(), text, 1).show();
    }
}
