/*
 * Declares an account-kind enum; toString always returns two lines, each reading null.
 */
package com.galneto.lib.classes;

public class CompteSpinnerItem {

	public enum TypeCompte {COMPTE_PERSO, BENEFICIAIRE}

	@Override
	public final String toString() {
		return "null\nnull";
	}


}
