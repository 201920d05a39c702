/*
 * Formats typed date digits by inserting "/" after the second and fourth characters, after cutting
 * long input, and returns the result with a DateOffsetMapping.
 */
package com.galneto.lib.activities;

import androidx.annotation.Keep;

import support.DateOffsetMapping;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class DateTransformation implements g2.p0_2 {
    public static final int $stable = 0;

    @Override
    public g2.n0_2 filter(a2.e_2 text) {
        Intrinsics.checkNotNullParameter(text, "text");
        String raw = text.a;
        // Input of eight or more characters is cut to a prefix that ends at the end of this range.
        if (raw.length() >= 8) {
            jd.b_2 range = new jd.d_2(0, 7, 1);
            raw = raw.substring(0, range.b + 1);
            Intrinsics.checkNotNullExpressionValue(raw, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        String result = "";
        int i = 0;
        int length = raw.length();
        // Adds a "/" after the second and fourth digit
        while (i < length) {
            result = result + raw.charAt(i);
            // Only i = 1 and i = 3 match: "2512" gives "25/12/", and "25" alone gives "25/" with a
            // trailing slash.
            if (i % 2 == 1 && i < 4) {
                result = fg.c_2.o(result, "/");
            }
            i++;
        }
        DateOffsetMapping extras = new DateOffsetMapping();
        return new g2.n0_2(new a2.e_2(result, null, 6), extras);
    }
}
