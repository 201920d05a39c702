// Stand-in for a minified androidx.core.content.ContextCompat (z2.k_2): the real ContextCompat, whose static
// getColor, getDrawable and getMainExecutor it inherits.
package z2;

import androidx.core.content.ContextCompat;

public final class k_2 extends ContextCompat {
    private k_2() {
    }
}
