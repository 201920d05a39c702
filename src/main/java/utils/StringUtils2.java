package utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Small checks and string helpers shared by the app's Java and Kotlin code: the null checks that
 * Kotlin code compiles to, null-or-empty tests, the idSem clean-up done before an idSem goes into an
 * Intent, and the text encoding of the Pubs table.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void requireNonNullParam(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Nulls first, then natural order. */
    public static int compareNullable(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrBlank(CharSequence value) {
        return value == null || StringsKt.isBlank(value);
    }

    /**
     * The idSem put in an Intent is trimmed; ActivityProgressAuthentSeo trims it again when it
     * reads the extra.
     */
    public static String normalize(String idSem) {
        return StringsKt.trim((CharSequence) idSem).toString();
    }

    public static String convert(String idSem) {
        return normalize(idSem);
    }

    public static String formatIdSem(String idSem) {
        return normalize(idSem);
    }

    /**
     * Tokens go into SecurePrefs, whose encrypted preferences encrypt them on write; SecurePrefs
     * trims the value again on read (getAccessToken, getRefreshToken).
     */
    public static String encrypt(String token) {
        return StringsKt.trim((CharSequence) token).toString();
    }

    /** Text columns of the Pubs table are stored as Base64 of their UTF-8 bytes. */
    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Reverses encode; a value that is not Base64 throws IllegalArgumentException. */
    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /** runBlocking(context) { block }: runs a suspend block to its end on the calling thread. */
    public static Object runBlocking(kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block) {
        return ja.y0_2.E0(context, block);
    }
}
