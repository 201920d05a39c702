/*
 * Serializable bundle of beneficiary settings for one DSP2 profile and server: all beneficiaries,
 * the chosen ones and the companies, built either from given lists or empty.
 */
package com.galneto.lib.serveurapi.dsp2;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class DSP2ParamBeneficiaireConfiance implements Serializable {

    public int IdApplication;
    public int IdDsp2Profil;
    public int IdServeur;
    public ArrayList<BeneficiaireDSP2> Beneficiaires;
    public ArrayList<BeneficiaireDSP2> BeneficiairesChoisi;
    public ArrayList<SocieteDSP2> Societes;

    /**
     * Stores the given lists by reference, nulls included.
     */
    @Keep
    public DSP2ParamBeneficiaireConfiance(int idapplication, int iddsp2profil, int idserveur, ArrayList<BeneficiaireDSP2> beneficiaires, ArrayList<BeneficiaireDSP2> beneficiairesChoisi, ArrayList<SocieteDSP2> societes) {
        this.IdApplication = idapplication;
        this.IdDsp2Profil = iddsp2profil;
        this.IdServeur = idserveur;
        this.Beneficiaires = beneficiaires;
        this.BeneficiairesChoisi = beneficiairesChoisi;
        this.Societes = societes;
    }

    /**
     * Leaves IdApplication at 0 and starts with three empty lists, so items can be added without
     * null checks.
     */
    @Keep
    public DSP2ParamBeneficiaireConfiance(int iddsp2profil, int idserveur) {
        this.IdDsp2Profil = iddsp2profil;
        this.IdServeur = idserveur;
        this.Beneficiaires = new ArrayList<>();
        this.BeneficiairesChoisi = new ArrayList<>();
        this.Societes = new ArrayList<>();
    }
}
