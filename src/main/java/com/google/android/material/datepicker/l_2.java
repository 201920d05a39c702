package com.google.android.material.datepicker;

import android.app.Activity;
import android.view.View;

/**
 * The app's own click listener, kept by the shrinker under this library name. Mode 6 is the back
 * arrow of the cloud-signature screen's toolbar: it leaves the screen.
 */
public final class l_2 implements View.OnClickListener {
    public final Object a;
    public final int b;

    public l_2(Object owner, int mode) {
        this.a = owner;
        this.b = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 6:
            default:
                ((Activity) this.a).finish();
        }
    }
}
