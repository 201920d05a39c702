/*
 * Binds a list of Compte objects to row_choix_comptes rows, each with a visibility switch, a
 * favourite checkbox and a drag handle. Priorities are loaded once from the accounts at
 * construction and shared with CompteCheckedListener. When a control changes, that listener
 * updates the priorities, writes them through prefs and re-sorts comptes in place. prefs is
 * assigned during onBindViewHolder, so the listeners can only save after at least one row has been
 * bound.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.Utils;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.ComptePrio;
import com.galneto.pulceomobile.R;

import java.util.List;

public final class CompteAdapter extends RecyclerView.Adapter implements View.OnLongClickListener, View.OnDragListener
{
    public final Context context;
    public final List<Compte> comptes;
    /**
     * Mutable list shared with every CompteCheckedListener of this adapter, which edit its entries
     * and append new ones.
     */
    public final List<ComptePrio> prios;

    /**
     * Reassigned on each bind; CompteCheckedListener reads it to obtain an editor when saving.
     */
    public SharedPreferences prefs;

    public CompteAdapter(Context context, List<Compte> comptes)
    {
        this.comptes = comptes;
        this.context = context;
        this.prios = ComptePrio.loadPriorities(this.context, this.comptes);
    }

    @Override
    public int getItemCount()
    {
        try
        {
            // Returns 0 instead of failing if comptes is null or size throws.
            return this.comptes.size();
        } catch (Exception ex) {}
        return 0;
    }

    @Override
    public final int getItemViewType(int position)
    {
        // The account id serves as view type, so each distinct id gets its own recycling pool,
        // while onCreateViewHolder ignores viewType and builds the same row.
        return this.comptes.get(position).getIdCompte();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final CompteViewHolder vh = (CompteViewHolder) holder;
        final Compte compte = this.comptes.get(position);

        this.prefs = this.context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        vh.nomCompte.setText(compte.getIntitule_Compte());
        vh.nomSociete.setText(compte.societeReleve());
        vh.logo.setImageResource(compte.getLogoBanque());

        // The controls mirror the account: the switch follows its visibility and the checkbox its
        // favourite flag.
        boolean isCompteVisible = compte.IsVisible();

        vh.soldeSwitch.setChecked(isCompteVisible);

        boolean compteFav = compte.IsFav();
        vh.favCheck.setChecked(compteFav);

        compteFav = compte.IsFav();

        // An account that is not visible cannot be marked favourite from the row, so its checkbox
        // is hidden.
        if (!compte.IsVisible())
            vh.favCheck.setVisibility(View.GONE);

        // Kind 0 makes the listener handle visibility changes for this account and holder.
        vh.soldeSwitch.setOnCheckedChangeListener(new CompteCheckedListener(this, compte, vh, 0));

        // The handle shows only for favourite accounts, matching what the favourite listener does
        // when the checkbox changes.
        if (compte.IsFav())
            vh.handle.setVisibility(View.VISIBLE);
        else
            vh.handle.setVisibility(View.GONE);

        // Kind 1 selects the favourite branch of CompteCheckedListener.
        vh.favCheck.setOnCheckedChangeListener(new CompteCheckedListener(this, compte, vh, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.row_choix_comptes, parent, false);
        final View swipeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_settingscompte, parent, false);

        final Switch aSwitch = swipeView.findViewById(R.id.switch_soldes_widget);

        // The font asset is read on every holder creation and applied to all views of the row.
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/ubuntu.ttf");
        Utils.applyTypeface((ViewGroup) view, typeface);
        return new CompteViewHolder(view);
    }

    @Override
    public boolean onLongClick(View v)
    {
        // Long clicks are consumed without action, and onDrag below reports every drag event as
        // unhandled.
        return true;
    }

    @Override
    public boolean onDrag(View v, DragEvent event)
    {
        return false;
    }
}
