// Stand-in for a minified com.google.android.gms.common.api.internal.BackgroundDetector.BackgroundStateChangeListener
// (b_2): the real listener; a(inBackground) is its onBackgroundStateChanged.
package com.google.android.gms.common.api.internal;

public interface b_2 extends BackgroundDetector.BackgroundStateChangeListener {
    void a(boolean inBackground);

    @Override
    default void onBackgroundStateChanged(boolean inBackground) {
        a(inBackground);
    }
}
