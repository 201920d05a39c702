package com.galneto.lib.activities;

/**
 * Dismiss request of the Sepamail progress dialog. It holds no state, so a tap outside or Back leaves the dialog as it
 * is: the dialog closes through its own button or when the processing ends.
 */
public final class ProgressDialogDismiss extends ed.j_2 implements dd.a_2 {
    public static final ProgressDialogDismiss INSTANCE = new ProgressDialogDismiss(0);

    public ProgressDialogDismiss(int arity) {
        super(arity);
    }

    @Override
    public final Object k() {
        return tc.l_2.a;
    }
}
