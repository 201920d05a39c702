/*
 * Holds RSA, AES and signature helpers, plus builders for navigation deep links, stack-frame
 * records, change notification and reCAPTCHA token lookup, all stored in the same five untyped
 * public fields. Each constructor fills those fields with different kinds of object, and each
 * method casts them back to what it expects. A method therefore works only on an instance built by
 * the matching constructor, or whose fields were set to those types directly; otherwise the casts
 * throw ClassCastException. The key-loading constructors read Base64 keys and certificates, which
 * encryptRsa, decryptRsa and sign then use.
 */
package app.crypto;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.internal.firebase_auth_api.zzag;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.StringUtils;

import util.EnumCodes;

import i4.a0_2;
import i4.v_2;
import i4.x_2;
import i4.z_2;

import ja.q0_2;
import ja.q1_2;
import ja.t0_2;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.PSSParameterSpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.cert.Certificate;
import javax.security.cert.X509Certificate;

import org.bouncycastle.operator.OperatorCreationException;

import pe.u_2;
import pe.x0_2;

import securestore.SecurePrefs;

import y2.a1_2;

/**
 * Every field is Object, so the meaning of each field depends on which constructor created the
 * instance, as the methods below show.
 */
public final class CryptoSession {

    // Public key of the SEV2 certificate (also reused as general-purpose slot)
    public Object sev2Key;
    // Public key of the smartphone certificate
    public Object deviceKey;
    // Private key of the smartphone
    public Object devicePrivateKey;
    // SEV2 certificate in Base64
    public Object sev2Certificate;
    // Public key of the built-in certificate
    public Object builtInKey;

