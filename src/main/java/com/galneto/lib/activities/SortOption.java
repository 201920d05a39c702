/*
 * Lists the sort choices: none, or by date or by amount, each either descending or ascending.
 */
package com.galneto.lib.activities;

import androidx.annotation.Keep;

@Keep
public enum SortOption {
    NONE,
    DATE_DESCENDING,
    DATE_ASCENDING,
    AMOUNT_DESCENDING,
    AMOUNT_ASCENDING
}
