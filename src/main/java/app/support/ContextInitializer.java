/*
 * When invoked with a context, takes the host's delegate, calls its a() step, then passes it the
 * bundle stored under "androidx:appcompat" in the host's saved-state registry.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

public final class ContextInitializer implements d.b_2 {
    public final r_2 host;

    public ContextInitializer(r_2 host) {
        this.host = host;
    }

    @Override // d.b_2
    public final void a(Context context) {
        r_2 activity = this.host;
        w_2 delegate = activity.getDelegate();
        delegate.a();
        Bundle savedState = activity.getSavedStateRegistry().a("androidx:appcompat");
        delegate.d(savedState);
    }
}