    /**
     * Prepares an instance for createSigner: devicePrivateKey becomes the signature algorithm
     * identifier, and builtInKey stays null, so signing uses no explicit SecureRandom.
     */
    public CryptoSession(){

        uf.a_2 helper = new uf.a_2();
        helper.a = new de.e_2(16);
        sev2Key = helper;
        deviceKey = "SHA256WithRSAEncryption";
        // The algorithm name is passed through og.e_2.e before lookup; the error message reports
        // that returned form, not the literal name.
        String type = og.e_2.e((String)deviceKey);
        pe.o_2 oid = (pe.o_2) tf.a_2.a.get(type);
        // A name missing from tf.a_2.a fails here, before any field except sev2Key and deviceKey
        // has been set.
        if (oid == null)
        {
            throw new IllegalArgumentException("Unknown signature type requested: " + type);
        }
        if_.a_2 params;
        // Parameter choice: OIDs in tf.a_2.b get an identifier with no parameters, names with an
        // entry in tf.a_2.c get those parameters, and all others get x0_2.a.
        if (tf.a_2.b.contains(oid))
        {
            params = new if_.a_2(oid);
        }
        else if (tf.a_2.c.containsKey(type))
        {
            params = new if_.a_2(oid, (pe.e_2) tf.a_2.c.get(type));
        }
        else
        {
            params = new if_.a_2(oid, x0_2.a);
        }
        devicePrivateKey = params;
        sev2Certificate = null;
    }
    /**
     * Returns the ciphertext as Base64 without line breaks; the key must be 16, 24 or 32 bytes, as
     * generateAesKey produces.
     */
    public static String encryptAes(String plainText, byte[] key) {

        try {
            // decryptAes builds the IV from the same constant string, and a round trip works only
            // because both sides share it.
            IvParameterSpec ivParameterSpec = new IvParameterSpec("LApoilATTITUDE17".getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            // Even an empty plaintext yields one padded 16-byte block (24 Base64 characters), so
            // an empty return can only mean failure.
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return new String(Base64.encode(encrypted, Base64.NO_WRAP));
        } catch (Exception ex) {
            ex.printStackTrace();
            LogSem.logE(ex);
        }
        // Any exception, including a bad key length, is logged and turned into an empty string
        // rather than thrown.
        return "";
    }
    public static String decryptAes(String encrypted, byte[] key) {

        try {
            IvParameterSpec ivSpec = new IvParameterSpec("LApoilATTITUDE17".getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");

            // DEFAULT decoding accepts input with or without line breaks, so output of encryptAes
            // with NO_WRAP decodes here.
            byte[] encrypted1 = Base64.decode(encrypted, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
            byte[] original = cipher.doFinal(encrypted1);

            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogSem.logE(ex);
        }
        // An empty result is ambiguous: it is returned both on failure and for a ciphertext of an
        // empty string.
        return "";
    }

    /**
     * Méthode permettant de générer une clé AES de 256 Bits en byte[]
     * @return byte[] clé de cryptage AES
     */
    public static byte[] generateAesKey(){
        // Produces 32 raw bytes suitable for encryptAes and decryptAes; returns null if the AES
        // generator is unavailable.
        byte[] key = null;
        try {
            try {
                KeyGenerator keyGen = KeyGenerator.getInstance("AES");
                keyGen.init(256);
                SecretKey secretKey = keyGen.generateKey();
                key = secretKey.getEncoded();
            } catch (NoSuchAlgorithmException e) {
                LogSem.logE(e);
                e.printStackTrace();
            }
        } catch (Exception ex) {
            LogSem.logE(ex);
        }
        return key;
    }
    /**
     * The input must be a Base64 DER X.509 certificate, not a bare public key; the key is taken
     * from the parsed certificate.
     */
    public static PublicKey parsePublicKey(String publicKey) {
        try {
            // Null or empty input returns null without logging.
            if (publicKey != null && !publicKey.equals("")) {
                Certificate c = null;
                PublicKey key;
                try
                {
                    if (!publicKey.equals(""))
                    {
                        c = X509Certificate.getInstance(Base64.decode(publicKey.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                    }
                }
                catch (javax.security.cert.CertificateException ex)
                {
                    LogSem.logE(ex);
                }

                // A certificate parse failure leaves c null, so callers get null rather than an
                // exception and must check for it.
                if (c == null)
                {
                    return null;
                }
                else
                {
                    key = c.getPublicKey();
                    return key;
                }
            }
        } catch (Exception ex) {
            LogSem.logE(ex);
        }
        return null;
    }
    /**
     * Méthode permettant d'encryter une chaine en RSA
     */
    public final String encryptRsa(byte[] str){
        // Encrypts raw bytes with PKCS#1 v1.5 padding, so input may be at most the modulus size
        // minus 11 bytes, e.g. 245 bytes for a 2048-bit key.
        try{
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Which public key is used depends on the value EnumCodes.ordinal(1) returns, not on
            // anything stored in this instance.
            switch (EnumCodes.ordinal(1))
            {
                // With the system property unset, the built-in certificate key loaded by the
                // constructors is used; otherwise General.getServerKey supplies the key.
                case 0:
                    // The server that General's setting names stands for the built-in one with its own certificate.
                    cipher.init(Cipher.ENCRYPT_MODE, System.getProperty(General.SERVER_PROPERTY) == null ? (PublicKey)builtInKey : General.getServerKey(new Association()));
                    break;

                case 1:
                    cipher.init(Cipher.ENCRYPT_MODE, (PublicKey)deviceKey);
                    break;

                case 2:
                    cipher.init(Cipher.ENCRYPT_MODE, (PublicKey)sev2Key);
                    break;

                // Any other value initialises with a null key; the resulting exception is caught
                // below and the method returns null.
                default:
                    cipher.init(Cipher.ENCRYPT_MODE, (PublicKey)null);
                    break;
            }
            byte[] result = cipher.doFinal(str);
            return new String(Base64.encode(result, Base64.NO_WRAP));
        }catch (Exception ex){
            // Every failure, including a null key or input that is too long, is logged and
            // reported only as a null return.
            LogSem.logE(ex);
        }
        return null;
    }

    /**
     * Méthode permettant de décrypter une chaine cryptée en RSA
     */
    public final byte[] decryptRsa(String str){
        // Reverses encryptRsa when the matching public key was deviceKey; returns null if the
        // private key was never loaded or decryption fails.
        try{
            byte[] encryptedBytes = Base64.decode(str.getBytes(), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, (PrivateKey)devicePrivateKey);
            return cipher.doFinal(encryptedBytes);
        }catch (Exception ex){
            LogSem.logE(ex);
        }
        return null;
    }


    /**
     * Méthode signant une chaine avec une clé privé
     */
    public final String sign(String data) {

        // Produces a Base64 SHA1withRSA signature over data encoded in the platform default
        // charset, so a verifier must hash the same bytes.
        try {
            // A private key that failed to load in the constructor leads to null here instead of
            // an exception.
            if ((PrivateKey)devicePrivateKey == null)
            {
                return null;
            }
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign((PrivateKey)devicePrivateKey);
            signature.update(data.getBytes());
            byte[] signatureBytes = signature.sign();
            return new String(Base64.encode(signatureBytes, Base64.NO_WRAP));
        } catch (Exception ex) {
            LogSem.logE(ex);
            return null;
        }
    }

    /**
     * Each key is loaded in its own try block, so a bad private key still lets the certificates
     * load and leaves only devicePrivateKey null.
     */
    public CryptoSession(String degenerateOctetString, String publicKey, String sev2Cert) {
        try {
            sev2Certificate = sev2Cert;
            try

            {
                // The private key is expected as Base64 of a PKCS#8 DER structure; a null
                // degenerateOctetString throws and is logged.
                byte[] keyBytes = Base64.decode((degenerateOctetString).getBytes(), Base64.NO_WRAP);

                PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
                KeyFactory kf = KeyFactory.getInstance("RSA");
                devicePrivateKey =  kf.generatePrivate(spec);

            }
            catch (Exception ex)

            {
                LogSem.logE(ex);
            }
            try
            {
                deviceKey = (PublicKey)parsePublicKey(publicKey);
            }
            catch (Exception ex)
            {
                LogSem.logE(ex);
            }

            // The built-in certificate is embedded as a constant and parsed on every construction;
            // encryptRsa uses it in case 0.
            builtInKey = (PublicKey)parsePublicKey("MIICyzCCAbOgAwIBAgIDBaw/MA0GCSqGSIb3DQEBCwUAMBoxGDAWBgNVBAMTD1NFVjItU21hcnRwaG9uZTAeFw0xMTA3MjgxMTM2NTFaFw0xNjA3MjYxMTM2NTFaMBoxGDAWBgNVBAMTD1NFVjItU21hcnRwaG9uZTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBANAAOpvIfinIy4B3sbBSiZkIYh1OLxqMFPCqYG2XETzr+3Yxfp16xn5mtKFoY1AE6tTSR78fIyMwd5xueJq6IWzd2xuaO+g8p+q123e3D+3QRc+I58iEyHjnGXyaRzSno+mfTLkz88HmtsSfEOArE/obLKAo2yEmyJupT+VSd3Nc2ylStP44IbG8ANzDJaV48PPTqIyN+TafOdW4v+QqycOghwBIt1F2MZFSe/KqSwSBoIReWYIm+5oMUFVHoxSXfIA9Qx1F40qozTlY21VDV2tGoIAadA67LOec2ABuuxaMrbowYn9Gq2ovHag+4xxolHqf9spkaq1Xxp9cjRU+VpUCAwEAAaMaMBgwCQYDVR0TBAIwADALBgNVHQ8EBAMCBSAwDQYJKoZIhvcNAQELBQADggEBAHtww7LBvee/AKqv9cE2LRjpXhW/HY3kcVZoEPXCpCVaWwnOYLX7ci+AOkeimSeLJQPswVWFjBdBMKZ0yW00xTmY7/NwpEsARTQNo86mPcYfUJRfHdXC4Tom4bP6rMExwwPvtoL1OlCoSK8K2zmcMG08koCBP9P5YTVBo55FoI02CbgpNrut0USG9Deh1JUFomtxtfgN9wvYskd5IO9YgzgM++5WPXvCTRHNGCmh+wBPXjNrvNTlPmWHM+2GyFVYki9a58p9OuwFgU9STpT4OvHGcZ/o+kfe1gx+KoW+ugBtdn5X0OvHtHo76w2Fx3Ta31VIjAeoFVqf0dJn7q9SUTU=");

            // sev2Key is null when sev2Cert is null, empty or not a parseable certificate.
            sev2Key = (PublicKey)parsePublicKey((String)sev2Certificate);
        }
        catch (Exception ex)
        {
            LogSem.logE(ex);
        }
    }
    /**
     * Loads the device key pair from SecurePrefs and the SEV2 certificate from the association
     * record.
     */
    public CryptoSession(Association association)
    {
        try
        {
            SecurePrefs store = new SecurePrefs();
            String publicKey = store.getString2("KEY_CERTIFICAT_SMARTPHONE", "");
            String degenerateOctetString = store.getString2("KEY_CLE_PRIVEE_SMARTPHONE", "");
            sev2Certificate = association.getCERTIFICAT_SEV2();
            try
            {
                // An empty string or "-1" marks a stored value as absent, and the field then stays
                // null instead of logging a parse error.
                if (!StringUtils.isEmpty(degenerateOctetString) && !degenerateOctetString.equals("-1"))
                {
                    byte[] keyBytes = Base64.decode((degenerateOctetString).getBytes(), Base64.NO_WRAP);

                    PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
                    KeyFactory kf = KeyFactory.getInstance("RSA");
                    devicePrivateKey =  kf.generatePrivate(spec);
                }
            }
            catch (Exception ex)
            {
                LogSem.logE(ex);
            }
            try
            {
                if (!StringUtils.isEmpty(publicKey) && !publicKey.equals("-1"))
                {
                    deviceKey = (PublicKey)parsePublicKey(publicKey);
                }
            }
            catch (Exception ex)
            {
                LogSem.logE(ex);
            }
            builtInKey = (PublicKey)parsePublicKey("MIICyzCCAbOgAwIBAgIDBaw/MA0GCSqGSIb3DQEBCwUAMBoxGDAWBgNVBAMTD1NFVjItU21hcnRwaG9uZTAeFw0xMTA3MjgxMTM2NTFaFw0xNjA3MjYxMTM2NTFaMBoxGDAWBgNVBAMTD1NFVjItU21hcnRwaG9uZTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBANAAOpvIfinIy4B3sbBSiZkIYh1OLxqMFPCqYG2XETzr+3Yxfp16xn5mtKFoY1AE6tTSR78fIyMwd5xueJq6IWzd2xuaO+g8p+q123e3D+3QRc+I58iEyHjnGXyaRzSno+mfTLkz88HmtsSfEOArE/obLKAo2yEmyJupT+VSd3Nc2ylStP44IbG8ANzDJaV48PPTqIyN+TafOdW4v+QqycOghwBIt1F2MZFSe/KqSwSBoIReWYIm+5oMUFVHoxSXfIA9Qx1F40qozTlY21VDV2tGoIAadA67LOec2ABuuxaMrbowYn9Gq2ovHag+4xxolHqf9spkaq1Xxp9cjRU+VpUCAwEAAaMaMBgwCQYDVR0TBAIwADALBgNVHQ8EBAMCBSAwDQYJKoZIhvcNAQELBQADggEBAHtww7LBvee/AKqv9cE2LRjpXhW/HY3kcVZoEPXCpCVaWwnOYLX7ci+AOkeimSeLJQPswVWFjBdBMKZ0yW00xTmY7/NwpEsARTQNo86mPcYfUJRfHdXC4Tom4bP6rMExwwPvtoL1OlCoSK8K2zmcMG08koCBP9P5YTVBo55FoI02CbgpNrut0USG9Deh1JUFomtxtfgN9wvYskd5IO9YgzgM++5WPXvCTRHNGCmh+wBPXjNrvNTlPmWHM+2GyFVYki9a58p9OuwFgU9STpT4OvHGcZ/o+kfe1gx+KoW+ugBtdn5X0OvHtHo76w2Fx3Ta31VIjAeoFVqf0dJn7q9SUTU=");

            sev2Key = (PublicKey)parsePublicKey((String)sev2Certificate);
        }
        catch (Exception ex)
        {
            LogSem.logE(ex);
        }
    }
    /**
     * Mode 9 loads keys like the constructors above; every other mode sets up a deep-link builder,
     * with sev2Key holding the Context, builtInKey the base Intent and devicePrivateKey the
     * destination list.
     */
    public CryptoSession(Context context, int mode)
    {
        // Any mode other than 9 prepares a navigation deep link
        if (mode != 9)
        {
            sev2Key = context;
            Intent intent;
            // An Activity context targets its own class; otherwise the package launch intent is
            // used, or an empty Intent when the package has none.
            if (context instanceof Activity)
            {
                intent = new Intent((Context)sev2Key, ((Context)sev2Key).getClass());
            }
            else
            {
                intent = context.getPackageManager().getLaunchIntentForPackage(((Context)sev2Key).getPackageName());
                if (intent == null)
                {
                    intent = new Intent();
                }
            }
            // NEW_TASK with CLEAR_TASK makes the deep link start a fresh task instead of stacking
            // onto an existing one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            builtInKey = intent;
            // deviceKey, the navigation graph, stays null here; buildDeepLink rejects the call
            // until it is set.
            devicePrivateKey = new ArrayList<>();
            return;
        }
        try
        {
            SecurePrefs store = new SecurePrefs();
            String publicKey = store.getString2("KEY_CERTIFICAT_SMARTPHONE", "");
            String degenerateOctetString = store.getString2("KEY_CLE_PRIVEE_SMARTPHONE", "");
            // Unlike the other key-loading constructors, the SEV2 certificate is read from the
            // stored preference, not from an association.
            sev2Certificate = store.getString2("SEV2_publicKey", "");
            try
            {
                // No check for empty or "-1" is made here, so an absent private key is only logged
                // as a decode or key-spec error.
                byte[] keyBytes = Base64.decode((degenerateOctetString).getBytes(), Base64.NO_WRAP);

                PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
                KeyFactory kf = KeyFactory.getInstance("RSA");
                devicePrivateKey =  kf.generatePrivate(spec);
            }
            catch (Exception ex)
            {
                LogSem.logE(ex);
            }
            try
            {
                deviceKey = (PublicKey)parsePublicKey(publicKey);
            }
            catch (Exception ex)
            {
                LogSem.logE(ex);
            }

            builtInKey = (PublicKey)parsePublicKey("MIICyzCCAbOgAwIBAgIDBaw/MA0GCSqGSIb3DQEBCwUAMBoxGDAWBgNVBAMTD1NFVjItU21hcnRwaG9uZTAeFw0xMTA3MjgxMTM2NTFaFw0xNjA3MjYxMTM2NTFaMBoxGDAWBgNVBAMTD1NFVjItU21hcnRwaG9uZTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBANAAOpvIfinIy4B3sbBSiZkIYh1OLxqMFPCqYG2XETzr+3Yxfp16xn5mtKFoY1AE6tTSR78fIyMwd5xueJq6IWzd2xuaO+g8p+q123e3D+3QRc+I58iEyHjnGXyaRzSno+mfTLkz88HmtsSfEOArE/obLKAo2yEmyJupT+VSd3Nc2ylStP44IbG8ANzDJaV48PPTqIyN+TafOdW4v+QqycOghwBIt1F2MZFSe/KqSwSBoIReWYIm+5oMUFVHoxSXfIA9Qx1F40qozTlY21VDV2tGoIAadA67LOec2ABuuxaMrbowYn9Gq2ovHag+4xxolHqf9spkaq1Xxp9cjRU+VpUCAwEAAaMaMBgwCQYDVR0TBAIwADALBgNVHQ8EBAMCBSAwDQYJKoZIhvcNAQELBQADggEBAHtww7LBvee/AKqv9cE2LRjpXhW/HY3kcVZoEPXCpCVaWwnOYLX7ci+AOkeimSeLJQPswVWFjBdBMKZ0yW00xTmY7/NwpEsARTQNo86mPcYfUJRfHdXC4Tom4bP6rMExwwPvtoL1OlCoSK8K2zmcMG08koCBP9P5YTVBo55FoI02CbgpNrut0USG9Deh1JUFomtxtfgN9wvYskd5IO9YgzgM++5WPXvCTRHNGCmh+wBPXjNrvNTlPmWHM+2GyFVYki9a58p9OuwFgU9STpT4OvHGcZ/o+kfe1gx+KoW+ugBtdn5X0OvHtHo76w2Fx3Ta31VIjAeoFVqf0dJn7q9SUTU=");

            sev2Key = (PublicKey)parsePublicKey((String)sev2Certificate);
            // Before pairing no server certificate is stored yet: the one the server publishes is used.
            if (sev2Key == null)
            {
                // The response of General.httpGet is parsed as a Base64 certificate, so it must
                // have the same format as the stored value.
                sev2Key = parsePublicKey(General.httpGet(General.serverUrl("https://tss.example" + General.CERTIFICATE_PATH)));
            }
        }
        catch (Exception ex)
        {
            LogSem.logE(ex);
        }
    }

    public CryptoSession(i4.p_2 navController) {
        // Mode 1 takes the deep-link branch, using the controller's context.
        this(navController.a, 1);
        // The graph comes from the controller, so buildDeepLink only still needs destinations.
        deviceKey = navController.i();
    }

    /**
     * Leaves all fields null; callers set them directly before using the record builders or
     * addAndNotify.
     */
    public CryptoSession(int mode) {}

    /**
     * Required: sev2Key (type string), deviceKey (frames list) and sev2Certificate (overflow
     * count); builtInKey and devicePrivateKey may be null.
     */
    public final q0_2 buildStackFrame() {
        String missing = "";
        if ((String)sev2Key == null) {
            missing += " type";
        }
        if ((List)deviceKey == null) {
            missing += " frames";
        }
        if ((Integer)sev2Certificate == null) {
            missing += " overflowCount";
        }
        // All missing names are collected before throwing; e.g. with type and overflowCount unset
        // the message reads "Missing required properties: type overflowCount".
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new q0_2((String)sev2Key, (String)builtInKey, (List)deviceKey, (q1_2)devicePrivateKey, (Integer)sev2Certificate);
    }
    /**
     * Required: sev2Key (pc), builtInKey (symbol), devicePrivateKey (offset) and sev2Certificate
     * (importance); deviceKey is passed through as an optional string.
     */
    public final t0_2 buildSymbolEntry() {
        String missing = "";
        if ((Long)sev2Key == null) {
            missing += " pc";
        }
        if ((String)builtInKey == null) {
            missing += " symbol";
        }
        if ((Long)devicePrivateKey == null) {
            missing += " offset";
        }
        if ((Integer)sev2Certificate == null) {
            missing += " importance";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new t0_2((Long)sev2Key, (String)builtInKey, (String)deviceKey, (Long)devicePrivateKey, (Integer)sev2Certificate);
    }

    /**
     * Needs the instance from the no-argument constructor, whose devicePrivateKey holds the
     * algorithm identifier; an optional SecureRandom may be placed in builtInKey.
     */
    public final p.a_2 createSigner(PrivateKey privateKey)
        throws OperatorCreationException
    {
        try
        {
            if_.a_2 ai = (if_.a_2)devicePrivateKey;
            pe.e_2 algParams = ai.b;
            HashMap oids = uf.a_2.b;
            pe.o_2 algorithm = ai.a;
            pe.l_2 derNull;
            String sigName;
            // RSASSA-PSS with explicit parameters is named after its digest
            if (algParams != null && (derNull = x0_2.a) != algParams && !derNull.r(algParams.b()) && algorithm.u(df.a_2.g))
            {
                // For PSS the JCA name is built from the digest; e.g. a digest name "SHA-256"
                // loses its first dash and gives "SHA256WITHRSAANDMGF1".
                df.c_2 pssParams = df.c_2.r(algParams);
                pe.o_2 digestOid = pssParams.a.a;
                String digestName = (String) rf.a_2.a.get(digestOid);
                if (digestName == null)
                {
                    digestName = digestOid.a;
                }
                int dash = digestName.indexOf('-');
                // SHA3 names keep their dash, so "SHA3-256" stays "SHA3-256WITHRSAANDMGF1".
                if (dash > 0 && !digestName.startsWith("SHA3"))
                {
                    digestName = digestName.substring(0, dash) + digestName.substring(dash + 1);
                }
                sigName = digestName + "WITHRSAANDMGF1";
            }
            else if (oids.containsKey(algorithm))
            {
                // Non-PSS algorithms use the name from uf.a_2.b, or else the OID's own string
                // form.
                sigName = (String) oids.get(algorithm);
            }
            else
            {
                sigName = algorithm.a;
            }
            Signature sig;
            try
            {
                sig = Signature.getInstance(sigName);
            }
            catch (NoSuchAlgorithmException ex)
            {
                // Fallback for providers that lack the MGF1 naming: "SHA256WITHRSAANDMGF1" is cut
                // at the first 'W' and becomes "SHA256WITHRSASSA-PSS".
                if (sigName.endsWith("WITHRSAANDMGF1"))
                {
                    sig = Signature.getInstance(sigName.substring(0, sigName.indexOf('W')) + "WITHRSASSA-PSS");
                }
                else if (oids.get(algorithm) != null)
                {
                    sig = Signature.getInstance((String) oids.get(algorithm));
                }
                else
                {
                    // No alternative name exists, so the original error propagates and is wrapped
                    // as OperatorCreationException below.
                    throw ex;
                }
            }
            if (algorithm.u(df.a_2.g))
            {
                u_2 seq = u_2.z(ai.b);
                // Empty or absent PSS parameters leave the signature with its provider defaults.
                if (seq != null && seq.size() != 0)
                {
                    df.c_2 rsaParams = df.c_2.r(seq);
                    // Default PSS parameters: MGF1 with the same digest and a salt as long as the digest
                    boolean defaultParams = false;
                    // Default parameters need an MGF of df.a_2.f, an MGF digest equal to the
                    // message digest, and a salt as long as the digest output.
                    if (rsaParams.b.a.u(df.a_2.f))
                    {
                        if_.a_2 mgfDigest = if_.a_2.r(rsaParams.b.b);
                        if_.a_2 digestAlg = rsaParams.a;
                        boolean sameDigest = digestAlg.equals(mgfDigest);
                        pe.o_2 digestOid = digestAlg.a;
                        if (sameDigest)
                        {
                            MessageDigest digest;
                            try
                            {
                                String digestName;
                                if (digestOid.u(af.a_2.l))
                                {
                                    // SHAKE256 names carry their output length from the
                                    // parameters, e.g. "SHAKE256-" followed by the encoded length.
                                    pe.k_2 outputLength = pe.k_2.z(digestAlg.b);
                                    digestName = "SHAKE256-" + new BigInteger(outputLength.a);
                                }
                                else
                                {
                                    digestName = (String) rf.a_2.a.get(digestOid);
                                    if (digestName == null)
                                    {
                                        digestName = digestOid.a;
                                    }
                                }
                                digest = MessageDigest.getInstance(digestName);
                            }
                            catch (NoSuchAlgorithmException ex)
                            {
                                if (oids.get(digestOid) == null)
                                {
                                    throw ex;
                                }
                                digest = MessageDigest.getInstance((String) oids.get(digestOid));
                            }
                            pe.k_2 saltLength = rsaParams.c;
                            // E.g. SHA-256 has 32-byte output, so salt 32 counts as default, while
                            // salt 20 forces explicit parameters below.
                            defaultParams = new BigInteger(saltLength.a).intValue() == digest.getDigestLength();
                        }
                    }
                    if (!defaultParams)
                    {
                        try
                        {
                            AlgorithmParameters sigParams = AlgorithmParameters.getInstance("PSS");
                            // The encoded PSS parameter sequence is decoded by the platform into a
                            // PSSParameterSpec, so the signature uses exactly the requested salt
                            // and MGF.
                            sigParams.init(seq.getEncoded());
                            sig.setParameter(sigParams.getParameterSpec(PSSParameterSpec.class));
                        }
                        catch (IOException e)
                        {
                            throw new GeneralSecurityException("unable to process PSS parameters: " + e.getMessage());
                        }
                    }
                }
            }
            // builtInKey must be a SecureRandom or null here; any other object causes a
            // ClassCastException.
            SecureRandom randomToUse = (SecureRandom)builtInKey;
            if (randomToUse != null)
            {
                sig.initSign(privateKey, randomToUse);
            }
            else
            {
                sig.initSign(privateKey);
            }
            // The returned signer keeps this instance, the initialised Signature, the algorithm
            // identifier and a t3.p_2 built around the same Signature.
            p.a_2 signer = new p.a_2();
            signer.d = this;
            signer.b = sig;
            signer.c = ai;
            signer.a = new t3.p_2(sig);
            return signer;
        }
        catch (GeneralSecurityException e)
        {
            throw new OperatorCreationException("cannot create signer: " + e.getMessage(), e);
        }
    }
    /**
     * Needs the deep-link instance: sev2Key a Context, builtInKey the base Intent, deviceKey the
     * graph and devicePrivateKey a list of destinations.
     */
    public final a1_2 buildDeepLink() {
        if ((a0_2) deviceKey == null) {
            throw new IllegalStateException("You must call setGraph() before constructing the deep link");
        }
        if (((List<v_2>)devicePrivateKey).isEmpty()) {
            throw new IllegalStateException("You must call setDestination() or addDestination() before constructing the deep link");
        }

        x_2 previousDestination = null;
        ArrayList<Integer> destinationIds = new ArrayList<>();
        ArrayList arguments = new ArrayList<>();
        // Each destination contributes every id that node.o returns relative to the previous node,
        // and its argument object is added once per id, so both lists stay the same length.
        for (v_2 destination : ((List<v_2>)devicePrivateKey)) {
            int destId = destination.a;
            final x_2 node = findDestination(destId);
            // A destination id absent from the graph fails the whole build, naming it through
            // v8.e_2.D.
            if (node == null) {
                throw new IllegalArgumentException("Navigation destination "
                        + v8.e_2.D(((Context)sev2Key), destId)
                        + " cannot be found in the navigation graph " + (a0_2) deviceKey);
            }
            for (int id : node.o(previousDestination)) {
                destinationIds.add(id);
                arguments.add(destination.b);
            }
            previousDestination = node;
        }
        // The extras must be put on the base Intent before it is copied below, or the copy would
        // lack the ids and arguments.
        int[] deepLinkIds = uc.n_2
                .s1(destinationIds);
        ((Intent)builtInKey).putExtra("android-support-nav:controller:deepLinkIds", deepLinkIds);
        ((Intent)builtInKey).putParcelableArrayListExtra(
                "android-support-nav:controller:deepLinkArgs",
                arguments);
        a1_2 taskStackBuilder = new a1_2(((Context)sev2Key));
        Intent intent = new Intent(((Intent)builtInKey));
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An Intent without an explicit component is resolved through the package manager; if
            // nothing resolves, no component is passed to the builder.
            component = intent.resolveActivity(taskStackBuilder.b.getPackageManager());
        }
        if (component != null) {
            taskStackBuilder.a(component);
        }
        taskStackBuilder.a.add(intent);
        int size = taskStackBuilder.a.size();
        // Every intent in the stack, including ones the builder added for the component, receives
        // the base Intent as an extra.
        for (int i = 0; i < size; i++) {
            Intent destIntent = (Intent) taskStackBuilder.a.get(i);
            if (destIntent != null) {
                destIntent.putExtra("android-support-nav:controller:deepLinkIntent", ((Intent)builtInKey));
            }
        }
        return taskStackBuilder;
    }
    /**
     * Walks the graph from its root, taking nodes from the deque and pushing the children of any
     * a0_2 node; returns the first node whose t equals the id, or null.
     */
    public final x_2 findDestination(final int destinationId) {
        final uc.k_2
                deque = new uc.k_2();
        // Requires deviceKey to hold the graph; a null graph fails here rather than returning
        // null.
        deque.p(((a0_2)deviceKey));
        while (!deque.isEmpty()) {
            x_2 node = (x_2) deque.v();
            if (node.t == destinationId) {
                return node;
            }
            if (node instanceof a0_2) {
                z_2 children = new z_2((a0_2)node);
                while (children.hasNext()) {
                    deque.p((x_2) children.next());
                }
            }
        }
        return null;
    }
    /**
     * Requires builtInKey, deviceKey and devicePrivateKey to be sets, sev2Key a dd.c_2 callback
     * and sev2Certificate its argument.
     */
    public final void addAndNotify(Set set, Object element) {
        // A duplicate element makes add return false, so no count is taken and nothing is
        // notified.
        if (set.add(element)) {
            int i = ((Set)builtInKey).size()
                    + ((Set)deviceKey).size()
                    + ((Set)devicePrivateKey).size();
            // The callback fires only when the three sets together hold exactly one element; e.g.
            // adding to all-empty sets gives 1 and notifies, while a second addition gives 2 and
            // does not.
            if (i == 1) {
                ((dd.c_2)sev2Key).invoke((dd.a_2)sev2Certificate);
            }
        }
    }
    /**
     * Applies the same lookup as buildDeepLink without building anything, throwing at the first
     * destination the graph lacks.
     */
    public final void validateDestinations() {
        for (v_2 destination : ((List<v_2>)devicePrivateKey)) {
            int id = destination.a;
            if (findDestination(id) == null) {
                throw new IllegalArgumentException("Navigation destination "
                        + v8.e_2.D(((Context)sev2Key), id)
                        + " cannot be found in the navigation graph " + (a0_2) deviceKey);
            }
        }
    }

    /**
     * Expects sev2Key to be a Map from key string to cached Task and devicePrivateKey the
     * FirebaseAuth instance; bool is unboxed, so it must not be null.
     */
    public final Task getRecaptchaToken(String str, Boolean bool, RecaptchaAction recaptchaAction) {
        String key = "*";
        // When zzag.zzc(str) is true the lookup falls back to the "*" entry.
        if (zzag.zzc(str)) {
            str = "*";
        }
        Task task = (Task) ((Map) sev2Key).get(str);
        // A true bool bypasses both cache lookups and always starts a new configuration request.
        if (bool || task == null) {
            if (!zzag.zzc(str)) {
                key = str;
            }
            if (bool || (task = (Task) ((Map) sev2Key).get(key)) == null) {
                FirebaseAuth firebaseAuth = (FirebaseAuth) devicePrivateKey;
                // The new request is chained through aa.o_2, which receives this instance and the
                // key used for the lookup.
                task = firebaseAuth.e.zza(firebaseAuth.i, "RECAPTCHA_ENTERPRISE").continueWithTask(new aa.o_2(this, key));
            }
        }
        // Cached and new tasks alike are chained through v8.f_2 with the requested action, so the
        // caller always receives a derived Task.
        return task.continueWithTask(new v8.f_2(recaptchaAction));
    }
}
