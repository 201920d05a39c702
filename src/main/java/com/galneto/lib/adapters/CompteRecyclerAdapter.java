/*
 * Binds a list of Compte objects into row_compte rows of a RecyclerView. onCreateViewHolder
 * inflates each row, wraps it in a CompteWidgetViewHolder and applies the Ubuntu font.
 * onBindViewHolder then fills that holder from the Compte at the given position: name, balance and
 * its colour, company, upcoming operations, sync icons and logo. Each row gets its own
 * CompteClickListener built from this adapter and its Compte. The adapter's own onClick casts
 * context to MainActivity, so it needs to be created with one.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.classes.Compte;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.MainActivity;

import java.util.List;
import java.util.Objects;

import compat.ColorUtils;
import handlers.CompteClickListener;

public final class CompteRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public final Context context;

    public final List comptes;
    /**
     * Overwritten on every bind, so it holds the position of the last row bound, not of a row the
     * user touched.
     */
    public int position;

    public CompteRecyclerAdapter(Context context, List comptes) {
        this.comptes = comptes;
        this.context = context;
    }

    /**
     * Every row reports the same view type, so onCreateViewHolder does not need to branch on
     * viewType.
     */
    @Override
    public int getItemViewType(int position) { return 1; }//设置类型

    @Override
    public int getItemCount() {
        // Any exception from size(), such as a NullPointerException on a null list, is reported as
        // zero rows instead of crashing the layout pass.
        try {
            return comptes.size();
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CompteWidgetViewHolder viewHolder1 = (CompteWidgetViewHolder) holder;
        Compte comptell = (Compte) comptes.get(position);
        viewHolder1.nomCompte.setText(Utils.truncateText(comptell.getIntitule_Compte()));
        viewHolder1.solde.setText(comptell.getSoldeFormatte());

        viewHolder1.nomSociete.setText(comptell.societeReleve());
        viewHolder1.prochainesOperations.setText(comptell.GetProchainesOperations());

        // State 2 shows only the alert icon, 1 only the warning icon, and 0 hides both; any other
        // value leaves both icons as the recycled row last had them.
        if (comptell.getEtatdsp2() != 0) {
            if (comptell.getEtatdsp2() == 2) {
                viewHolder1.syncAlertIcon.setVisibility(View.VISIBLE);
                viewHolder1.syncWarnIcon.setVisibility(View.GONE);
            } else if (comptell.getEtatdsp2() == 1) {
                viewHolder1.syncAlertIcon.setVisibility(View.GONE);
                viewHolder1.syncWarnIcon.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder1.syncAlertIcon.setVisibility(ImageView.GONE);
            viewHolder1.syncWarnIcon.setVisibility(ImageView.GONE);
        }

        // The upcoming-operations block is only touched when the gerer_prev preference is true;
        // otherwise its visibility and padding stay as the recycled row had them.
        if (context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getBoolean("gerer_prev", false)) {
            if (Objects.equals(comptell.GetProchainesOperations(), "-")) {
                viewHolder1.aVenirLayout.setVisibility(View.GONE);
                viewHolder1.prochainesOperations.setVisibility(View.GONE);
                viewHolder1.libelleProchainesOperations.setVisibility(View.GONE);
                // With no upcoming operations the name/company block gets 6 dp of top and bottom
                // padding converted to pixels, e.g. 12 px at density 2.0.
                viewHolder1.nomCompteSocLayout.setPadding(0, (int) (6 * context.getResources().getDisplayMetrics().density), 0, (int) (6*context.getResources().getDisplayMetrics().density));
            } else {
                viewHolder1.prochainesOperations.setVisibility(View.VISIBLE);
                viewHolder1.libelleProchainesOperations.setVisibility(View.VISIBLE);
                viewHolder1.nomCompteSocLayout.setPadding(0,0,0,0);
                viewHolder1.aVenirLayout.setVisibility(View.VISIBLE);
            }
        }

        viewHolder1.solde.setTextColor(ColorUtils.getColor(context, comptell.getSoldeFormatteAvecCouleur()));
        // Only a positive resource id is applied, so a zero logo leaves the previous image of a
        // recycled row in place.
        int logo = comptell.getLogoBanque();
        if (logo > 0)
            viewHolder1.logo.setImageResource(logo);

        // A fresh listener is made on each bind so it refers to the Compte now shown in this
        // recycled row.
        CompteClickListener OnCompteClickListener = new CompteClickListener(2, this, comptell);
        viewHolder1.rowLayout.setOnClickListener(OnCompteClickListener);

        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MainActivity mainActivity = (MainActivity) context;
        View ll = mainActivity.findViewById(R.id.ll_revealiew);
        ll.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        // The reveal view becomes visible at once, and the runnable runs 50 ms later on the looper
        // of the thread that made the Handler.
        handler.postDelayed(new MainActivityRunnable(this,0) ,50);//50毫秒延迟
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        CompteWidgetViewHolder viewHolderll = null;

        // Errors while inflating the row or loading the font are logged. A font error keeps the
        // row with its default font; an inflation error is rethrown.
        try {
            View convertViewll = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_compte, parent, false);
            viewHolderll = new CompteWidgetViewHolder(convertViewll);
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-Regular.ttf");
            Utils.applyTypeface((ViewGroup) convertViewll, tf);
        } catch (Throwable e) {
            LogSem.logE(e);
            if (viewHolderll == null)
                throw new RuntimeException(e);
        }

        return viewHolderll;
    }
}
