// Stand-in for a minified org.bouncycastle.util.Strings (og.e_2): e = toUpperCase.
package og;

import org.bouncycastle.util.Strings;

public final class e_2 {
    public static String e(String s) {
        return Strings.toUpperCase(s);
    }
}
