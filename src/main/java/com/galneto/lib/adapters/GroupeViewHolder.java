/*
 * Holds one company group row of SocieteAdapter: a header with name and total balance above a
 * collapsible list of its accounts. A tap on the header toggles that list; a long press opens a
 * popup with the group's name, its euro total and a nested SocieteAdapter over the same accounts.
 * The groupe field is read only on long press, so it must be set before one can happen.
 */
package com.galneto.lib.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.classes.Groupe;
import com.galneto.pulceomobile.R;

public final class GroupeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final SocieteAdapter adapter;
    public static final int VIEW_TYPE_HEADER = 0;
    public final TextView nomSociete;
    public final TextView soldeTotal;
    public final LinearLayout listeComptesContainer;
    public final RecyclerView comptesList;
    public Groupe groupe;

    public GroupeViewHolder(SocieteAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Only the header layout gets the click and long-click listeners, so touches on the
        // account list itself do not toggle it.
        View employeeLayout = (LinearLayout) view.findViewById(R.id.ll_header_societe);
        this.listeComptesContainer = (LinearLayout) view.findViewById(R.id.ll_list_compte);
        this.nomSociete = (TextView) view.findViewById(R.id.tv_compte_nomsociete);
        this.soldeTotal = (TextView) view.findViewById(R.id.tv_soldetotal);
        this.comptesList = (RecyclerView) view.findViewById(R.id.rv_mescomptes_detail);
        employeeLayout.setOnClickListener(this);
        employeeLayout.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        LinearLayout listeComptes = this.listeComptesContainer;
        // 8 is View.GONE: a hidden list is shown, and a visible or INVISIBLE one is hidden.
        if (listeComptes.getVisibility() == 8) {
            listeComptes.setVisibility(View.VISIBLE);
        } else {
            listeComptes.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        SocieteAdapter adapter = this.adapter;
        View popView = LayoutInflater.from(adapter.context).inflate(R.layout.popup_soc, null);
        Context context = adapter.context;
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(popView);
        ((TextView) popView.findViewById(R.id.tv_header_nom_soc)).setText(groupe.nom);
        ((TextView) popView.findViewById(R.id.tv_montant_detail)).setText(Groupe.formatTotalEur(groupe.comptes));
        final RecyclerView comptesRecycler = (RecyclerView) popView.findViewById(R.id.rv_comptes_detail);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 1, false);
        comptesRecycler.setLayoutManager(linearLayoutManager);
        // The popup builds its own SocieteAdapter over groupe.comptes with 0 as the third
        // argument, separate from this row's comptesList.
        final SocieteAdapter dynamicAdapter = new SocieteAdapter(groupe.comptes, context, 0);
        comptesRecycler.setAdapter(dynamicAdapter);
        comptesRecycler.setOnFlingListener(null);
        comptesRecycler.setNestedScrollingEnabled(false);
        comptesRecycler.setHasFixedSize(true);
        popView.findViewById(R.id.ok).setOnClickListener(new DismissDialogClickListener(alertDialog, 10));
        alertDialog.show();
        // Returning true consumes the long press, so the header's click toggle does not also run.
        return true;
    }
}
