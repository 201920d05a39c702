// Stand-in for a minified androidx.profileinstaller runnable (app.support.t_2, kind 1): writes the app's profile
// by the real ProfileInstaller.
package app.support;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public final class t_2 implements Runnable {
    private final Context context;
    private final int kind;

    public t_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ProfileInstaller.writeProfile(context);
        }
    }
}
