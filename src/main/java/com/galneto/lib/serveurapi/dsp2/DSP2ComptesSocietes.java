/*
 * Serializable bundle for one application, DSP2 profile and server, holding all accounts, the
 * chosen accounts and the companies; the constructor stores the given lists by reference, so later
 * changes made through either side show in both.
 */
package com.galneto.lib.serveurapi.dsp2;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class DSP2ComptesSocietes implements Serializable {

    public int IdApplication;
    public int IdDsp2Profil;
    public int IdServeur;
    public ArrayList<CompteDSP2> Comptes;
    public ArrayList<CompteDSP2> ComptesChoisi;
    public ArrayList<SocieteDSP2> Societes;

    public DSP2ComptesSocietes(int idapplication, int iddsp2profil, int idserveur, ArrayList<CompteDSP2> comptes, ArrayList<CompteDSP2> comptesChoisi, ArrayList<SocieteDSP2> societes) {
        this.IdApplication = idapplication;
        this.IdDsp2Profil = iddsp2profil;
        this.IdServeur = idserveur;
        this.Comptes = comptes;
        this.ComptesChoisi = comptesChoisi;
        this.Societes = societes;
    }

}
