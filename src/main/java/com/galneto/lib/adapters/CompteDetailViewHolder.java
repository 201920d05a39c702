/*
 * Holds the name, balance and contre-valeur TextViews of a row_compte_detail row, used by
 * SocieteAdapter in compte mode; its click handlers take no action.
 */
package com.galneto.lib.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.pulceomobile.R;

public final class CompteDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final TextView nomView;
    public final TextView soldeView;
    public final TextView contreValeurView;

    public CompteDetailViewHolder(View view) {
        super(view);
        this.nomView = (TextView) view.findViewById(R.id.tv_nom_compte);
        this.soldeView = (TextView) view.findViewById(R.id.tv_solde);
        this.contreValeurView = (TextView) view.findViewById(R.id.tv_contre_valeur);
    }

    @Override
    public final void onClick(View view) {
    }

    /**
     * Returning true marks any long click it receives as consumed, so no further long-click
     * handling runs for it.
     */
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
