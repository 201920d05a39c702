package com.galneto.semv2;

import android.os.Handler;

/**
 * Schedules a FichierReloadRunnable 1500 ms later. Mode 0 posts reload mode 1, mode 1 posts mode
 * 3, and any other mode posts mode 2.
 */
public final class FichierDelayedPoster implements a5.j_2
{
    public final int mode;
    public final FichierActivity activity;

    public FichierDelayedPoster(FichierActivity fichierActivity, int i)
    {
        this.mode = i;
        this.activity = fichierActivity;
    }

    @Override
    public final void b()
    {
        int mode = this.mode;
        FichierActivity activity = this.activity;
        switch(mode)
        {
            case 0:
            {
                int i = FichierActivity.DEFAULT_CODE;
                activity.getClass();
                // new Handler() binds to the calling thread's Looper, so b() must be called on a
                // thread that has one.
                new Handler().postDelayed(new FichierReloadRunnable(activity, 1), 1500L);
                return;
            }
            case 1:
            {
                int i2 = FichierActivity.DEFAULT_CODE;

                activity.getClass();
                new Handler().postDelayed(new FichierReloadRunnable(activity, 3), 1500L);
                return;
            }
            default:
            {
                int i3 = FichierActivity.DEFAULT_CODE;

                activity.getClass();
                new Handler().postDelayed(new FichierReloadRunnable(activity, 2), 1500L);
                return;
            }
        }
    }
}
