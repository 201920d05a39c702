/*
 * Holds one account entry (ecriture) from the server and converts it to Ecriture. A static helper
 * filters entries by account id, and getDateOp parses the text operation date.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Ecriture;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import complement.EcritureComplement;

@Keep
public class EcritureAPI {
    public int IdCompte;
    public String DateOp;
    public String CodeOp;
    public String Libelle;
    public String EcritureComm;
    public String Devise;
    public Double Montant;
    public boolean IsPending;
    public boolean IsPrev;
    public ArrayList<EcritureComplement> EcritureComp;
    public String Reference;


    public Integer getCompte() {
        return IdCompte;
    }

    /**
     * Keeps the entries whose Compte has the given id, in their original order. It never returns
     * null: a null or empty input gives an empty list.
     */
    public static ArrayList<Ecriture> getEcrituresByCompte(int idCompte, List<Ecriture> listEcritures) {
        ArrayList<Ecriture> resultDataEcritures = new ArrayList<Ecriture>();
        if (listEcritures!=null && listEcritures.size()>0) {
            for (Ecriture ecr : listEcritures) {
                if (ecr.getCompte().getIdCompte() == idCompte) {
                    resultDataEcritures.add(ecr);
                }
            }
        }
        return resultDataEcritures;
    }

    /**
     * Parses DateOp as day/month/year in the default locale and returns a java.sql.Date. Text that
     * does not match the pattern gives null instead of an exception.
     */
    public Date getDateOp() {
        Date resultat = null;
        SimpleDateFormat pattern;
        try{
            pattern = new SimpleDateFormat("dd/MM/yyyy");
            resultat = new Date(pattern.parse(DateOp).getTime());
        }
        catch (ParseException ex) {
            resultat = null;
        }
        return resultat != null ? resultat : null;
    }

    public Integer getIdCompte() {
        return IdCompte;
    }

    public String getCodeOp() {
        return CodeOp;
    }

    public String getDevise() {
        return Devise;
    }

    public boolean getIsPending() {
        return IsPending;
    }

    public boolean getIsPrev() {
        return IsPrev;
    }


    public String getLibelle() {
        return Libelle;
    }

    public Double getMontant() {
        return Montant;
    }

    public String getReference() {
        return Reference;
    }

    /**
     * The Compte comes from the caller, not from IdCompte. DateOp is passed as the raw string, not
     * through getDateOp, and the first argument is the fixed value 123.
     */
    public Ecriture ConvertToEcriture(Compte cpt) {
        return new Ecriture(123, this.Montant, this.Libelle, getReference(), cpt, this.DateOp, this.CodeOp,
                this.EcritureComm, this.EcritureComp,getIsPending(),IsPrev, this.Devise);
    }
}
