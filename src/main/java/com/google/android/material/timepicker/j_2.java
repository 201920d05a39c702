/*
 * Click listener holding one TimePickerView; each onClick reads TimePickerView.F and the held
 * view, changing no state.
 */
package com.google.android.material.timepicker;

import android.view.View;

public final class j_2 implements View.OnClickListener {
    public final TimePickerView a;

    public j_2(TimePickerView a) {
        this.a = a;
    }

    @Override
    public final void onClick(View view) {
        int i = TimePickerView.F;
        // Only a null check on the view
        this.a.getClass();
    }
}
