/*
 * Serializable account record of a DSP2 profile: profile id, IBAN, BIC, resource id, PSU status,
 * account type, usage, currency and starting balance, plus the company it belongs to. Fields are
 * package-private and read through getters, and only the company can be changed, from a
 * SocieteDSP2.
 */
package com.galneto.lib.serveurapi.dsp2;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CompteDSP2 implements Serializable {
    int IdDsp2Profil;
    String Nom;
    String Iban;
    String Bic;
    String SocieteNom;
    int IdSociete;
    String ResourceId;
    String PsuStatus;

    String CashAccountType;
    String Usage;
    String Devise;
    /**
     * Boxed, so getSoldeDepart returns null when no balance was set.
     */
    Double SoldeDepart;

    //getters - setters
    public int getIdDsp2Profil () {return IdDsp2Profil;}
    public String getNom () {return Nom;}
    public String getiban () {return Iban;}
    public String getBic () {return Bic;}
    public String getSociete () {return SocieteNom;}
    private int getIdSociete () {return IdSociete;}
    public String getResourceId () {return ResourceId;}
    public String getPsuStatus () {return PsuStatus;}
    public String getCashAccountType () {return CashAccountType;}
    public String getUsage () {return Usage;}
    public String getdevise() {return Devise;}
    public Double getSoldeDepart () {return SoldeDepart;}

    /**
     * Same rule as the beneficiary record: a non-empty name other than SOCIETE INCONNUE and a
     * non-zero id, with the null check done first.
     */
    public boolean isSocieteChoisie() {
        if (this.getSociete() == null || this.getSociete().isEmpty()) {return false;}
        if (this.getNomSociete().equals("SOCIETE INCONNUE")) {return false;}
        if (this.getIdSociete() == 0) {return false;}
        return true;
    }

    public void setSociete(SocieteDSP2 sdsp2) {

        this.SocieteNom = sdsp2.getNom();
        this.IdSociete = sdsp2.getid();

    }
    private String getNomSociete() {return SocieteNom;}

}
