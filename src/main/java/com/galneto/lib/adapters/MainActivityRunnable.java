/*
 * Runs one of two steps against the MainActivity that owns the adapter's context. Action 0 passes
 * ll_revealiew and a new runnable with action 1 to Utils.revealView, and any other action selects
 * the nav_comptes navigation item. The owner's context must be a MainActivity, or the casts fail.
 */
package com.galneto.lib.adapters;

import com.galneto.lib.Utils;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.MainActivity;

public final class MainActivityRunnable implements Runnable {
    public final int action;
    public final CompteRecyclerAdapter owner;

    public MainActivityRunnable(CompteRecyclerAdapter compteRecyclerAdapter, int i) {
        this.action = i;
        this.owner = compteRecyclerAdapter;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CompteRecyclerAdapter compteRecyclerAdapter = this.owner;
                Utils.revealView(((MainActivity) compteRecyclerAdapter.context).findViewById(R.id.ll_revealiew), new MainActivityRunnable(compteRecyclerAdapter, 1));
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.owner.context;
                mainActivity.selectNavigationItem(R.id.nav_comptes);
                return;
        }
    }
}
