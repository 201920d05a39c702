/*
 * Chains two steps on the owner's MainActivity: kind 0 calls Utils.revealView on
 * ll_revealiew_fichiers and passes it a kind 1 instance, and kind 1 navigates to nav_files.
 */
package com.galneto.lib.adapters;

import com.galneto.lib.Utils;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.MainActivity;

public final class FichierRunnable implements Runnable
{
    // 0: reveal the files view, otherwise: open the files menu entry
    public final int kind;

    public final FichierAdapter2 owner;

    public FichierRunnable(FichierAdapter2 owner, int kind)
    {
        this.kind = kind;

        this.owner = owner;
    }

    @Override
    public final void run()
    {
        switch (this.kind)
        {
            case 0:
                // The owner's context must be the MainActivity, or the cast throws.
                Utils.revealView(((MainActivity)this.owner.context).findViewById(R.id.ll_revealiew_fichiers), new FichierRunnable(this.owner, 1));
                break;

            default:
                ((MainActivity)this.owner.context).navigateTo(R.id.nav_files);
                break;
        }
    }
}
