// Stand-in for FirebaseApp (app.AppHost; firebase-common isn't served): the application context Firebase Auth starts
// from, and the check that the app wasn't deleted.
package app;

import android.content.Context;

public final class AppHost {
    public final Context applicationContext;
    public boolean deleted;

    public AppHost(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public final void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
