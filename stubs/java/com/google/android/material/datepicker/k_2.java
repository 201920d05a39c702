// Stand-in for a minified com.google.android.material.datepicker.MaterialDatePicker (k_2), which is final: its input
// mode o0 (1 calendar, 2 text) and Z, which switches it (ClickDispatcher 3; CalendarStyle names the class).
package com.google.android.material.datepicker;

public class k_2 {
    public int o0 = 1;

    public void Z(int inputMode) {
        this.o0 = inputMode;
    }
}
