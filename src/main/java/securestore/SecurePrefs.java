/*
 * Keeps settings in the prefs store and moves older values into it. Reads go straight to prefs
 * through getString, with tokens passed through y0_2.Q and dates parsed by dateFormat. Writes are
 * queued as m_2 tasks on one static single-thread executor, so they apply in call order but only
 * after the put methods have returned. migrateKeys copies the listed keys from the default
 * SharedPreferences, decrypted by decryptValue with a cached key from sha256, then blanks
 * per-association tokens and records completion under ETAT_MIGRATION_CLES.
 */
package securestore;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.emoji2.text.m_2;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.StringUtils;

import ja.y0_2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.crypto.CryptoSession;

import util.ContextProvider;

import v4.b_2;
import v4.c_2;
import v4.d_2;

import kotlin.jvm.internal.Intrinsics;

public final class SecurePrefs {
    public static volatile SecurePrefs instance = null;
    public static final Object lock = new Object();

    /**
     * Guard for migrateKeys; every path out of a migration clears it again.
     */
    public boolean migrated;

    public Object cachedObject;

    /**
     * Built by sha256 the first time decryptValue needs it, then reused; stays null while building
     * it fails.
     */
    public byte[] cachedKey;

    public final d_2 prefs;

    public final SimpleDateFormat dateFormat;

