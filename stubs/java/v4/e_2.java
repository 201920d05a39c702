// Stand-in for a minified androidx.security.crypto.MasterKeys (v4.e_2): a = AES256_GCM_SPEC, a(spec) = getOrCreate.
package v4;

import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.GeneralSecurityException;

import androidx.security.crypto.MasterKeys;

@SuppressWarnings("deprecation")
public final class e_2 {
    public static final KeyGenParameterSpec a = MasterKeys.AES256_GCM_SPEC;

    public static String a(KeyGenParameterSpec spec) {
        try {
            return MasterKeys.getOrCreate(spec);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
