// Stand-in for androidx.core.content.ContextCompat under an invented name: getColor is ContextCompat's own.
package resources;

import androidx.core.content.ContextCompat;

public class ColorResolver extends ContextCompat {
    protected ColorResolver() {
    }
}
