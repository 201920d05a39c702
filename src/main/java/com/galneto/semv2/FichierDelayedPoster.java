/*
 * Responds to a pull-to-refresh on one of FichierActivity's SwipeRefreshLayouts by scheduling a
 * FichierReloadRunnable 1.5 s later; the mode picks which reload runs and so which spinner it
 * stops.
 */
package com.galneto.semv2;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FichierDelayedPoster implements SwipeRefreshLayout.OnRefreshListener
{
    public final int mode;
    public final FichierActivity activity;

    public FichierDelayedPoster(FichierActivity fichierActivity, int i)
    {
        this.mode = i;
        this.activity = fichierActivity;
    }

    @Override
    public final void onRefresh()
    {
        // Mode 0 maps to reload 1 (stops swipeRefresh), mode 1 to reload 3 (stops
        // swipeRefreshHistorique), any other value to reload 2 (stops swipeRefreshNoFichier).
        switch(this.mode)
        {
            case 0:
            {
                // new Handler() binds to the calling thread's Looper, so onRefresh() must be called
                // on a thread that has one.
                new Handler().postDelayed(new FichierReloadRunnable(this.activity, 1), 1500L);
                return;
            }
            case 1:
            {
                new Handler().postDelayed(new FichierReloadRunnable(this.activity, 3), 1500L);
                return;
            }
            default:
            {
                new Handler().postDelayed(new FichierReloadRunnable(this.activity, 2), 1500L);
                return;
            }
        }
    }
}
