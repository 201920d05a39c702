/*
 * Looks up the views of one account row by id, once in the constructor, and keeps them in fields
 * so CompteRecyclerAdapter can fill them on each bind without searching the view tree again.
 */
package com.galneto.lib.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.pulceomobile.R;

public final class CompteWidgetViewHolder extends RecyclerView.ViewHolder {

    public final TextView nomCompte;
    public final TextView prochainesOperations;

    public final ImageView logo;
    public final ImageView syncWarnIcon;

    public final TextView libelleProchainesOperations;

    public final LinearLayout rowLayout;

    public final LinearLayout aVenirLayout;

    public final LinearLayout nomCompteSocLayout;

    public final ImageView syncAlertIcon;

    public final TextView solde;
    public final TextView nomSociete;
    /**
     * Each cast throws ClassCastException if the layout uses a different widget type for that id.
     * The warning and alert icons are separate views so the adapter can show either state. The
     * aVenirLayout and nomCompteSocLayout fields let the adapter hide the upcoming block and
     * adjust padding.
     */
    public CompteWidgetViewHolder(final View view) {
        super(view);
        nomCompte = (TextView)view.findViewById(R.id.tv_widget_compte_nom);
        prochainesOperations = (TextView)view.findViewById(R.id.tv_widget_prochaines_ope);
        libelleProchainesOperations = view.findViewById(R.id.tv_widget_lbl_prochaines_ope);

        nomSociete = (TextView)view.findViewById(R.id.tv_widget_societe_nom);
        solde = (TextView)view.findViewById(R.id.tv_widget_compte_solde);
        logo = (ImageView) view.findViewById(R.id.img_widget_compte_logo);
        syncWarnIcon = (ImageView) view.findViewById(R.id.dsp2_sync_warn);
        syncAlertIcon = (ImageView) view.findViewById(R.id.dsp2_sync_alert);
        rowLayout = (LinearLayout)view.findViewById(R.id.ll_widget_compte_row);

        aVenirLayout = (LinearLayout)view.findViewById(R.id.ll_a_venir);
        nomCompteSocLayout = (LinearLayout)view.findViewById(R.id.ll_nom_compte_soc);

    }

}
