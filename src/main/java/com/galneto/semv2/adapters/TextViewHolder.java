/*
 * Holds one row's text view so it is looked up once.
 */
package com.galneto.semv2.adapters;

import android.widget.TextView;

public final class TextViewHolder {
    public TextView text;
}
