/*
 * A bank-code record holding a logo, images, a sync date and a name, whose equality and hash rest
 * on code alone.
 */
package com.galneto.lib.classes;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Date;

public class Code_Banque {

	public String code, type; 
	public Bitmap logo;
	public ArrayList<Bitmap> images;
	public Date dateSync;
	public ArrayList beneficiaires;
	public String bankName;

	/**
	 * Only code counts, matching equals; every instance with a null code hashes to 31, and those
	 * instances are all equal.
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((code == null) ? 0 : code.hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Code_Banque other = (Code_Banque) obj;
		if (code == null) {
			if (other.code != null)
				return false;
		} else if (!code.equals(other.code))
			return false;
		return true;
	}

	@Override
	public final String toString() {
		return "Code_Banque [strCode_Banque=" + code + ", Type=" + type
				+ ", Date_Sync=" + dateSync + ", Nom Banque =" + bankName + "]";
	}

}
