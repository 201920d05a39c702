/*
 * Runs the confirmed action from a file popup. Kind 0 accepts the Fichier through the owner
 * adapter. Any other kind marks the file refused, stamps the current date and passes it to
 * processFichier with ValidationAction.Refuser. The dialog closes only after the action completes;
 * exceptions are logged and leave it open.
 */
package com.galneto.lib.adapters;

import android.app.AlertDialog;
import android.view.View;

import com.galneto.lib.LogSem;
import com.galneto.lib.General;
import com.galneto.lib.classes.Fichier;
import com.galneto.semv2.MainActivity;
import com.galneto.semv2.ValidationAction;

import java.util.ArrayList;
import java.util.Date;

import flux.FluxAction;

public final class FichierActionListener implements View.OnClickListener
{
    // 0: accept the file, otherwise: refuse it
    public final int kind;

    public final FichierAdapter2 owner;
    public final Fichier fichier;
    public final AlertDialog dialog;

    public FichierActionListener(FichierAdapter2 owner, Fichier fichier, AlertDialog dialog, int kind)
    {
        this.kind = kind;

        this.owner = owner;
        this.fichier = fichier;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        switch (this.kind)
        {
            case 0:
                try
                {
                    // The dialog stays open when acceptFichier returns false.
                    boolean isFileAccepted = this.owner.acceptFichier(this.fichier);

                    if (isFileAccepted)
                    {
                        this.dialog.dismiss();
                        ArrayList fichiers = General.fileList;
                    }
                } catch (Exception ex)
                {
                    LogSem.logE(ex);
                }

                break;

            default:
                try
                {
                    // The owner's context must be the MainActivity; otherwise the cast throws
                    // before the file is touched, and the exception is only logged.
                    MainActivity activity = (MainActivity)this.owner.context;
                    // Action and date are set on the file before processFichier receives it.
                    this.fichier.setEnumAction(FluxAction.REFUSED);
                    this.fichier.setDateAction(new Date());

                    this.owner.processFichier(this.fichier, ValidationAction.Refuser, this.owner.context, activity);
                    // Dismissed only after processing returns without throwing.
                    this.dialog.dismiss();
                    ArrayList fichiers = General.fileList;
                } catch (Exception ex)
                {
                    LogSem.logE(ex);
                }

                break;
        }
    }
}
