/*
 * Receives the date chosen in a date picker, stores it in the owning SepaIndividualFragment's
 * shared calendar and shows it as text in that fragment's birth-date field.
 */
package com.galneto.semv2.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SepaIndividualFragment fragment;

    public DateSetListener(SepaIndividualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        SepaIndividualFragment fragment = this.fragment;
        String pattern = "MM/dd/yy";
        Calendar calendar = fragment.calendar;
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; DatePicker and Calendar
        // both count months from zero, so month passes through unchanged.
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, day);
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.FRANCE);
        fragment.naissanceField.setText(dateFormat.format(calendar.getTime()));
    }
}
