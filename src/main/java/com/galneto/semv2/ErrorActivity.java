/*
 * Shows the error layout and nothing more: no extras are read and no listeners are attached.
 */
package com.galneto.semv2;

import android.os.Bundle;

import app.support.DelegateHost;

import com.galneto.pulceomobile.R;

public class ErrorActivity extends DelegateHost {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
    }
}
