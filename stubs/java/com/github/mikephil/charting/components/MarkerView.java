// Stand-in for MPAndroidChart's MarkerView (not served): a view drawn over the chart at the touched point, told which
// point through refreshContent.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.widget.RelativeLayout;

public class MarkerView extends RelativeLayout {
    public MarkerView(Context context) {
        super(context);
    }

    /** The touched point; a subclass shows it. */
    public void refreshContent(i6.e_2 entry) {
    }
}
