// Stand-in for a minified EncryptedSharedPreferences.PrefKeyEncryptionScheme (v4.b_2): the real scheme's value.
package v4;

import androidx.security.crypto.EncryptedSharedPreferences;

public enum b_2 {
    AES256_SIV(EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV);

    public final EncryptedSharedPreferences.PrefKeyEncryptionScheme scheme;

    b_2(EncryptedSharedPreferences.PrefKeyEncryptionScheme scheme) {
        this.scheme = scheme;
    }
}
