/*
 * Draws one line chart per Compte in a RecyclerView. onCreateViewHolder inflates row_chart with
 * the Ubuntu font and wraps it in a CompteChartViewHolder. onBindViewHolder reads the gerer_prev
 * and multi_compte settings and picks the account's point lists. It turns them into chart points
 * indexed along x, plus a parallel list of dd/MM labels, and sets up the axes and two data sets
 * coloured after the account's bank. When gerer_prev is set, the previsionnel points continue
 * along x from the last comptable point.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.galneto.lib.Utils;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.PointEvolution;
import com.galneto.pulceomobile.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class CompteChartAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final Context context;
    /**
     * getItemCount turns any exception raised while reading this list, such as a null list, into
     * zero items.
     */
    public final List comptes;
    public int lastPosition;

    public CompteChartAdapter(Context context, List list) {
        this.comptes = list;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        try {
            return this.comptes.size();
        } catch (Exception unused) {
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        CompteChartViewHolder compteChartViewHolder = (CompteChartViewHolder) holder;
        ArrayList<PointEvolution> listePointEvolutionPrevisionnel;
        final Compte compte = (Compte) this.comptes.get(i);
        Context context = this.context;
        // Settings come from the MyPrefsFile preferences opened in private mode (0); both flags
        // default to false when absent.
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefsFile", 0);
        boolean gererPrev = sharedPreferences.getBoolean("gerer_prev", false);
        final boolean multiCompte = sharedPreferences.getBoolean("multi_compte", false);
        compteChartViewHolder.nameView.setText(compte.getIntitule_Compte());
        compteChartViewHolder.totalView.setText(compte.getSoldeFormatte());
        LineChart lineChart = compteChartViewHolder.chart;
        lineChart.setTouchEnabled(true);
        lineChart.setPinchZoom(true);
        // The container and the chart each get their own SoldesClickListener carrying the same
        // account and multi_compte flag; only the last argument differs, 0 for the container and 1
        // for the chart.
        compteChartViewHolder.chartContainer.setOnClickListener(new SoldesClickListener(this, multiCompte, compte, 0));
        lineChart.setOnClickListener(new SoldesClickListener(this, multiCompte, compte, 1));
        ArrayList dateLabels = new ArrayList();
        ArrayList xLabels = new ArrayList();
        ArrayList comptableEntries = new ArrayList();
        ArrayList previsionnelEntries = new ArrayList();
        ArrayList defaultPrevisionnel = new ArrayList();
        ArrayList<PointEvolution> listePointEvolutionComptable;
        // With gerer_prev set, the comptable and previsionnel lists are charted separately.
        // Otherwise getListePointEvolution alone is used and the previsionnel list stays empty, so
        // the second data set gets no points.
        if (gererPrev) {
            listePointEvolutionComptable = compte.getListePointEvolutionComptable();
            listePointEvolutionPrevisionnel = compte.getListePointEvolutionPrevisionnel();
        } else {
            listePointEvolutionComptable = compte.getListePointEvolution();
            listePointEvolutionPrevisionnel = defaultPrevisionnel;
        }
        // With no actual points nothing below runs, and the chart is emptied instead.
        if (listePointEvolutionComptable != null && listePointEvolutionComptable.size() > 0) {
            // Sorted in place with p0.s_2(16) before any index is given, so x positions follow
            // that order: the comptable points get 0, 1, 2 and so on.
            Collections.sort(listePointEvolutionComptable, new p0.s_2(16));
            int index = 0;
            for (PointEvolution pointEvolution : listePointEvolutionComptable) {
                Date date = new Date();
                // The value passes through its string form into a float, so any precision beyond a
                // float's is lost on the chart.
                float valeur = Float.parseFloat(String.valueOf(pointEvolution.getValeur()));
                comptableEntries.add(new i6.e_2(index, valeur));
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);
                try {
                    // If the date cannot be parsed, the stack trace is printed and the label uses
                    // the current time already held in date. No point is skipped, so there is one
                    // label per comptable entry.
                    date = simpleDateFormat.parse(pointEvolution.getDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dateLabels.add(new SimpleDateFormat("dd/MM").format(date));
                index++;
            }
            // Only reached when comptable points exist; index now equals the number of comptable
            // points.
            if (listePointEvolutionPrevisionnel != null && listePointEvolutionPrevisionnel.size() > 0) {
                Collections.sort(listePointEvolutionPrevisionnel, new p0.s_2(16));
                for (PointEvolution previsionPoint : listePointEvolutionPrevisionnel) {
                    Date previsionDate = new Date();
                    float previsionValeur = Float.parseFloat(String.valueOf(previsionPoint.getValeur()));
                    // Previsionnel points start at index - 1, the x of the last comptable point.
                    // With 5 comptable points at x 0 to 4, index is 5, so the first previsionnel
                    // point sits at x 4, the next at 5, and so on, and the two series share x 4.
                    previsionnelEntries.add(new i6.e_2(index - 1, previsionValeur));
                    DateFormat previsionFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);
                    try {
                        previsionDate = previsionFormat.parse(previsionPoint.getDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String label = new SimpleDateFormat("dd/MM").format(previsionDate);
                    // A previsionnel label is added only if it is not already present, which drops
                    // a date repeated from the comptable series. With comptable labels A, B, C and
                    // previsionnel labels C, D at x 2 and 3, the labels become A, B, C, D, one per
                    // x.
                    if (!dateLabels.contains(label)) {
                        dateLabels.add(label);
                    }
                    index++;
                }
            }
            // Copies every label into xLabels, which is passed to j6.b_2 and assigned to xAxis.f
            // below.
            for (int j = 0; j <= dateLabels.size() - 1; j++) {
                xLabels.add((String) dateLabels.get(j));
            }
            // Both data sets take the account title and the colour resource from getCouleurBanque,
            // resolved through ContextCompat; the previsionnel set gets the same settings plus an
            // extra i() call.
            i6.g_2 lineDataSet = new i6.g_2(compte.getIntitule_Compte(), comptableEntries);
            lineDataSet.f(ContextCompat.getColor(context, compte.getCouleurBanque()));
            lineDataSet.J = false;
            lineDataSet.j();
            lineDataSet.B = 3;
            lineDataSet.A = true;
            lineDataSet.x = ContextCompat.getColor(context, compte.getCouleurBanque());
            lineDataSet.y = 30;
            lineDataSet.g(ContextCompat.getColor(context, compte.getCouleurBanque()));
            lineDataSet.h();
            i6.g_2 lineDataSet2 = new i6.g_2(compte.getIntitule_Compte(), previsionnelEntries);
            lineDataSet2.f(ContextCompat.getColor(context, compte.getCouleurBanque()));
            lineDataSet2.J = false;
            lineDataSet2.j();
            lineDataSet2.i();
            lineDataSet2.B = 3;
            lineDataSet2.A = true;
            lineDataSet2.x = ContextCompat.getColor(context, compte.getCouleurBanque());
            lineDataSet2.y = 30;
            lineDataSet2.g(ContextCompat.getColor(context, compte.getCouleurBanque()));
            lineDataSet2.h();
            h6.a_2 axisLeft = lineChart.getAxisLeft();
            axisLeft.h();
            // Only a positive overdraft amount adds a line. The amount is negated through its
            // string form, so 500.0 becomes the text -500.0 and then the float -500.0, which is
            // passed to axisLeft.b.
            if (compte.getMontant_Decouvert() > 0.0d) {
                h6.g_2 limitLine = new h6.g_2(Float.parseFloat("-" + compte.getMontant_Decouvert()));
                axisLeft.b(limitLine);
            }
            axisLeft.d();
            axisLeft.x = true;
            axisLeft.j(5.0f);
            h6.i_2 xAxis = lineChart.getXAxis();
            xAxis.E = 2;
            xAxis.t = true;
            xAxis.s = false;
            xAxis.r = false;
            xAxis.a(10.0f);
            // Context.getColor resolves the colour directly, which needs API level 23, unlike the
            // ContextCompat calls above.
            xAxis.e = context.getColor(R.color.black);
            xAxis.j(1.0f);
            xAxis.D = 0.0f;
            xAxis.u = false;
            xAxis.i();
            xAxis.q = false;
            xAxis.f = new j6.b_2(xLabels);
            xAxis.j(1.0f);
            lineChart.getAxisRight().a = false;
            // The previsionnel set is added first and the comptable set second, and every set in
            // lineData.i then has its e field set to false.
            i6.c_2 lineData = new i6.f_2();
            lineData.a(lineDataSet2);
            lineData.a(lineDataSet);
            for (Object dataSet : lineData.i) {
                ((i6.d_2) dataSet).e = false;
            }
            lineChart.setData(lineData);
            lineChart.getDescription().a = false;
            lineChart.getLegend().a = false;
            lineChart.a();
            lineChart.invalidate();
        } else {
            // Clearing the data and redrawing means a reused holder does not keep the previous
            // account's curve.
            lineChart.setData(null);
            lineChart.invalidate();
        }
        this.lastPosition = i;
    }

    @Override
    public final void onClick(View view) {
    }

    /**
     * The view type i is ignored, so every row uses row_chart. A Typeface is created from the font
     * asset on each call and handed to Utils.applyTypeface together with the inflated row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_chart, viewGroup, false);
        Utils.applyTypeface((ViewGroup) view, Typeface.createFromAsset(this.context.getAssets(), "fonts/Ubuntu-Regular.ttf"));
        return new CompteChartViewHolder(view);
    }
}
