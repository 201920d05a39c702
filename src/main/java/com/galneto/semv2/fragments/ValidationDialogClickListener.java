/*
 * Handles the refuse and validate buttons of a validation dialog for the file shown by
 * FichierDetailsFragment. Code 0 marks the file REFUSED and any other code ACCEPTED; both record
 * the current date, call performAction with the matching ValidationAction, then call showToast
 * with the dialog, a success flag and the matching message.
 */
package com.galneto.semv2.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.galneto.pulceomobile.R;
import com.galneto.semv2.ValidationAction;

import flux.FluxAction;

import java.util.Date;

public final class ValidationDialogClickListener implements View.OnClickListener {
    public final int action;
    public final FichierDetailsFragment fragment;
    public final AlertDialog dialog;

    public ValidationDialogClickListener(FichierDetailsFragment fragment, AlertDialog dialog, int action) {
        this.action = action;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AlertDialog dialog = this.dialog;
        // Stays false if any of the three steps throws, so showToast is told of the failure while
        // the exception itself is swallowed.
        boolean success = false;
        FichierDetailsFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                try {
                    fragment.fichier.setEnumAction(FluxAction.REFUSED);
                    // The action and date are set before performAction, so a failure there leaves
                    // them already changed on the file.
                    fragment.fichier.setDateAction(new Date());
                    fragment.performAction(ValidationAction.Refuser);
                    success = true;
                }
                catch (Exception exception) {
                }
                fragment.showToast(dialog, success, fragment.m(R.string.flux_refuse));
                break;
            }
            default: {
                try {
                    fragment.fichier.setEnumAction(FluxAction.ACCEPTED);
                    fragment.fichier.setDateAction(new Date());
                    fragment.performAction(ValidationAction.Valider);
                    success = true;
                }
                catch (Exception exception) {
                }
                fragment.showToast(dialog, success, fragment.m(R.string.flux_valide));
            }
        }
    }
}
