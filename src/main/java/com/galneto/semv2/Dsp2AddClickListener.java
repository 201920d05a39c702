/*
 * Dispatches a click to one of two static Dsp2AddActivity handlers, picked by the mode fixed at
 * construction.
 */
package com.galneto.semv2;

import android.view.View;

public final class Dsp2AddClickListener implements View.OnClickListener
{
    public final int mode;
    public final Dsp2AddActivity activity;

    public Dsp2AddClickListener(Dsp2AddActivity dsp2AddActivity, int id)
    {
        this.mode = id;
        this.activity = dsp2AddActivity;
    }

    @Override
    public final void onClick(View view)
    {
        int mode = this.mode;
        Dsp2AddActivity activity = this.activity;
        switch(mode)
        {
            case 0:
                Dsp2AddActivity.scheduleReturnToMain(activity, view);
                return;
            // Any mode other than 0, including unknown or negative values, ends in finishOnCancel.
            default:
                Dsp2AddActivity.finishOnCancel(activity, view);
                return;
        }
    }
}
