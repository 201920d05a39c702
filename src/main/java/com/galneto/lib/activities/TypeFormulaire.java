/*
 * Defines two form kinds, Particulier and Entreprise; MyViewModel stores one and lets it change.
 */
package com.galneto.lib.activities;

import androidx.annotation.Keep;

@Keep
public enum TypeFormulaire {
    Particulier,
    Entreprise
}
