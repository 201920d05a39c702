/*
 * Static table mapping each FichierAPI.EnumActionUtilisateur ordinal to a case number, filled once
 * at class load: Validation to 1, Signature to 2, Signature_Ou_Validation to 3 and
 * Signature_Et_Validation to 4. Any other constant keeps 0. A constant missing at run time raises
 * NoSuchFieldError, which its own try swallows so that the other entries still fill.
 */
package com.galneto.semv2;

import com.galneto.lib.serveurapi.FichierAPI;

// Switch table mapping user action ordinals to case labels
public abstract class FichierActionSwitchMap {
	public static final int[] $SwitchMap$com$galneto$lib$serveurapi$FichierAPI$EnumActionUtilisateur = new int[FichierAPI.EnumActionUtilisateur.values().length];

	static {
		try {
			$SwitchMap$com$galneto$lib$serveurapi$FichierAPI$EnumActionUtilisateur[FichierAPI.EnumActionUtilisateur.Validation.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			$SwitchMap$com$galneto$lib$serveurapi$FichierAPI$EnumActionUtilisateur[FichierAPI.EnumActionUtilisateur.Signature.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			$SwitchMap$com$galneto$lib$serveurapi$FichierAPI$EnumActionUtilisateur[FichierAPI.EnumActionUtilisateur.Signature_Ou_Validation.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			$SwitchMap$com$galneto$lib$serveurapi$FichierAPI$EnumActionUtilisateur[FichierAPI.EnumActionUtilisateur.Signature_Et_Validation.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
