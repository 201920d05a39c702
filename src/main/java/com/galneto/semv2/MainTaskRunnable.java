/*
 * Bundles MainActivity's deferred actions into one Runnable whose mode, fixed at construction,
 * picks the action: data load and sync, refresh, navigation to a section, starting the file-list
 * cache load, hiding the overlay, redisplay, or opening Dsp2SelectionNouvelleBanque. Mode 3 chains
 * into mode 7 by posting a new instance with runOnUiThread. All state read or changed lives on the
 * MainActivity passed in.
 */
package com.galneto.semv2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.pulceomobile.R;

import app.beneficiary.LoadFileListCacheTask;

import java.util.ArrayList;

/// Runs a MainActivity action selected by mode id
public final class MainTaskRunnable implements Runnable
{
    public final int mode;
    public final MainActivity activity;

    public MainTaskRunnable(MainActivity mainActivity, int i)
    {
        this.mode = i;
        this.activity = mainActivity;
    }
    
    @Override
    public final void run() {
        int mode = this.mode;
        MainActivity activity = this.activity;
        switch(mode)
        {
            case 0:
                // dataLoader.load() completes before General.synchronize is called, both on the
                // thread that runs this runnable.
                activity.dataLoader.load();
                General.synchronize(activity.getApplicationContext());
                return;
            case 1:
            {
                ArrayList list = MainActivity.cachedList;
                // All three refresh flags are true, and the spinner is stopped only after
                // refreshData returns.
                activity.refreshData(true, true, true);
                activity.swipeRefresh.setRefreshing(false);
                return;
            }
            case 2:
            {
                ArrayList list = MainActivity.cachedList;
                activity.navigateTo(R.id.nav_comptes);
                return;
            }
            case 3:
            {
                ArrayList list = MainActivity.cachedList;
                Context applicationContext = activity.getApplicationContext();
                td.e_2 scope = ja.y0_2.b(od.j0_2.b);

                // Only the launch of LoadFileListCacheTask is guarded: a throw is logged and
                // execution still reaches the mode-7 redisplay.
                try {
                    ja.y0_2.l0(scope, null, 0, new LoadFileListCacheTask(applicationContext, null), 3);
                } catch (Throwable e) {
                    LogSem.Companion.getClass();
                    LogSem.Companion.logThrowableWithStack(e);
                }
                // The redisplay goes through a new instance in mode 7 handed to runOnUiThread, so
                // refreshDisplay runs on the UI thread.
                activity.runOnUiThread(new MainTaskRunnable(activity, 7));
                return;
            }
            case 4:
            {
                ArrayList list = MainActivity.cachedList;
                activity.navigateTo(R.id.nav_files);
                return;
            }
            case 5:
            {
                ArrayList list = MainActivity.cachedList;
                activity.navigateTo(R.id.nav_benef);
                return;
            }
            // With a null overlayView this mode does nothing.
            case 6:
                if (activity.overlayView != null) {
                    activity.overlayView.setVisibility(View.GONE);
                }
                return;
            case 7:
            {
                ArrayList list = MainActivity.cachedList;
                activity.refreshDisplay();
                return;
            }
            // Any mode outside 0 to 7 hides the overlay like mode 6, then starts
            // Dsp2SelectionNouvelleBanque from the application context, which is why the new-task
            // flag is needed.
            default:
            {
                if (activity.overlayView != null) {
                    activity.overlayView.setVisibility(View.GONE);
                }
                Intent intent = new Intent(activity.getApplicationContext(), Dsp2SelectionNouvelleBanque.class);
                intent.addFlags(268435456); // FLAG_ACTIVITY_NEW_TASK
                activity.getApplicationContext().startActivity(intent);
                return;
            }
        }
    }
}
