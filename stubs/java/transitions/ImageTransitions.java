// Stand-in for androidx.core.view.ViewCompat under an invented name: setTransitionName is ViewCompat's own.
package transitions;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ImageTransitions {
    public static void setTransitionName(View view, String name) {
        ViewCompat.setTransitionName(view, name);
    }
}
