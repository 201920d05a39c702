// Stand-in for a minified androidx.core.content.res.ResourcesCompat (a3.p_2): a = getFont(context, id).
package a3;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class p_2 {
    public static Typeface a(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
