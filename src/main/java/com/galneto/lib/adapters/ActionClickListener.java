/*
 * Handles a tap in one of two ways chosen by mode. With mode 0 it sends an activation request for
 * a beneficiary through its adapter, then closes the confirmation dialog and shows a progress
 * toast. With any other mode it takes the first association accepted by an AssociationFilter and
 * starts Dsp2AddActivity with the selected bank's URL, application id, bank code, challenge and
 * verifier. The three Object fields hold different types for each mode and are cast in onClick, so
 * the constructor arguments must match the mode given.
 */
package com.galneto.lib.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galneto.lib.FunctionalException;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.lib.serveurapi.dsp2.BanqueDSP2;
import com.galneto.semv2.AssociationFilter;
import com.galneto.semv2.Dsp2AddActivity;

public final class ActionClickListener implements View.OnClickListener
{
    /**
     * In mode 0, the BeneficiaireCompteAdapter that sends the request. Other modes do not read it.
     */
    public final Object source;
    /**
     * In mode 0, the Beneficiaire to validate. In other modes, the clicked View, used only for its
     * Context.
     */
    public final Object adapter;
    /**
     * In mode 0, the AlertDialog to dismiss. In other modes, the selected BanqueDSP2.
     */
    public final Object dialog;
    public final int mode;
    public ActionClickListener(Object source, Object item, Object dialog,int mode)
    {
        this.mode = mode;
        this.source = source;
        this.adapter = item;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view)
    {
        Beneficiaire item;
        AlertDialog dialog;

        // mode 0 validates a beneficiary, any other mode opens the DSP2 connection screen
        switch(mode)
        {
            case 0:
                BeneficiaireCompteAdapter adapt = (BeneficiaireCompteAdapter)this.source;
                item = (Beneficiaire)this.adapter;
                dialog = (AlertDialog)this.dialog;

                try
                {
                    // The request is sent first. If it throws, the dialog stays open, no toast
                    // appears and the error is only logged.
                    adapt.sendActivationRequest(item.getIdBenef(), item.getType(), item.getIdSem());
                    dialog.dismiss();
                    Toast t = Toast.makeText(adapt.context, "Validation en cours...", Toast.LENGTH_SHORT);
                    t.show();
                }
                catch (Throwable e)
                {
                    LogSem.logE(e);
                }
                break;

            default:
                View v = (View)this.adapter;
                BanqueDSP2 selected = (BanqueDSP2)this.dialog;
                Context context = v.getContext();
                String url = selected.Url;
                int idApplication = selected.IdApplication;
                String codeBanque = selected.CodeBanque;
                Intent intent = new Intent(context, Dsp2AddActivity.class);
                try
                {
                    // The first association matching the filter built with context and 1 is used.
                    // An empty list or no match gives null.
                    Association association = (Association) General.listeAssociations.stream()
                            .filter(new AssociationFilter(context, 1)).findFirst().orElse(null);
                    if (association == null)
                    {
                        // Thrown so that the catch below shows this message as a toast, and the
                        // activity is not started.
                        throw new FunctionalException("Aucune association Suite Mobile ne permet de rattacher un compte bancaire, veuillez contacter votre banque.");
                    }
                    // Extras are attached only once an association exists. idSem and the
                    // Association come from that association, and the other values come from the
                    // selected bank.
                    intent.putExtra("urlToken", url);
                    intent.putExtra("titre", "Nouvelle connexion");
                    intent.putExtra("idApplication", idApplication);
                    intent.putExtra("idSem", association.getID_SEM());
                    intent.putExtra("Association", association);
                    intent.putExtra("codeBanque", codeBanque);
                    intent.putExtra("codeChallenge", selected.CodeChallenge);
                    intent.putExtra("codeVerifier", selected.CodeVerifier);
                    LogSem.logD("New DSP2 Lancement du site " + url);
                    context.startActivity(intent);
                }
                catch (FunctionalException e)
                {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    // Any other failure, including one from startActivity, is only logged, so the
                    // tap has no visible effect.
                    LogSem.logE(e);
                }
                break;
        }
    }
}
