/*
 * Handles clicks on the beneficiary details screen, with one listener class serving several views
 * and the behaviour chosen by the action code given at construction. Code 0 posts a delayed
 * ActivityActionRunnable, code 1 opens SMDActivite for the beneficiary when SMD accounts exist,
 * and any other code sends an activation request for the beneficiary and then starts MainActivity.
 * Exceptions in code 1 and in the other codes are logged and swallowed.
 */
package com.galneto.semv2.fragments;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.activities.SMDActivite;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.lib.serveurapi.DemandeActivationBeneficiaire;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.ActivityActionRunnable;
import com.galneto.semv2.MainActivity;

import activation.ActivationRequestSender;

import java.util.ArrayList;

public final class BeneficiaireClickListener implements View.OnClickListener {
    /**
     * Set by BeneficiaireDetailsFragment: 0 for the toolbar navigation icon, 1 for the Sepamail
     * check button and 2 for the activation button.
     */
    public final int action;
    public final BeneficiaireDetailsFragment fragment;

    public BeneficiaireClickListener(BeneficiaireDetailsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BeneficiaireDetailsFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // Does nothing when F is null; otherwise runs ActivityActionRunnable with code 9
                // after 300 ms on the current thread's looper.
                if (fragment.F == null) return;
                new Handler().postDelayed(new ActivityActionRunnable(fragment, 9), 300L);
                break;
            }
            case 1: {
                Beneficiaire beneficiaire = fragment.beneficiaire;
                try {
                    ArrayList accounts = General.comptesSMD;
                    // A null or empty General.comptesSMD falls through to the toast instead of
                    // opening SMDActivite; duration 1 is Toast.LENGTH_LONG.
                    if (accounts != null && accounts.size() != 0) {
                        Intent intent = new Intent(fragment.g(), SMDActivite.class);
                        intent.putExtra("idSem", beneficiaire.getIdSem());
                        intent.putExtra("idBenef", beneficiaire.getIdBenef());
                        fragment.W(intent);
                        break;
                    }
                    Toast.makeText(fragment.context, R.string.NoSepamailAccount, 1).show();
                    break;
                }
                catch (Exception e) {
                    LogSem.logE(e);
                    break;
                }
            }
            default: {
                Beneficiaire beneficiaire = fragment.beneficiaire;
                try {
                    ArrayList<DemandeActivationBeneficiaire> list = new ArrayList<>();
                    // A null beneficiary id makes intValue throw, which the catch logs, and
                    // MainActivity is then not started.
                    list.add(new DemandeActivationBeneficiaire(beneficiaire.getIdBenef().intValue(), beneficiaire.getType(), beneficiaire.getIdSem()));
                    ActivationRequestSender.sendActivationRequests(fragment.L(), list);
                    fragment.W(new Intent(fragment.context, MainActivity.class));
                    break;
                }
                catch (Exception e) {
                    LogSem.logE(e);
                    break;
                }
            }
        }
    }
}
