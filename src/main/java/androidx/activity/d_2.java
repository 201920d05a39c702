package androidx.activity;

import com.galneto.lib.activities.ViewPagerComptesEcrituresActivity;

/**
 * The app's own task, kept by the shrinker under this library name. Mode 28 is the inactivity
 * timeout of the accounts pager: it ends the session.
 */
public final class d_2 implements Runnable {
    public final Object a;
    public final int b;

    public d_2(Object owner, int mode) {
        this.a = owner;
        this.b = mode;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 28:
            default:
                ViewPagerComptesEcrituresActivity.onInactivityTimeout((ViewPagerComptesEcrituresActivity) this.a);
        }
    }
}
