/*
 * Maps TypeFormulaire ordinals to case numbers, Particulier to 1 and Entreprise to 2, built once
 * when the class loads.
 */
package com.galneto.lib.activities;

public abstract class TypeFormulaireSwitchMap {
    public static final int[] $SwitchMap$com$galneto$lib$activities$TypeFormulaire;

    static {
        // Any other ordinal stays 0, as does one whose constant is missing at run time.
        int[] switchMap = new int[TypeFormulaire.values().length];
        try {
            switchMap[TypeFormulaire.Particulier.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[TypeFormulaire.Entreprise.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$galneto$lib$activities$TypeFormulaire = switchMap;
    }
}
