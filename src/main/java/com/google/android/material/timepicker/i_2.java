package com.google.android.material.timepicker;

/**
 * Holds one TimePickerView. a() throws NullPointerException when that view is null.
 */
public final class i_2 {
    public final TimePickerView a;

    public i_2(TimePickerView a) {
        this.a = a;
    }

    public final void a() {
        int i = TimePickerView.F;
        // Only a null check on the view
        this.a.getClass();
    }
}
