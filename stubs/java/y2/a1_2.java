// Stand-in for a minified androidx.core.app.TaskStackBuilder (y2.a1_2): a = the intents, b = the context,
// a(component) = addParentStack, through the real NavUtils.
package y2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NavUtils;

import java.util.ArrayList;

public final class a1_2 {
    public final ArrayList a = new ArrayList();
    public final Context b;

    public a1_2(Context context) {
        this.b = context;
    }

    /**
     * Returns void, unlike androidx's addParentStack, which returns this builder for chaining.
     */
    public final void a(ComponentName component) {
        int insertAt = a.size();
        try {
            Intent parent = NavUtils.getParentActivityIntent(b, component);
            while (parent != null) {
                a.add(insertAt, parent);
                parent = NavUtils.getParentActivityIntent(b, parent.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
