/*
 * Looks up, once per row, the title, total text, line chart and click container of a row_chart
 * row, so CompteChartAdapter can bind them without more findViewById calls.
 */
package com.galneto.lib.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.galneto.pulceomobile.R;

public final class CompteChartViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView totalView;
    public final LineChart chart;
    /**
     * Receives its own click listener in CompteChartAdapter, separate from the one on the chart.
     */
    public final LinearLayout chartContainer;

    public CompteChartViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.tv_compte);
        this.totalView = (TextView) view.findViewById(R.id.tv_total_mon_compte);
        this.chart = (LineChart) view.findViewById(R.id.line_Chart_compte);
        this.chartContainer = (LinearLayout) view.findViewById(R.id.ll_revealiew_chartsmulti);
    }
}
