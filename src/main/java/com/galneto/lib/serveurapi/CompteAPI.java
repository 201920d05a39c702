/*
 * Holds an account record with balances, currency and enrolment state, and converts it to Compte.
 * It also looks up an account by id in a list.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Compte;

import java.util.List;

@Keep
public class CompteAPI {
    public int IdCompte;
    public String CodeBanque;
    public Double SoldeComptable;
    public Double SoldeComptableContreValeurEUR;
    public String Devise;
    public Double SoldeComptablePrevisionnel;
    public Double Decouvert;
    public String Intitule;
    public String DateSolde;
    public String Societe;
    public int EtatEnrolement;
    public String Groupe;

    public CompteAPI() {

    }

    public Compte ConvertToCompte() {
        return new Compte(IdCompte, Intitule, CodeBanque, SoldeComptable, SoldeComptableContreValeurEUR, Devise, Societe, Decouvert, DateSolde, SoldeComptablePrevisionnel, EtatEnrolement, Groupe,"");
    }
    /**
     * Same mapping as the no-argument version, except that the last Compte argument is the
     * association's ID_SEM instead of an empty string.
     */
    public Compte ConvertToCompte(Association as) {
        return new Compte(IdCompte, Intitule, CodeBanque, SoldeComptable, SoldeComptableContreValeurEUR, Devise, Societe, Decouvert, DateSolde, SoldeComptablePrevisionnel, EtatEnrolement, Groupe,as.getID_SEM());
    }

    /**
     * Linear scan that returns the first Compte whose id matches. It returns null when nothing
     * matches, and also when the list is null or empty.
     */
    public static Compte getComptebyId(int idCompte,List<Compte> listcomptes){
        Compte c;
        if (listcomptes!=null && listcomptes.size()>0) {
            for (Compte cpt : listcomptes) {
                if (cpt.getIdCompte() == idCompte) {
                    c = cpt;
                    return c;
                }
            }
            return null;
        }
        return null;
    }
}
