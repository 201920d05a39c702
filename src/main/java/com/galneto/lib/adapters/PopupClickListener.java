/*
 * Handles the confirm button of three kinds of popup, with loosely typed fields so one class can
 * serve each adapter. Kind 0 renames an association in AssociationAdapter. Kind 1 hands everything
 * to RVDSP2ParametrageBenefAdapter.submitNewSociete. Any other kind adds a company for
 * DSP2ComptesAdapter on a background thread. view, value and dialog are cast according to kind, so
 * the constructor arguments must match the kind or the click throws ClassCastException.
 */
package com.galneto.lib.adapters;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.serveurapi.dsp2.SocieteDSP2;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.adapters.AddSocieteTask;
import com.galneto.semv2.adapters.DSP2ComptesAdapter;
import com.galneto.semv2.adapters.RVDSP2ParametrageBenefAdapter;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PopupClickListener implements View.OnClickListener
{
    // selects the adapter type and the action performed on click
    public final int kind;

    public final RecyclerView.Adapter adapter;
    public final View view;
    public final Object value;
    public final int position;
    /**
     * AlertDialog for kind 0, PopupWindow for the other kinds.
     */
    public final Object dialog;

    public PopupClickListener(RecyclerView.Adapter adapter, View view, Object value, int position, Object dialog, int kind)
    {
        this.kind = kind;

        this.adapter = adapter;
        this.view = view;
        this.value = value;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        switch (this.kind)
        {
            case 0:
                final AssociationAdapter adapter = (AssociationAdapter)this.adapter;
                final EditText editText = (EditText)this.view;
                final Association association = (Association)this.value;
                final AlertDialog dialog = (AlertDialog)this.dialog;
                String strEditText = "";

                try
                {
                    // If editText is null, the exception is swallowed and the name stays empty, so
                    // it is handled like an empty entry.
                    strEditText = editText.getText().toString();
                } catch (Exception ex)
                {
                }

                // Only the exact empty string is refused; a name made only of spaces is accepted.
                if (strEditText.equals(""))
                    Toast.makeText(adapter.context, "Veuillez renseigner un nom d'association valide", Toast.LENGTH_SHORT).show();
                else
                {
                    // The global association found by ID_SEM is renamed as well as the adapter's
                    // copy, because the saved preference is built from General.listeAssociations.
                    Association savedAssociation = General.getAssociationById(association.getID_SEM(), General.listeAssociations);

                    if (savedAssociation != null)
                        savedAssociation.setLIBELLE_SEV2(strEditText);
                    adapter.associations.get(this.position).setLIBELLE_SEV2(strEditText);
                    adapter.notifyItemChanged(this.position);

                    try
                    {
                        // A saving failure is only logged; the in-memory rename stays.
                        General.savePreference("LISTE_ASSOCIATIONS", General.serializeAssociations(General.listeAssociations));
                    } catch (Exception ex) { LogSem.logE(ex); }

                    // The list is reloaded after saving, replacing the objects just renamed.
                    General.listeAssociations = General.loadAssociations();
                }

                // The dialog closes whether or not a valid name was entered.
                dialog.dismiss();
                break;

            case 1:
                RVDSP2ParametrageBenefAdapter.submitNewSociete((RVDSP2ParametrageBenefAdapter)this.adapter, (View)this.view, (View)this.value, this.position, (PopupWindow)this.dialog, v);
                break;

            default:
                DSP2ComptesAdapter dspAdapter = (DSP2ComptesAdapter)this.adapter;
                final View rootLayout = (View)this.value;
                final int pos = this.position;
                final PopupWindow popupWindow = (PopupWindow)this.dialog;

                ArrayList listeSocietes = DSP2ComptesAdapter.societes;

                // A new single-thread executor for each click; shutdown right after execute lets
                // the queued task finish and then releases the thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // A Handler bound to the main looper gives the background task a way to post work
                // back to the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());

                // A one-element array gives the task a mutable slot for its result.
                final SocieteDSP2[] societeResult = {null};

                EditText compteEditText = ((TextInputLayout) this.view.findViewById(R.id.txtInputCompte)).getEditText();
                // Throws NullPointerException right away if the txtInputCompte layout holds no
                // edit text.
                Objects.requireNonNull(compteEditText);
                // Trimmed so leading and trailing spaces do not become part of the company name.
                String nomSociete = compteEditText.getText().toString().trim();
                executor.execute(new AddSocieteTask(dspAdapter, societeResult, v, nomSociete, handler, rootLayout, pos, popupWindow, 1));
                executor.shutdown();
                break;
        }
    }
}
