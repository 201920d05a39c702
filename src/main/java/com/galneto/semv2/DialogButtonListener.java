/*
 * Runs the action of one dialog button over the flux entries selected in FichierActivity, chosen
 * by the code given at construction. Code 0 refuses every selected entry and starts a
 * RefuseFluxTask for them. Code 2 asks the activity to accept all files. Any other code closes the
 * dialog and takes the entries of fluxToRemove out of the selection.
 */
package com.galneto.semv2;

import android.app.AlertDialog;
import android.view.View;

import flux.FluxAction;
import com.galneto.lib.classes.FluxAValider;

import java.util.ArrayList;

public final class DialogButtonListener implements View.OnClickListener {
    public final FichierActivity activity;

    public final int action;

    public final AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            // Codes other than 0 and 2 land here. The dialog closes first, then each entry of
            // fluxToRemove leaves fluxSelectionnes. The cast requires the list to be an ArrayList.
            default:
                this.dialog.dismiss();
                if (this.activity.fluxToRemove.size() > 0) {
                    for (FluxAValider fluxAValider : (ArrayList<FluxAValider>) this.activity.fluxToRemove)
                        this.activity.fluxSelectionnes.remove(fluxAValider);
                }
                break;
            case 2:
                try {
                    if (this.activity.acceptAllFiles())
                        this.dialog.dismiss();
                } catch (Exception exception) {
                    // The dialog stays open on failure
                }
                break;
            case 1:
                this.dialog.dismiss();
                if (this.activity.fluxToRemove.size() > 0) {
                    for (FluxAValider fluxAValider : (ArrayList<FluxAValider>) this.activity.fluxToRemove)
                        this.activity.fluxSelectionnes.remove(fluxAValider);
                }
                break;
            case 0:
                // Each selected entry is marked REFUSED and dropped from fluxAValider before the
                // task is started.
                for (FluxAValider fluxAValider : (ArrayList<FluxAValider>) this.activity.fluxSelectionnes) {
                    fluxAValider.setEnumAction(FluxAction.REFUSED);
                    this.activity.fluxAValider.remove(fluxAValider);
                }
                try {
                    (new RefuseFluxTask(this.activity, this.activity.fluxSelectionnes)).execute(new String[0]);
                    this.activity.resetView();
                    this.activity.setupFichiersToolbar();
                } catch (Exception exception) {
                    // Returning here skips the dismiss, so a failure to start the task or rebuild
                    // the view leaves the dialog open.
                    return;
                }
                this.dialog.dismiss();
                break;
        }
    }

    public DialogButtonListener(FichierActivity param1FichierActivity, AlertDialog param1Dialog, int param1Int) {
        this.action = param1Int;
        this.activity = param1FichierActivity;
        this.dialog = param1Dialog;
    }
}
