/*
 * Feeds a list of AlertingEcriture items to a list widget. getView inflates a
 * row_alerting_ecriture row or reuses one, keeps its four TextViews in an
 * AlertingEcritureViewHolder stored as the view tag, then writes the date, label, reference and
 * amount fields. The same list also backs a() and b() from th.i_2. a() returns an item's
 * ecritureId, and b() builds a separate row_alerting_compte row through AlertingCompteViewHolder.
 * The inflater and both date formatters are created once per adapter and shared by every row.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.AlertingEcriture;
import com.galneto.pulceomobile.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AlertingEcritureAdapter extends BaseAdapter implements th.i_2 {
    /**
     * Held by reference, not copied, so getCount, getItem and a() read the caller's list as it is
     * at the time of each call.
     */
    public final List alertings;
    /**
     * The quoted T is matched literally between the date and time parts; dateFormat below turns a
     * parsed value into day/month/year text.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);
    public final LayoutInflater inflater;

    public AlertingEcritureAdapter(Context context, ArrayList arrayList) {
        this.inflater = LayoutInflater.from(context);
        this.alertings = arrayList;
    }

    @Override
    public final int getCount() {
        return this.alertings.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.alertings.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    /**
     * Returns the ecritureId of the item at position i, unlike getItemId, which only echoes the
     * position; an index outside the list throws from List.get.
     */
    @Override
    public final long a(int i) {
        return ((AlertingEcriture) this.alertings.get(i)).ecritureId;
    }

    /**
     * Builds a row_alerting_compte view with the same inflate-or-reuse pattern as getView. Any
     * Throwable is logged through LogSem.logE and the method then returns null, so callers must
     * handle a null view. A reused view must carry an AlertingCompteViewHolder tag, because the
     * tag is cast without a check.
     */
    @Override
    public final View b(int i, View view, ViewGroup viewGroup) {
        AlertingCompteViewHolder alertingCompteViewHolder;
        try {
            if (view == null) {
                final AlertingCompteViewHolder newHolder = new AlertingCompteViewHolder();
                view = this.inflater.inflate(R.layout.row_alerting_compte, viewGroup, false);
                newHolder.titleView = (TextView) view.findViewById(R.id.tv_Intitule);
                newHolder.societeView = (TextView) view.findViewById(R.id.tv_NomSociete);
                view.setTag(newHolder);
                alertingCompteViewHolder = newHolder;
            } else {
                alertingCompteViewHolder = (AlertingCompteViewHolder) view.getTag();
            }
            // Both labels are cleared on every call, so a reused view never keeps text from an
            // earlier row.
            alertingCompteViewHolder.titleView.setText(null);
            alertingCompteViewHolder.societeView.setText((CharSequence) null);
            return view;
        } catch (Throwable e) {
            LogSem.logE(e);
            return null;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        AlertingEcritureViewHolder alertingEcritureViewHolder;
        // The row is inflated without attaching it to the parent (the false argument), since the
        // list attaches it itself. The holder set as the tag lets later reuses skip the
        // findViewById lookups.
        if (view == null) {
            final AlertingEcritureViewHolder newHolder = new AlertingEcritureViewHolder();
            view = this.inflater.inflate(R.layout.row_alerting_ecriture, viewGroup, false);
            newHolder.dateView = (TextView) view.findViewById(R.id.tv_Date);
            newHolder.libelleView = (TextView) view.findViewById(R.id.tv_Libelle);
            newHolder.referenceView = (TextView) view.findViewById(R.id.tv_Reference);
            newHolder.montantView = (TextView) view.findViewById(R.id.tv_Montant);
            view.setTag(newHolder);
            alertingEcritureViewHolder = newHolder;
        } else {
            alertingEcritureViewHolder = (AlertingEcritureViewHolder) view.getTag();
        }
        Date date = new Date();
        try {
            date = this.dateTimeFormat.parse(null);
        } catch (Exception ignored) {
        }
        if (date != null) {
            alertingEcritureViewHolder.dateView.setText(this.dateFormat.format(date));
        }
        TextView libelleView = alertingEcritureViewHolder.libelleView;
        libelleView.setText(null);
        alertingEcritureViewHolder.referenceView.setText(null);
        TextView montantView = alertingEcritureViewHolder.montantView;
        // Any failure while building or formatting the amount is caught and leaves the amount
        // field empty, so the row is still returned.
        try {
            BigDecimal montant = new BigDecimal((String) null);
            // The replacements run in this order so that a formatted value such as 1,234.50 first
            // has its comma turned into a space and then its dot turned into the decimal comma,
            // giving 1 234,50. In the reverse order the result would be 1 234 50, because the new
            // comma would also become a space.
            montantView.setText(General.formatMontant(montant, true).replace(",", " ").replace(".", ","));
        } catch (Throwable e) {
            montantView.setText(null);
        }
        return view;
    }
}
