/*
 * RecyclerView adapter for a mixed list of OpeRemise entries, where each entry's type field is
 * also its view type. Type 0 entries are single operations showing recipient, account number,
 * label, reference and amount. Other types get the remise layout, showing date, operation count,
 * amount and reference. onCreateViewHolder fills the holder fields from the inflated layout, and
 * onBindViewHolder later casts the holder back by the same type to set the texts. isRemise lets
 * callers check whether a position holds a type 1 entry.
 */
package com.galneto.lib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.LogSem;
import com.galneto.lib.classes.OpeRemise;
import com.galneto.pulceomobile.R;

import holders.OperationViewHolder;
import holders.RemiseViewHolder;

import java.util.List;

public final class OperationAdapter extends RecyclerView.Adapter
{
    /**
     * Must be assigned before the RecyclerView asks for a count. Every element is cast to
     * OpeRemise, so the list must hold only that type.
     */
    public List items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        // Any view type other than 0 gets the remise layout, because getItemViewType returns the
        // entry's raw type.
        if (viewType == 0)
        {
            v = inflater.inflate(R.layout.row_operation_fichier, parent, false);
            OperationViewHolder rowItem = new OperationViewHolder(v);

            rowItem.destinataire = v.findViewById(R.id.tv_ope_dest);
            rowItem.libelle = v.findViewById(R.id.tv_ope_libelle);
            rowItem.reference = v.findViewById(R.id.tv_ope_ref);
            rowItem.montant = v.findViewById(R.id.tv_ope_montant);
            rowItem.numCompte = v.findViewById(R.id.tv_num_compte);

            ImageView img = v.findViewById(R.id.iv_pays);
            LinearLayout pays = v.findViewById(R.id.ll_num_compte);

            return rowItem;
        }
        else
        {
            v = inflater.inflate(R.layout.row_remise_rv, parent, false);
            RemiseViewHolder visibleHeader = new RemiseViewHolder(v);

            visibleHeader.date = v.findViewById(R.id.tv_remise_date);
            visibleHeader.montant = v.findViewById(R.id.tv_remise_montant);
            visibleHeader.nbOpe = v.findViewById(R.id.tv_remise_nbope);
            visibleHeader.reference = v.findViewById(R.id.tv_remise_ref);

            return visibleHeader;
        }
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        OpeRemise currentOpe = (OpeRemise)items.get(position);
        // Binding must use the same type as creation. Type 1 casts to RemiseViewHolder, and types
        // other than 0 and 1 leave the holder unbound.
        switch (currentOpe.type)
        {
            case 0:
                OperationViewHolder rowView = (OperationViewHolder)holder;
                rowView.destinataire.setText(currentOpe.destinataire);
                rowView.numCompte.setText(currentOpe.numCompte);
                rowView.libelle.setText(currentOpe.libelle);
                rowView.reference.setText(currentOpe.refOpe);
                rowView.montant.setText(currentOpe.montantOpe);

                break;

            case 1:
                RemiseViewHolder subView = (RemiseViewHolder) holder;
                subView.date.setText(currentOpe.dateRemise);
                subView.nbOpe.setText(currentOpe.nbOpe);
                subView.montant.setText(currentOpe.montantRemise);
                subView.reference.setText(currentOpe.refRemise);
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        return ((OpeRemise)items.get(position)).type;
    }

    public boolean isRemise (int position)
    {
        try
        {
            // An empty list at position 0 gives false without reading the list.
            if (position == 0 && this.items.size() == 0)
            {
                return false;
            }
            else if (position > this.items.size())
            {
                return false;
            }
            else if (((OpeRemise)this.items.get(position)).type == 1)
            {
                return true;
            }
        }
        catch (Throwable e)
        {
            LogSem.logE(e);
        }
        return false;
    }
}
