/*
 * Routes a click on a file to one of FichierAdapter2's flows, chosen by kind. Kinds 0 and 1 open
 * FichierDetailsFragment in content_main with slide transitions and a back-stack entry. Kind 2,
 * and any kind not listed, shows the validation popup. Kinds 3 and 4 open the signature dialog
 * with false and true. Kind 5 first asks whether to sign or validate. For kinds 0 and 1, the
 * owner's context must be MainActivity.
 */
package com.galneto.lib.adapters;

import android.app.AlertDialog;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galneto.lib.classes.Fichier;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.MainActivity;
import com.galneto.semv2.fragments.FichierDetailsFragment;

public final class FichierClickListener implements View.OnClickListener
{
    // selects the action performed on click
    public final int kind;

    public final FichierAdapter2 owner;
    public final Fichier fichier;

    public FichierClickListener(FichierAdapter2 owner, Fichier fichier, int kind)
    {
        this.kind = kind;

        this.owner = owner;
        this.fichier = fichier;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
            case 1:
                FichierDetailsFragment detailsFragment = new FichierDetailsFragment(this.fichier, this.owner.context);
                // Casting the context to MainActivity is what gives access to the support fragment
                // manager.
                FragmentManager fragmentManager = ((MainActivity)this.owner.context).getSupportFragmentManager();
                FragmentTransaction trans = fragmentManager.beginTransaction();
                // Each of these four calls gets a 200 ms slide, two toward END and two toward
                // START.
                detailsFragment.P(new Slide(Gravity.END).setDuration(200));
                detailsFragment.Q(new Slide(Gravity.START).setDuration(200));
                detailsFragment.T(new android.transition.Slide(Gravity.START).setDuration(200));
                detailsFragment.U(new android.transition.Slide(Gravity.END).setDuration(200));
                // The back-stack entry lets Back return to the list instead of leaving; the
                // fragment is tagged DETAIL.
                trans.addToBackStack(null);
                trans.replace(R.id.content_main, detailsFragment, "DETAIL");
                trans.commit();
                break;

            case 2:
                this.owner.showValidationPopup(this.fichier);
                break;

            case 3:
                this.owner.showSignatureDialog(this.fichier, false);
                break;

            case 4:
                this.owner.showSignatureDialog(this.fichier, true);
                break;

            case 5:
                AlertDialog.Builder alert = new AlertDialog.Builder(this.owner.context);
                alert.setTitle("Signature ou Validation");
                alert.setMessage("Souhaitez-vous signer ou bien valider ce fichier ?");

                // Sign and validate go to DialogActionClickListener kinds 0 and 1 for this file,
                // while cancel only dismisses.
                alert.setPositiveButton(R.string.signer, new DialogActionClickListener(0, this.owner, fichier));
                alert.setNegativeButton(R.string.valider, new DialogActionClickListener(1, this.owner, fichier));
                alert.setNeutralButton(R.string.annuler, new DismissCancelDialogListener(0));
                alert.show();

                break;

            default:
                this.owner.showValidationPopup(this.fichier);
                break;
        }
    }
}
