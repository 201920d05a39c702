// Stand-in for androidx.core.content.ContextCompat under an invented name: getColor, getDrawable and createDeviceProtectedStorageContext are ContextCompat's own.
package compat;

import androidx.core.content.ContextCompat;

public class ColorUtils extends ContextCompat {
    protected ColorUtils() {
    }
}
