// Stand-in for minified statics merged into i5.i0_2: B = androidx.lifecycle lifecycleScope; J and I = androidx.biometric's
// AuthenticatorUtils.isSupportedCombination and isDeviceCredentialAllowed (package-private there, so written out here).
package i5;

import android.os.Build;

import androidx.biometric.BiometricManager.Authenticators;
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

    /** Whether a prompt can be built for this combination of authenticators on this API level. */
    public static boolean J(int authenticators) {
        switch (authenticators) {
            case Authenticators.BIOMETRIC_STRONG:
            case Authenticators.BIOMETRIC_WEAK:
            case Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL:
                return true;
            case Authenticators.DEVICE_CREDENTIAL:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
            case Authenticators.BIOMETRIC_STRONG | Authenticators.DEVICE_CREDENTIAL:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
            default:
                return authenticators == 0;
        }
    }

    /** Whether the device PIN, pattern or password is among the authenticators. */
    public static boolean I(int authenticators) {
        return (authenticators & Authenticators.DEVICE_CREDENTIAL) != 0;
    }
}
