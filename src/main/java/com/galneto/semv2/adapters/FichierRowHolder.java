/*
 * Holds the views of one file row so they are looked up once and reused; FichierClickListener
 * reads checkBox from it.
 */
package com.galneto.semv2.adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FichierRowHolder {
    public LinearLayout rootLayout;
    public ImageView iconRight;
    public ImageView iconLeft;
    public TextView countText;
    public TextView titleText;
    public TextView subtitleText;
    public ImageView statusIcon;
    public ImageView actionIcon;
    /**
     * Its visibility decides whether a tap selects the file or opens it.
     */
    public CheckBox checkBox;
    public ImageView expandIcon;
}
