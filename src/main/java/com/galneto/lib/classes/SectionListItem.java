/*
 * Its toString raises NullPointerException, since Java throws that for throw null.
 */
package com.galneto.lib.classes;

public class SectionListItem {


    @Override
    public final String toString() {
        throw null;
    }
}
