// Stand-in for OkHttp's internal String.canonicalize (okhttp3.HttpUrl): percent-encodes, in UTF-8, the characters of encodeSet, controls, '%' and non-ASCII text.
package url;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class UrlCanonicalizer {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private UrlCanonicalizer() {
    }

    /**
     * The arguments are those of OkHttp's canonicalize$default: limit 0 with bit 2 of mask set
     * means the whole input, a null charset means UTF-8; strict and plusIsSpace are honoured as
     * OkHttp does for input that is not already encoded.
     */
    public static String canonicalize(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded,
                                      boolean strict, boolean plusIsSpace, boolean unicodeAllowed, Charset charset, int mask) {
        if ((mask & 2) != 0) {
            limit = input.length();
        }
        Charset encoding = charset != null ? charset : StandardCharsets.UTF_8;
        StringBuilder out = new StringBuilder();
        int i = pos;
        while (i < limit) {
            int codePoint = input.codePointAt(i);
            String text = new String(Character.toChars(codePoint));
            if (alreadyEncoded && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                // dropped, as OkHttp does
            } else if (codePoint == '+' && plusIsSpace) {
                out.append(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20 || codePoint == 0x7f || (codePoint >= 0x80 && !unicodeAllowed)
                    || encodeSet.indexOf(codePoint) != -1 || (codePoint == '%' && !alreadyEncoded)) {
                for (byte b : text.getBytes(encoding)) {
                    out.append('%').append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
                }
            } else {
                out.append(text);
            }
            i += Character.charCount(codePoint);
        }
        return out.toString();
    }
}
