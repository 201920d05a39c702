/*
 * Binds one account card for BeneficiaireCompteAdapter and opens ViewPagerComptesEcrituresActivity
 * for the tapped account. The constructor looks up the card's views once and registers the holder
 * as click listener on the ll_card_compte layout. onClick maps the holder's current position back
 * to a Compte in the owning adapter's items list and sends that account's id to the started
 * activity.
 */
package com.galneto.lib.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.LogSem;
import com.galneto.lib.activities.ViewPagerComptesEcrituresActivity;
import com.galneto.lib.classes.Compte;
import com.galneto.pulceomobile.R;

public final class CompteCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final LinearLayout cardLayout;
    public final TextView nomView;
    public final TextView banqueView;
    public final TextView dateSoldeView;
    public final TextView lblProchainesOpView;
    public final ImageView logoView;
    public final TextView soldeView;
    public final TextView soldeProchaineOpView;

    /**
     * The adapter that created this holder; its context starts the activity and its items list is
     * indexed by the holder position.
     */
    public final BeneficiaireCompteAdapter owner;

    public CompteCardViewHolder(BeneficiaireCompteAdapter compteAdapter, View view) {
        super(view);
        owner = compteAdapter;
        this.cardLayout = (LinearLayout) view.findViewById(R.id.cv_compte);
        this.nomView = (TextView) view.findViewById(R.id.tv_compte_nom);
        this.banqueView = (TextView) view.findViewById(R.id.tv_compte_banque);
        this.dateSoldeView = (TextView) view.findViewById(R.id.tv_date_solde);
        this.soldeProchaineOpView = (TextView) view.findViewById(R.id.tv_solde_prochaine_ope);
        this.lblProchainesOpView = (TextView) view.findViewById(R.id.tv_lbl_prochaines_op);
        this.logoView = (ImageView) view.findViewById(R.id.img_compte_logo);
        this.soldeView = (TextView) view.findViewById(R.id.tv_compte_solde);
        ((LinearLayout) view.findViewById(R.id.ll_card_compte)).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        BeneficiaireCompteAdapter compteAdapter = owner;
        try {
            Intent intent = new Intent(compteAdapter.context, ViewPagerComptesEcrituresActivity.class);
            // The position is read at click time, so the Compte matches the row as it is currently
            // laid out. If the holder is no longer bound, the position is not a valid index, and
            // the resulting exception is logged by the catch below.
            Compte compte = (Compte) compteAdapter.items.get(getAbsoluteAdapterPosition());
            // The id travels under the key ID_COMPTE, which the receiving side has to read under
            // the same key.
            intent.putExtra("ID_COMPTE", compte.getIdCompte());
            compteAdapter.context.startActivity(intent);
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }
}
