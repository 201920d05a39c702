// Stand-in for a minified com.google.android.gms.common.api.internal.BackgroundDetector (c_2): the real detector;
// b(application) = initialize, e = the detector, a(listener) = addListener.
package com.google.android.gms.common.api.internal;

import android.app.Application;

public final class c_2 {
    public static final c_2 e = new c_2();

    private c_2() {
    }

    public static void b(Application application) {
        BackgroundDetector.initialize(application);
    }

    public final void a(b_2 listener) {
        BackgroundDetector.getInstance().addListener(listener);
    }
}
