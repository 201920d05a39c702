/*
 * Lists IBAN objects, one row_iban row each, showing codePays and numero. getView reuses the
 * holder stored in the view tag or builds a new one, binds the item at the position, and colours
 * both texts by whether numero starts with FR.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galneto.lib.classes.IBAN;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

public final class IbanAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Held by reference; getCount and getItem read it directly, so it must not be null.
     */
    public final List ibans;
    public final LayoutInflater inflater;

    public IbanAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.ibans = arrayList;
    }

    @Override
    public final int getCount() {
        return this.ibans.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.ibans.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        AlertingIbanViewHolder alertingIbanViewHolder;
        // A new holder is tagged only at the end of getView, after binding, so a reused view
        // always carries the holder set on its earlier pass.
        if (view == null) {
            final AlertingIbanViewHolder newHolder = new AlertingIbanViewHolder();
            view = this.inflater.inflate(R.layout.row_iban, viewGroup, false);
            newHolder.raisonSocialeView = (TextView) view.findViewById(R.id.tv_RS);
            newHolder.ibanView = (TextView) view.findViewById(R.id.tv_IBAN);
            alertingIbanViewHolder = newHolder;
        } else {
            alertingIbanViewHolder = (AlertingIbanViewHolder) view.getTag();
        }
        // numero must not be null, since startsWith is called on it below.
        IBAN iban = (IBAN) this.ibans.get(i);
        alertingIbanViewHolder.raisonSocialeView.setText(iban.codePays);
        String numero = iban.numero;
        alertingIbanViewHolder.ibanView.setText(numero);

        // Non-FR numbers show both texts in orange, while FR numbers show codePays in green and
        // numero in black. Both branches set both colours, so a reused row never keeps the colours
        // of the other case.
        if (!numero.startsWith("FR")) {
            alertingIbanViewHolder.raisonSocialeView.setTextColor(ContextCompat.getColor(this.context, R.color.orange));
            alertingIbanViewHolder.ibanView.setTextColor(ContextCompat.getColor(this.context, R.color.orange));
        } else {
            alertingIbanViewHolder.raisonSocialeView.setTextColor(ContextCompat.getColor(this.context, R.color.green));
            alertingIbanViewHolder.ibanView.setTextColor(ContextCompat.getColor(this.context, R.color.black));
        }
        view.setTag(alertingIbanViewHolder);
        return view;
    }
}
