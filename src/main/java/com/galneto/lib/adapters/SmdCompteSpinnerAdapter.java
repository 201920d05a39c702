/*
 * Feeds a Spinner with SMDCompte rows, each showing a company name, an account name and a bank
 * logo from the spinner_smd layout. The closed view and the drop-down view both come from the same
 * getView, and item ids are simply the positions.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.galneto.lib.serveurapi.SMDCompte;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;

import holders.SpinnerViewHolder;

public final class SmdCompteSpinnerAdapter implements SpinnerAdapter {
    /**
     * Created once from the constructor's context and reused by every getView call.
     */
    public final LayoutInflater inflater;
    public final ArrayList items;

    public SmdCompteSpinnerAdapter(Context context, ArrayList items)
    {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // Custom layout for the spinner items
        SpinnerViewHolder sViewHolder = new SpinnerViewHolder();
        // A new row is inflated on every call and the passed-in view is never reused. The
        // SpinnerViewHolder is attached as the row's tag only after it is filled.
        View row = inflater.inflate(R.layout.spinner_smd, viewgroup, false);

        // These lookups expect the three ids inside spinner_smd; a missing id yields null and the
        // setText or setImageResource below would throw.
        sViewHolder.societeView = (TextView) row.findViewById(R.id.tv_societe_nom);
        sViewHolder.nomView = (TextView) row.findViewById(R.id.tv_nom_compte);
        sViewHolder.logoView = (ImageView) row.findViewById(R.id.img_logo_banque);

        SMDCompte compte = (SMDCompte) this.items.get(i);
        // A null element leaves the row with the layout's default texts and image.
        if (compte != null ) {

            ((TextView) sViewHolder.societeView).setText(compte.getSociete());
            ((TextView) sViewHolder.nomView).setText(compte.getNom());
            ((ImageView) sViewHolder.logoView).setImageResource(compte.getLogoBanque());
        }

        row.setTag(sViewHolder);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        //will be using the same view as above
        return this.getView(position, convertView, parent);

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public int getCount() {
        // A null list counts as zero items.
        if (items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are the positions themselves, which matches hasStableIds returning false.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override

    public int getItemViewType(int position) {
        // A single item view type is used for the spinner
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
