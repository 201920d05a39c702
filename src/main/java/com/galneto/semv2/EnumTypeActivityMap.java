/*
 * Maps each General.EnumTypeActivite ordinal to a switch case number: AuthentificationSEO to 1,
 * ValidationIBANSEO to 2, and every other constant to 0.
 */
package com.galneto.semv2;

import com.galneto.lib.General;

public abstract class EnumTypeActivityMap {
	public static final int[] $SwitchMap$com$galneto$lib$General$EnumTypeActivite = new int[General.EnumTypeActivite.values().length];

	static {
		// Each entry has its own try, so a constant missing at run time only leaves its own slot
		// at 0.
		try {
			EnumTypeActivityMap.$SwitchMap$com$galneto$lib$General$EnumTypeActivite[General.EnumTypeActivite.AuthentificationSEO.ordinal()] = 1;
		} catch (NoSuchFieldError error) {

		}
		try {
			EnumTypeActivityMap.$SwitchMap$com$galneto$lib$General$EnumTypeActivite[General.EnumTypeActivite.ValidationIBANSEO.ordinal()] = 2;
		} catch (NoSuchFieldError error) {

		}
	}
}
