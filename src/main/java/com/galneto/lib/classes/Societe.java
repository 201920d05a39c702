/*
 * Models a company by code and name, with lists of accounts, operations and remises that both
 * constructors create empty, while beneficiaires and soldeTotal stay null. Equality and hashing
 * use only the name. sumSoldeEur totals account balances as a euro string.
 */
package com.galneto.lib.classes;

import com.galneto.lib.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class Societe implements Serializable {

    public int code;
    public String nom;

    final public ArrayList<Compte> comptes;
    public ArrayList operations;
    public final ArrayList remises;
    // Payees of the company, filled by Beneficiaire's grouping (null until then)
    public ArrayList beneficiaires;

    public Double soldeTotal;


    // Constructeur
    public Societe(int Code, String Nom) {

        this.code        = Code;
        this.nom         = Nom;

        comptes          = new ArrayList();
        remises          = new ArrayList();
        operations       = new ArrayList();


    }

    // Constructeur par défaut
    public Societe() {
        // Here code stays 0 and nom stays null, which getNom reports as an empty string.
        comptes          = new ArrayList();
        remises          = new ArrayList();
        operations       = new ArrayList();
    }

    public final String getNom() {
        return this.nom == null ? "" : this.nom;
    }

    /**
     * Two companies with the same name are equal even when their codes differ, and two null names
     * also match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (this.getClass() != obj.getClass()) {
            return false;
        } else {
            Societe other = (Societe) obj;
            if (this.nom == null) {
                return other.nom == null;
            } else {
                return this.nom.equals(other.nom);
            }
        }
    }

    // Generate Hashcode
    @Override
    public final int hashCode() {

        final int prime = 31;
        int result = 1;

        // This stays consistent with equals; for example, a null name hashes to 31, since 31 * 1 +
        // 0.
        result = prime * result + ((this.nom == null) ? 0 : this.nom.hashCode());

        return result;
    }

    /**
     * An empty list formats a total of 0. Otherwise each account's getSoldeEur is added as a
     * double before the sum is formatted as EUR.
     */
    public static String sumSoldeEur(ArrayList<Compte> listeCompte) {

        double dblTotal = 0;

        for (Compte compte : listeCompte) {
            dblTotal += compte.getSoldeEur();
        }

        return Utils.formatCurrency("EUR",dblTotal);
    }
}
