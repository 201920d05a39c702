/*
 * Orders entries by description text; toString prints the description, then the IBAN length in
 * parentheses on a second line.
 */
package com.galneto.lib.classes;

public class InfoPaysIban implements Comparable {

    private String longueurIban;
    private String description;

    @Override
    public final String toString() {
        return description + "\n(" + longueurIban + ")";
    }

    @Override
    public final int compareTo(Object o) {
        final int compareTo = description.compareTo(((InfoPaysIban) o).description);
        return compareTo;
    }
}
