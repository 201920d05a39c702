/*
 * Backs three kinds of list with one RecyclerView adapter, chosen once by the viewType given to
 * the constructor: 0 shows Compte rows, 1 shows Groupe cards and any other value shows Societe
 * cards. Each card mode sets a title and a formatted total, then fills an inner vertical
 * RecyclerView with a new BeneficiaireCompteAdapter over the card's comptes. onCreateViewHolder
 * and onBindViewHolder both switch on the field, not on the row type RecyclerView passes in. The
 * list must therefore hold only the class that matches the mode, or the casts fail.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.Utils;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Groupe;
import com.galneto.lib.classes.Societe;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;
import java.util.List;

public final class SocieteAdapter extends RecyclerView.Adapter {
    public final List items;
    public final Context context;
    /**
     * Fixed for the adapter's life; it decides the layout, the holder class and the class each
     * item is cast to.
     */
    public final int viewType;

    public SocieteAdapter(List list, Context context, int i) {
        this.viewType = i;
        this.items = list;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // Every mode reports the full list size, so the switch does not change the result.
        switch (viewType) {
            default:
                return this.items.size();
            case 1:
                return this.items.size();
            case 0:
                return this.items.size();
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // In compte mode the account id is returned as the row type, so RecyclerView only reuses a
        // holder between rows with the same id; the other modes return the default type.
        switch (viewType) {
            case 0:
                return ((Compte) this.items.get(i)).getIdCompte();
            default:
                return super.getItemViewType(i);

        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Context context = this.context;
        List list = this.items;
        switch (viewType) {
            case 0:
                // single compte
                final CompteDetailViewHolder compteDetailViewHolder = (CompteDetailViewHolder) holder;
                final Compte compte = (Compte) list.get(i);
                compteDetailViewHolder.nomView.setText(compte.getIntitule_Compte());
                String soldeFormatte = compte.getSoldeFormatte();
                TextView soldeView = compteDetailViewHolder.soldeView;
                soldeView.setText(soldeFormatte);
                // The value from getSoldeFormatteAvecCouleur is used as a colour resource id and
                // resolved through ContextCompat.
                soldeView.setTextColor(ContextCompat.getColor(context, compte.getSoldeFormatteAvecCouleur()));
                // The EUR contre-valeur is formatted by the same getSoldeFormatte used for the
                // balance, through its double value.
                String contreValeur = compte.getSoldeFormatte(compte.getSoldeContreValeurEUR().doubleValue());
                compteDetailViewHolder.contreValeurView.setText(contreValeur);
                return;
            case 1:
                // group
                GroupeViewHolder groupeViewHolder = (GroupeViewHolder) holder;
                final Groupe groupe = (Groupe) list.get(i);
                // The holder's groupe field is replaced on each bind, so it always refers to the
                // row now shown.
                groupeViewHolder.groupe = groupe;
                String nom = groupe.nom;
                TextView groupeNameView = groupeViewHolder.nomSociete;
                groupeNameView.setText(nom);
                String totalString = Groupe.formatTotalEur(groupe.comptes);
                TextView groupeTotalView = groupeViewHolder.soldeTotal;
                groupeTotalView.setText(totalString);

                RecyclerView listSousCompte = groupeViewHolder.comptesList;
                // The inner list is vertical (orientation 1) and not reversed. Its adapter is
                // rebuilt on every bind, so it always shows the current groupe.comptes.
                listSousCompte.setHasFixedSize(true);
                listSousCompte.setLayoutManager(new LinearLayoutManager(context, 1, false));

                listSousCompte.setAdapter(new BeneficiaireCompteAdapter(groupe.comptes, context, 1));
                // Removes any fling listener and turns off nested scrolling on the inner list.
                listSousCompte.setOnFlingListener(null);
                listSousCompte.setNestedScrollingEnabled(false);
                listSousCompte.setHasFixedSize(true);
                return;

            default:

                SocieteViewHolder societeViewHolder = (SocieteViewHolder) holder;
                // Unlike the other modes, this one reads the item at the holder's absolute adapter
                // position rather than at i.
                int index = societeViewHolder.getAbsoluteAdapterPosition();
                Societe societe = (Societe) list.get(index);
                societeViewHolder.societe = societe;
                String soc = societe.getNom();
                TextView societeNameView = societeViewHolder.nameText;
                societeNameView.setText(soc);
                ArrayList comptesSociete = societe.comptes;
                // The card total comes from Societe.sumSoldeEur over the same comptes list that
                // feeds the inner adapter.
                String sumSoldeEur = Societe.sumSoldeEur(comptesSociete);
                TextView societeTotalView = societeViewHolder.totalText;
                societeTotalView.setText(sumSoldeEur);

                RecyclerView recyclerView = societeViewHolder.accountsRecycler;
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));

                recyclerView.setAdapter(new BeneficiaireCompteAdapter(comptesSociete, context, 1));
                recyclerView.setOnFlingListener(null);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // The i argument is ignored and the layout follows the mode field, so in compte mode every
        // id-based row type still inflates row_compte_detail. Groupe and Societe modes share the
        // card_compte layout but get different holders, each given this adapter.
        switch (this.viewType) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_compte_detail, viewGroup, false);
                // A Typeface is created from the Ubuntu font asset for each new holder and passed
                // with the row to Utils.applyTypeface.
                Utils.applyTypeface((ViewGroup) view, Typeface.createFromAsset(this.context
                        .getAssets(), "fonts/Ubuntu-Regular.ttf"));
                return new CompteDetailViewHolder(view);
            case 1:
                View groupeView = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.card_compte, viewGroup, false);
                Utils.applyTypeface((ViewGroup) groupeView, Typeface.createFromAsset(this.context.getAssets(), "fonts/Ubuntu-Regular.ttf"));
                return new GroupeViewHolder(this, groupeView);
            default:
                View societeView = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.card_compte, viewGroup, false);
                Utils.applyTypeface((ViewGroup) societeView, Typeface.createFromAsset(this.context
                        .getAssets(), "fonts/Ubuntu-Regular.ttf"));
                return new SocieteViewHolder(this, societeView);
        }
    }
}
