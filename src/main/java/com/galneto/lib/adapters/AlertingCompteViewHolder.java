/*
 * Caches the title and company TextViews of an alert row through the view tag.
 */
package com.galneto.lib.adapters;

import android.widget.TextView;

public final class AlertingCompteViewHolder {
    public TextView titleView;
    public TextView societeView;
}
