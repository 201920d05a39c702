// Stand-in for a minified EncryptedSharedPreferences.PrefValueEncryptionScheme (v4.c_2): the real scheme's value.
package v4;

import androidx.security.crypto.EncryptedSharedPreferences;

public enum c_2 {
    AES256_GCM(EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

    public final EncryptedSharedPreferences.PrefValueEncryptionScheme scheme;

    c_2(EncryptedSharedPreferences.PrefValueEncryptionScheme scheme) {
        this.scheme = scheme;
    }
}
