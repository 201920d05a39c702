/*
 * Feeds a RecyclerView with association cards. onCreateViewHolder inflates card_association and
 * applies the bundled font to it. onBindViewHolder fills the holder with the association's label,
 * enrolment day, enrolment time and identifier, records the holder in currentHolder, and gives the
 * update and delete icons their own AssociationClickListener carrying the row position. The
 * adapter keeps the caller's list object itself rather than a copy, so removals made through the
 * associations field, as DeleteAssociationClickListener does, show up in getItemCount.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.Utils;
import com.galneto.lib.classes.Association;
import com.galneto.pulceomobile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AssociationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public final List<Association> associations;
    public AssociationViewHolder currentHolder;

    /**
     * A null context is ignored and leaves the field null; a context must be set before rows are
     * created or bound, since both steps dereference it.
     */
    public AssociationAdapter(Context context, ArrayList<Association> liste) {
        if (context != null)
            this.context = context;
        this.associations = liste;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_association, parent, false);
        final Context mContext = this.context;
        final AssociationViewHolder assoViewHolder = new AssociationViewHolder(v);
        // The font asset is loaded again for every holder created, and applyTypeface receives the
        // inflated root cast to ViewGroup, so the card layout's root must be a ViewGroup.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Ubuntu-Regular.ttf");
        Utils.applyTypeface((ViewGroup) v, typeface);
        return assoViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AssociationViewHolder holder = (AssociationViewHolder) viewHolder;
        final SharedPreferences settingsData = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        boolean modDev = settingsData.getBoolean("modDev", false);
        Association association = associations.get(position);
        // A null slot in the list is shown through an empty Association rather than skipped, so
        // the row count still matches the list size.
        if (association == null) {
            association = new Association();
        }
        // Only the most recently bound holder is kept here.
        currentHolder = holder;

        holder.nomSuite.setText(association.getLIBELLE_SEV2());
        // Day, month and year come out as two, two and four digits; the time below uses 24-hour
        // HH:mm, so an afternoon enrolment reads 14:30 rather than 2:30.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);
        String textdate = simpleDateFormat.format(association.getDateEnrolement());
        holder.dateEnrolement.setText(textdate);

        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm", Locale.FRANCE);
        String timeText = simpleTimeFormat.format(association.getDateEnrolement());
        holder.heureEnrolement.setText(timeText);

        holder.identifiantUnique.setText(association.getID_SEM());

        //Gestion du menu Supprimer
        holder.updateButton.setOnClickListener(new AssociationClickListener(this, position, 0));
        holder.deleteButton.setOnClickListener(new AssociationClickListener(this, position, 1));
    }

    @Override
    public int getItemCount() {
        return associations.size();
    }
}
