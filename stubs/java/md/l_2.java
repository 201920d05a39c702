// Stand-in for minified kotlin.text.StringsKt statics (md.l_2), handed on to the real StringsKt.
package md;

import kotlin.text.StringsKt;

public final class l_2 {
    private l_2() {
    }

    /** String.startsWith(prefix, ignoreCase). */
    public static boolean T1(String value, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(value, prefix, ignoreCase);
    }

    /** String.startsWith(prefix). */
    public static boolean U1(String value, String prefix) {
        return StringsKt.startsWith(value, prefix, false);
    }

    /** String.endsWith(suffix). */
    public static boolean z1(String value, String suffix) {
        return StringsKt.endsWith(value, suffix, false);
    }
}
