/*
 * Holds string helpers, an emptiness test and a separator join, plus shared French-locale
 * SimpleDateFormat patterns for ISO-like timestamps and short date labels.
 */
package com.galneto.lib.classes;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class StringUtils {
    private static final SimpleDateFormat MILLIS_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.FRANCE);
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
    
    /**
     * True for null as well as zero length, so callers need no separate null check;
     * whitespace-only strings count as non-empty.
     */
    public static boolean isEmpty(String s) {
        return  s == null || s.length() == 0;
    }
    
    /**
     * The separator goes only between elements, so [a, b, c] with ", " gives "a, b, c"; an empty
     * collection gives "" and a null one throws NullPointerException.
     */
    public static String join(Collection collection, String separator) {
        StringBuilder sb = new StringBuilder();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(separator);
            } else {
                break;
            }
        }

        return sb.toString();
    }

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);
    /**
     * Quoted parts are literal French words placed around the day, month, year, hour and minute
     * fields.
     */
    private static final SimpleDateFormat FULL_DATE_TIME_LABEL_FORMAT = new SimpleDateFormat("'le' dd/MM/yyyy '\u00e0' HH' h 'mm", Locale.FRANCE);
    private static final SimpleDateFormat DAY_TIME_LABEL_FORMAT = new SimpleDateFormat("'le' dd/MM '\u00e0' HH' h 'mm", Locale.FRANCE);
    private static final SimpleDateFormat DAY_MONTH_FORMAT = new SimpleDateFormat("dd/MM", Locale.FRANCE);

}
