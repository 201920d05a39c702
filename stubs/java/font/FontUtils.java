// Stand-in for androidx.core.content.res.ResourcesCompat under an invented name: getFont is ResourcesCompat's own.
package font;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class FontUtils {
    public static Typeface getFont(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
