/*
 * Handles a click on a beneficiary row action for BeneficiaireCompteAdapter, branching on the
 * action code fixed at construction. Code 0 opens a confirmation popup naming the beneficiary,
 * whose accept button hands the beneficiary on to ActionClickListener. Every other code opens
 * SMDActivite for that beneficiary, but only when General.comptesSMD holds at least one account;
 * otherwise a toast is shown.
 */
package com.galneto.lib.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.activities.SMDActivite;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;

public final class BeneficiaireActionListener implements View.OnClickListener {
    public final int action;
    public final BeneficiaireCompteAdapter fragment;
    public final Beneficiaire beneficiaire;

    public BeneficiaireActionListener(BeneficiaireCompteAdapter fragment, Beneficiaire beneficiaire, int action) {
        this.action = action;
        this.fragment = fragment;
        this.beneficiaire = beneficiaire;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Beneficiaire beneficiaire = this.beneficiaire;
        BeneficiaireCompteAdapter fragment = this.fragment;
        switch (action) {
            case 0:
                Context context = fragment.context;
                View popupView = LayoutInflater.from(context).inflate(R.layout.popup_validation, null);
                AlertDialog alertDialogCreate = new AlertDialog.Builder(context).create();
                alertDialogCreate.setView(popupView);
                ((TextView) popupView.findViewById(R.id.tv_header_popup)).setText("Validation");
                ((TextView) popupView.findViewById(R.id.tv_header_detail_popup)).setText("Êtes-vous sur de valider le bénéficiaire " + beneficiaire.getNom() + "?");
                // Only the accept button carries on, to ActionClickListener with code 0; the
                // refuse and ok buttons just dismiss the dialog, each with its own code.
                popupView.findViewById(R.id.btn_valider_fichier_popup).setOnClickListener(new ActionClickListener(fragment, beneficiaire, alertDialogCreate, 0));
                popupView.findViewById(R.id.btn_refuser_fichier_popup).setOnClickListener(new DismissDialogClickListener(alertDialogCreate, 4));
                popupView.findViewById(R.id.ok_popup).setOnClickListener(new DismissDialogClickListener(alertDialogCreate, 5));
                alertDialogCreate.show();
                break;
            // Any action other than 0 lands here, so there is no separate code for opening
            // SMDActivite.
            default:
                fragment.getClass();
                int idBenef = beneficiaire.getIdBenef();
                String idSem = beneficiaire.getIdSem();
                Context activityContext = fragment.context;
                try {
                    // A null or empty account list shows the NoSepamailAccount toast instead of
                    // starting the activity.
                    ArrayList comptes = General.comptesSMD;
                    if (comptes != null && comptes.size() != 0) {
                        Intent intent = new Intent(activityContext, (Class<?>) SMDActivite.class);
                        // SMDActivite receives the beneficiary only through these two extras, the
                        // int id and the string idSem.
                        intent.putExtra("idBenef", idBenef);
                        intent.putExtra("idSem", idSem);
                        activityContext.startActivity(intent);
                        break;
                    } else {
                        Toast.makeText(activityContext, R.string.NoSepamailAccount, 1).show();
                    }
                } catch (Exception e) {
                    // The exception text is appended with no separator, so a bare
                    // NullPointerException gives the message "Erreur lors de la
                    // verificationjava.lang.NullPointerException".
                    Toast.makeText(activityContext, "Erreur lors de la verification".concat(String.valueOf(e)), 0).show();
                    LogSem.logE(e);
                }
                break;
        }
    }
}
