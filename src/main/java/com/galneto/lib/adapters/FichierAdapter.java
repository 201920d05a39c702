/*
 * Shows a list of Fichier as lv_row_fichier rows with the file name, type label, operation count
 * and formatted amount. Each holder is a FichierViewHolder built with a reference to this adapter.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.Utils;
import com.galneto.lib.classes.Fichier;
import com.galneto.pulceomobile.R;

import java.util.List;

public final class FichierAdapter extends RecyclerView.Adapter
{
    public final List<Fichier> items;

    public final Context context;

    public final boolean enabled;

    public FichierAdapter(final Context context, final List<Fichier> items, final boolean enabled)
    {
        this.items = items;
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public int getItemCount()
    {
        // The list must not be null; unlike CompteAdapter there is no fallback to 0.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final FichierViewHolder vh = (FichierViewHolder)holder;
        // the row shows its file, and the card holds it for FichierViewHolder.onClick
        final Fichier fichier = this.items.get(position);
        vh.itemView.findViewById(R.id.ll_card_fichier).setTag(fichier);
        ((android.widget.TextView) vh.itemView.findViewById(R.id.tv_fichier_type)).setText(fichier.getNomFichier());
        ((android.widget.TextView) vh.itemView.findViewById(R.id.tv_fichier_compte)).setText(fichier.getLibelleType());
        ((android.widget.TextView) vh.itemView.findViewById(R.id.tv_fichier_nbope)).setText(fichier.getNbOperation() + " opé");
        ((android.widget.TextView) vh.itemView.findViewById(R.id.tv_fichier_montant)).setText(fichier.getMontantFichierFormatte());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
        final View itemLinearLayout = inflater.inflate(R.layout.lv_row_fichier, parent, false);

        // The font asset is loaded for every new holder and applied to all views in the row.
        final Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Ubuntu-Regular.ttf");
        Utils.applyTypeface((ViewGroup) itemLinearLayout, typeface);

        return new FichierViewHolder(this, itemLinearLayout);
    }
}
