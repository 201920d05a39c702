/*
 * Hides the cloud signature web view and shows a loading panel with a status message, in the
 * activity held by the owning CloudWebViewClient. Mode 0 covers the step where information is
 * being fetched. Any other mode covers the step where the code has been received and signing is
 * under way.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneto.pulceomobile.R;

public final class CloudLoadingRunnable implements Runnable {

    public final int mode;
    public final CloudWebViewClient owner;

    public CloudLoadingRunnable(CloudWebViewClient owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Activity activity = owner.activity;
                LinearLayout linearLayout = activity.findViewById(R.id.loading_bloc);
                TextView textView = activity.findViewById(R.id.progressBarText);
                WebView webView = activity.findViewById(R.id.cscadd);
                // Mode 0 checks each view for null, so a layout without one of them is tolerated.
                // The status text is set only when the loading panel exists.
                if(linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                    if(textView != null)
                        textView.setText("Récupération des informations en cours...");
                }
                if(webView != null)
                    webView.setVisibility(View.GONE);
                return;

            default:
                Activity a = owner.activity;
                ((WebView)a.findViewById(R.id.cscadd)).setVisibility(View.GONE);

                ((LinearLayout)a.findViewById(R.id.loading_bloc)).setVisibility(View.VISIBLE);
                ((TextView)a.findViewById(R.id.progressBarText)).setText("Code récupéré, signature en cours ...");
        }
    }
}
