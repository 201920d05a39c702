/*
 * Caches the two TextViews of a row_iban row, reused through the view tag by IbanAdapter.
 */
package com.galneto.lib.adapters;

import android.widget.TextView;

public final class AlertingIbanViewHolder {
    public TextView raisonSocialeView;
    public TextView ibanView;
}
