/*
 * Maps each SortOption ordinal to a fixed case number from 1 to 4, built once when the class
 * loads.
 */
package com.galneto.lib.activities;

public abstract class SortOptionSwitchMap {
    public static final int[] $SwitchMap$com$galneto$lib$activities$SortOption;

    static {
        // Slots start at 0, so an ordinal that is not set below reads 0. For example,
        // DATE_ASCENDING's slot holds 2, and a constant missing at run time is skipped by its
        // catch.
        int[] switchMap = new int[SortOption.values().length];
        try {
            switchMap[SortOption.DATE_DESCENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[SortOption.DATE_ASCENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[SortOption.AMOUNT_ASCENDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[SortOption.AMOUNT_DESCENDING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$galneto$lib$activities$SortOption = switchMap;
    }
}
