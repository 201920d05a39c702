/*
 * Serializable record of a DSP2 profile's beneficiary with a trust flag, name, SIREN, company,
 * country, IBAN and BIC. The company is set either from a raw id and name or from a SocieteDSP2.
 */
package com.galneto.lib.serveurapi.dsp2;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BeneficiaireDSP2 implements Serializable {

    public int IdDsp2Profil;
    public boolean isTrusted;
    public String Nom;
    public String SIREN;
    public String SocieteNom;
    public int IdSociete;
    public String Country;
    public String Iban;
    public String Bic;

    //getters - setters
    public String getNom() {return Nom;}
    public String getSociete() {return SocieteNom;}
    public int getIdSociete() {return IdSociete;}
    public String getiban() {return Iban;}

    /**
     * A company counts as chosen only with a non-empty name other than the SOCIETE INCONNUE
     * placeholder and a non-zero id; the empty check runs first, so equals is never reached with a
     * null name.
     */
    public boolean isSocieteChoisie() {
        if (getSociete() == null || getSociete().isEmpty()) {return false;}
        if (getNomSociete().equals("SOCIETE INCONNUE")) {return false;}
        if (getIdSociete() == 0) {return false;}
        return true;
    }
    private String getNomSociete() {return SocieteNom;}

    public void setSociete(int idSociete, String nomSociete) {

        this.IdSociete = idSociete;
        this.SocieteNom = nomSociete;

    }

    public void setSociete(SocieteDSP2 sdsp2) {

        this.SocieteNom = sdsp2.getNom();
        this.IdSociete = sdsp2.getid();

    }

}
