/*
 * Handles the buttons of the beneficiary validation dialog built by BeneficiaireClickListener mode
 * 4. Mode 0 calls activateBenefs and closes the dialog only when it returns true, so a false
 * result keeps the dialog open for another try. An exception is shown in a long toast and logged,
 * which also leaves the dialog open. Any other mode closes the dialog and takes each entry of
 * removedBenefs back out of selectedBenefs, undoing the merge done before the dialog opened.
 */
package com.galneto.semv2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Beneficiaire;

public final class ValidationDialogClickListener implements View.OnClickListener {
    // 0: confirm activation, otherwise cancel it
    public final int mode;
    public final BeneficiaireActivity activity;
    public final AlertDialog dialog;

    public ValidationDialogClickListener(BeneficiaireActivity activity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                try {
                    if (activity.activateBenefs()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                    LogSem.logE(e);
                }
            }
            default -> {
                dialog.dismiss();
                if (activity.removedBenefs.size() > 0) {
                    for (Beneficiaire benef : activity.removedBenefs) {
                        // This also removes an entry that was already in selectedBenefs before the
                        // merge; for example, selected [A] with removed [A] ends as [].
                        activity.selectedBenefs.remove(benef);
                    }
                }
            }
        }
    }
}
