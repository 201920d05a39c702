/*
 * Looks up an EnumTypeActivite ordinal to get a switch case: AlertingSeo gives 1 and
 * ValidationIBANSEO gives 2. Every other type stays 0, as does a constant whose lookup raises
 * NoSuchFieldError.
 */
package com.galneto.semv2;

import com.galneto.lib.General;

// Maps activity types to switch case indices
public abstract class ActivityTypeSwitchMap {
    public static final int[] $SwitchMap$com$galneto$lib$General$EnumTypeActivite = new int[General.EnumTypeActivite.values().length];

    static {
        try {
            $SwitchMap$com$galneto$lib$General$EnumTypeActivite[General.EnumTypeActivite.AlertingSeo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$galneto$lib$General$EnumTypeActivite[General.EnumTypeActivite.ValidationIBANSEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
