/*
 * Shows a Compose screen: onCreate calls the superclass first, then passes this activity and
 * ComposableSingletons2.content to ComposeSetup.setContent, with no checks or shared state.
 */
package com.galneto.semv2.compose;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import compose.ComposeSetup;

import app.ui.compose.ComposableSingletons2;

public final class ConfirmationAvantSignatureActivity extends ComponentActivity {

    public ConfirmationAvantSignatureActivity() {
        super();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ComposeSetup.setContent(this, ComposableSingletons2.content);
    }
}
