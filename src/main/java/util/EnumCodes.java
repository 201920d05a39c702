package util;

/**
 * Helpers for the enums that the build turned into int codes: a constant is its ordinal plus one,
 * and 0 stands for null.
 */
public final class EnumCodes {
    private EnumCodes() {
    }

    public static boolean isSame(int code, int other) {
        return code == other;
    }

    public static int ordinal(int code) {
        if (code == 0) {
            throw new NullPointerException();
        }
        return code - 1;
    }

    /** The codes of an enum of size constants. */
    public static int[] values(int size) {
        int[] codes = new int[size];
        for (int i = 0; i < size; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
