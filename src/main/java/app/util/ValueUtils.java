/*
 * Both methods return Objects.equals: true when both are null, false when only one is, otherwise
 * first.equals(second).
 */
package app.util;

import java.util.Objects;

/** Null-safe equality for the app's value classes. */
public final class ValueUtils {
    private ValueUtils() {
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean valuesEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
