/*
 * Translates each FichierAPI.EnumActionUtilisateur constant into a fixed small number, so code can
 * switch on the array entry found at the constant's ordinal instead of on the enum itself.
 */
package com.galneto.lib.adapters;

import com.galneto.lib.serveurapi.FichierAPI;

public abstract class ActionUtilisateurSwitchMap {

	/**
	 * Sized to the enum's constant count; a slot that is never assigned keeps the int default 0,
	 * which matches none of the numbers 1 to 4.
	 */
	public static final int[] $SwitchMap$com$galneto$lib$serveurapi$FichierAPI$EnumActionUtilisateur = new int[FichierAPI.EnumActionUtilisateur.values().length];

	static {
		// Each assignment sits in its own try, so a constant absent at run time throws
		// NoSuchFieldError only for its own slot and the other mappings are still filled.
		try {
			$SwitchMap$com$galneto$lib$serveurapi$FichierAPI$EnumActionUtilisateur[FichierAPI.EnumActionUtilisateur.Validation.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$galneto$lib$serveurapi$FichierAPI$EnumActionUtilisateur[FichierAPI.EnumActionUtilisateur.Signature.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$galneto$lib$serveurapi$FichierAPI$EnumActionUtilisateur[FichierAPI.EnumActionUtilisateur.Signature_Et_Validation.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$galneto$lib$serveurapi$FichierAPI$EnumActionUtilisateur[FichierAPI.EnumActionUtilisateur.Signature_Ou_Validation.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
