/*
 * Row holder for one company. Tapping the header shows or hides its account list, and a long press
 * opens a popup with the company name, its euro balance total and a vertical list of its accounts.
 * The popup builds its own SocieteAdapter over the company's accounts and closes through an OK
 * button. Binding code must set societe before a long press, because the popup reads its name and
 * accounts.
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

import com.galneto.lib.classes.Societe;
import com.galneto.pulceomobile.R;

public final class SocieteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
{
    /**
     * Supplies the Context used to inflate and build the popup.
     */
    public final SocieteAdapter parentAdapter;
    public static final int HEADER_TYPE = 0;
    public final RecyclerView accountsRecycler;
    public final TextView nameText;
    public final TextView totalText;
    public final LinearLayout accountList;
    /**
     * Not set in the constructor, so it stays null until binding code assigns it.
     */
    public Societe societe;

    public SocieteViewHolder(SocieteAdapter adapter, View v)
    {
        super(v);
        this.parentAdapter = adapter;
        LinearLayout mainBloc = v.findViewById(R.id.ll_header_societe);
        this.accountList = v.findViewById(R.id.ll_list_compte);
        this.nameText = v.findViewById(R.id.tv_compte_nomsociete);
        this.totalText = v.findViewById(R.id.tv_soldetotal);
        this.accountsRecycler = v.findViewById(R.id.rv_mescomptes_detail);

        // Both listeners are on the header block only, so taps elsewhere in the row neither toggle
        // the list nor open the popup.
        mainBloc.setOnClickListener(this);
        mainBloc.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Only GONE counts as hidden. A list that is INVISIBLE is switched to GONE on the next
        // tap.
        if (accountList.getVisibility() == View.GONE)
        {
            accountList.setVisibility(View.VISIBLE);
        }
        else
        {
            accountList.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        LayoutInflater inflater = LayoutInflater.from(parentAdapter.context);
        // With a null root, the layout parameters of the inflated root are not applied.
        View dialogView = inflater.inflate(R.layout.popup_soc, null, false);

        final Context ctx = parentAdapter.context;
        final AlertDialog alertDialog = new AlertDialog.Builder(ctx).create();
        alertDialog.setView(dialogView);

        TextView name = dialogView.findViewById(R.id.tv_header_nom_soc);
        name.setText(this.societe.getNom());

        TextView total = dialogView.findViewById(R.id.tv_montant_detail);
        total.setText(Societe.sumSoldeEur(this.societe.comptes));

        RecyclerView layout = dialogView.findViewById(R.id.rv_comptes_detail);

        LinearLayoutManager manager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
        layout.setLayoutManager(manager);

        // The popup gets its own SocieteAdapter in mode 0 over the same accounts list,
        // separate from parentAdapter.
        SocieteAdapter adapter = new SocieteAdapter(this.societe.comptes, ctx, 0);
        layout.setAdapter(adapter);
        // Removes any fling listener, so flings use the default scrolling.
        layout.setOnFlingListener(null);
        // With nested scrolling off, the list does not pass its scroll events to an enclosing
        // scrolling parent.
        layout.setNestedScrollingEnabled(false);
        layout.setHasFixedSize(true);

        View btn_ok = dialogView.findViewById(R.id.ok);
        btn_ok.setOnClickListener(new DismissDialogClickListener(alertDialog, 11));

        alertDialog.show();

        // Returning true consumes the long press, so the header's click listener does not also
        // toggle the list.
        return true;
    }
}
