/*
 * Caches the date, label, reference and amount TextViews of a row_alerting_ecriture row, so
 * getView avoids repeated lookups.
 */
package com.galneto.lib.adapters;

import android.widget.TextView;

public final class AlertingEcritureViewHolder {
    public TextView dateView;
    public TextView libelleView;
    public TextView referenceView;
    public TextView montantView;
}
