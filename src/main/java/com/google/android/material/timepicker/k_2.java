/*
 * Listens for gestures on one TimePickerView and lets double taps pass through unhandled.
 */
package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class k_2 extends GestureDetector.SimpleOnGestureListener {
    public final TimePickerView a;

    public k_2(TimePickerView timePickerView) {
        this.a = timePickerView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        int ignored = TimePickerView.F;
        this.a.getClass();
        // Returning false tells the GestureDetector that the double tap was not consumed.
        return false;
    }
}
