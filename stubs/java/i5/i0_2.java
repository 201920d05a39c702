// Stand-in for minified statics merged into i5.i0_2: B = androidx.lifecycle lifecycleScope; I and J = the
// androidx.biometric authenticator checks.
package i5;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class i0_2 {
    private i0_2() {
    }

    /** LifecycleOwner.lifecycleScope: the real scope, cancelled when the owner is destroyed. */
    public static LifecycleCoroutineScope B(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
