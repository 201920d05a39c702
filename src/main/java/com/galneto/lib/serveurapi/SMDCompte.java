/*
 * Serializable, kept account record with getters and a bank logo lookup that passes CodeBanque to
 * Utils.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.galneto.lib.Utils;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class SMDCompte implements Serializable {

    public Integer IdCompte;
    public String Nom;
    public String CodeBanque;
    public String NomBanque;
    public String Societe;
    public String idSem;

    public String getCodeBanque() {
        return this.CodeBanque;
    }

    public String getNom() {
        return this.Nom;
    }

    public String getSociete() {
        return this.Societe;
    }

    public int getLogoBanque() {
        return Utils.getBankLogoResource(this.getCodeBanque());
    }


    /**
     * Linear scan that returns the first account whose IdCompte equals the argument, or null if
     * none does. Each listed account needs a non-null IdCompte because equals is called on it, and
     * a null argument matches nothing.
     */
    public static SMDCompte getCompteById(ArrayList<SMDCompte> comptes, Integer idCompte) {
        for (SMDCompte compte : comptes) {
            if (compte.IdCompte.equals(idCompte)) {
                return compte;
            }
        }
        return null;
    }

}