    /**
     * Static and one-threaded, so writes from all instances run one at a time, in the order
     * queued.
     */
    private static final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    public SecurePrefs() {
        synchronized (new Object()) {
            Context context = ContextProvider.getContext();
            String masterKeyAlias = v4.e_2.a(v4.e_2.a);
            // Opens the store for this alias with the AES256_SIV and AES256_GCM schemes.
            prefs = d_2.a(masterKeyAlias, context, b_2.AES256_SIV, c_2.AES256_GCM);
        }
        dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.FRANCE);
    }

    /**
     * Drops every CR and LF and hashes the UTF-8 bytes. Because digest() both returns the hash and
     * resets, each pass feeds the last hash back in, giving 100 rounds and a 32-byte result. For
     * example, "ab\r\ncd" is hashed as "abcd". Returns null if SHA-256 is unavailable.
     */
    public static byte[] sha256(String base) {
        byte[] result = null;
        try {
            String REPL;
            REPL = base.replace("\n", "");
            REPL = REPL.replace("\r", "");
            REPL = REPL.replace("\r\n", "");
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            base = REPL;
            digest.reset();
            digest.update(base.getBytes(StandardCharsets.UTF_8));
            for (int i = 0; i < 99; i++) {
                digest.update(digest.digest());
            }
            result = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Decrypts a legacy value with the cached key. If building the key throws, a null key is
     * passed on, and any exception from decryption yields "".
     */
    public final String decryptValue(Context context, String value) {
        try {
            byte[] key;

            try {
                if (cachedKey == null) {
                    // The key depends on the device's ANDROID_ID value, appended to a fixed
                    // prefix.
                    cachedKey = sha256(
                            "%µ¨£343879E32%%£%/$*%,;:!de,zkgreREGBO34343NFN3KGELNGLRENGRE!!:!:" + Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                    );
                }
                key = cachedKey;
            } catch (Throwable t) {
                LogSem.Companion.logThrowableWithStack(t);
                key = null;
            }

            return CryptoSession.decryptAes(value, key);
        } catch (Exception e) {
            LogSem.Companion.logExceptionWithStack(e);
            return "";
        }
    }

    /**
     * The key is API_ACCESS_TOKEN plus idSem, so idSem "7" gives API_ACCESS_TOKEN7. A missing or
     * empty value returns "" without calling y0_2.Q, and so does any failure.
     */
    public final String getAccessToken(String idSem) {
        String accessToken = "";
        try {
            String value = getString("API_ACCESS_TOKEN".concat(idSem), "");
            return !StringUtils.isEmpty(value) ? y0_2.Q(value) : accessToken;
        } catch (Throwable t) {
            LogSem.Companion.logThrowableWithStack(t);
            return "";
        }
    }

    /**
     * Returns null when y0_2.k0 holds for the stored text (a missing key reads as "") or when
     * parsing throws.
     */
    public final Date getDate(String keyPref) {
        try {
            String value = getString(keyPref, "");
            if (y0_2.k0(value)) {
                return null;
            }
            return this.dateFormat.parse(value);
        } catch (Throwable t) {
            LogSem.Companion.logThrowableWithStack(t);
            return null;
        }
    }

    /**
     * The sentinel default marks an absent key, which gives "" with no decryption. An exception
     * while reading gives "-1", while decryption failures already come back as "".
     */
    public final String getLegacyValue(Context context, String key) {
        try {
            String value = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "totoZZZZ");
            if (value != null && !Intrinsics.areEqual(value, "totoZZZZ")) {
                return decryptValue(context, value);
            }
            return "";
        } catch (Exception e) {
            LogSem.Companion.logExceptionWithStack(e);
            return "-1";
        }
    }

    /**
     * A null from the store becomes defValue.
     */
    public final String getString(String key, String defValue) {
        String value = this.prefs.getString(key, defValue);
        return value == null ? defValue : value;
    }

    public final String getString2(String key, String defValue) {
        return getString(key, defValue);
    }

    public final String getRefreshToken(String idSem) {
        String refreshToken = "";
        try {
            String value = getString("API_REFRESH_TOKEN".concat(idSem), "");
            return !StringUtils.isEmpty(value) ? y0_2.Q(value) : refreshToken;
        } catch (Throwable t) {
            LogSem.Companion.logThrowableWithStack(t);
            return "";
        }
    }

    public final void migrateKeys() {
        try {
            // If the flag is already set, the call returns without migrating and clears it.
            if (this.migrated) {
                this.migrated = false;
                return;
            }
            this.migrated = true;

            // A stored "1" means the migration is done, so the call returns at once.
            if (Intrinsics.areEqual(getString("ETAT_MIGRATION_CLES", "0"), "1")) {
                this.migrated = false;
                return;
            }

            String[] keys = {
                    "API_ACCESS_TOKEN_EXPIRATION",
                    "ACCUEIL_FLUX_TYPE_FRAGMENT",
                    "ACTIVITY_AUTHENT_SEO_STARTED",
                    "KEY_CLE_PRIVEE_SMARTPHONE",
                    "KEY_CLE_PUBLIQUE_SMARTPHONE",
                    "DERNIER_ACCES",
                    "DERNIERE_NOTIF",
                    "REG_ID_FCM",
                    "JoursReleves",
                    "KEY_CERTIFICAT_SMARTPHONE",
                    "ETAT_VALIDATION",
                    "MotDePasse",
                    "KEY_OTA_SMARTPHONE",
                    "CODE_BANQUE",
                    "ID_SEM",
                    "ID_SEV2",
                    "SEV2_publicKey",
                    "DATE_DERNIERE_RECUP_IMAGE_BANQUE",
                    "NOTIFS_SERVEUR",
                    "TYPE_APPLI",
                    "REG_ID",
                    "LISTE_ASSOCIATIONS",
                    "DATE_LAST_SYNC_RELEVE",
                    "DernierLogin",
                    "DATE_RECUP_REG_ID_FCM",
                    "FCM_NOTIF_ALREADY_RECEIVED"
            };

            Context context = ContextProvider.getContext();

            // Migrer les cles simples
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                String value = getLegacyValue(context, key);

                // Only non-empty results are copied, so absent keys and keys that fail to decrypt
                // are skipped.
                if (value.length() != 0) {
                    LogSem.Companion.logDebug("MIGRATE_KEY " + key);

                    putString(key, value);
                }
            }

            // Reinitialiser les tokens techniques des assos
            ArrayList<Association> assos = (ArrayList<Association>) General.getAssociations();

            // Each token reset has its own catch, so one failure is logged and the rest still run.
            Iterator assosIt = assos.iterator();
            while (assosIt.hasNext()) {
                Association asso = (Association) assosIt.next();

                try {
                    putString("API_ACCESS_TOKEN" + asso.getID_SEM(), "");
                } catch (Throwable t) {
                    LogSem.Companion.logThrowableWithStack(t);
                }

                try {
                    putString("API_REFRESH_TOKEN" + asso.getID_SEM(), "");
                } catch (Throwable t) {
                    LogSem.Companion.logThrowableWithStack(t);
                }
            }

            // Journaliser les cles legacy encore presentes
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                String value = getLegacyValue(context, key);

                // Only logs keys still present in the legacy store; nothing is removed from it
                // here.
                if (value.length() != 0) {
                    LogSem.Companion.logDebug("MIGRATE_KEY " + key);
                }
            }

            // Queued last, so the executor applies it after every copy and reset queued above.
            putString("ETAT_MIGRATION_CLES", "1");
            this.migrated = false;

        } catch (Throwable t) {
            // The marker stays unwritten and the flag is cleared, so the next call runs the whole
            // migration again.
            try {
                LogSem.Companion.logThrowableWithStack(t);
            } finally {
                this.migrated = false;
            }
        }
    }

    /**
     * Hands the date and key to an m_2 task tagged 9 and returns at once; failures while queuing
     * are logged, not thrown.
     */
    public final void putDate(String keyPref, Date date) {
        try {
            writeExecutor.execute(new m_2(this, date, keyPref, 9));
        } catch (Throwable t) {
            LogSem.Companion.logThrowableWithStack(t);
        }
    }

    /**
     * Queues an m_2 task tagged 8. The write runs later on the executor thread, so an immediate
     * getString may still see the old value.
     */
    public final void putString(String key, String value) {
        try {
            writeExecutor.execute(new m_2(this, key, value, 8));
        } catch (Throwable t) {
            LogSem.Companion.logThrowableWithStack(t);
        }
    }
}
