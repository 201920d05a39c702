/*
 * Builds a PKCE pair. The verifier is 32 random bytes in unpadded URL-safe Base64, and the
 * challenge is the same encoding of the SHA-256 of the verifier's ASCII bytes. Both are returned
 * in a PKCEEntry, or null if any step throws.
 */
package app.sync2;

import android.util.Base64;

import com.galneto.lib.LogSem;
import com.galneto.lib.PKCEEntry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public abstract class PkceGenerator {
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    /**
     * Callers must handle null. The PKCEEntry receives the challenge first and the verifier
     * second.
     */
    public static PKCEEntry generatePkce() {
        PKCEEntry pkceEntry = null;

        try {
            // generate a 32 bytes long secureString
            SecureRandom secureRandom = new SecureRandom();
            byte[] bytes = new byte[32];
            secureRandom.nextBytes(bytes);
            // 32 bytes is 256 bits, which encodes to 43 characters without padding.
            String secureString = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

            // challengeSecureString is the Base64 of the SHA-256 of secureString
            byte[] secureStringAsBytes = secureString.getBytes(StandardCharsets.US_ASCII);
            byte[] dataChallengeSecureString;
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                messageDigest.update(secureStringAsBytes, 0, secureStringAsBytes.length);
                dataChallengeSecureString = messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                LogSem.logE(e);
                // The outer Throwable catch catches this exception too, so the method then returns
                // null.
                throw new IllegalStateException("Failed to get SHA-256 signature", e);
            }

            // The 32-byte digest also encodes to 43 characters.
            String challengeSecureString = Base64.encodeToString(dataChallengeSecureString, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            pkceEntry = new PKCEEntry(challengeSecureString, secureString);
        } catch (Throwable t) {
            LogSem.logE(t);
        }

        return pkceEntry;
    }
}
