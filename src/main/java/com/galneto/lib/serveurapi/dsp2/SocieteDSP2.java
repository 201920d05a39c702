/*
 * Company id and name with static name lookups over a list; toString returns the name, so printing
 * the object shows it.
 */
package com.galneto.lib.serveurapi.dsp2;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class SocieteDSP2 implements Serializable {

    public int IdSociete;
    public String Nom;

    public SocieteDSP2(int idsociete, String nom) {

        this.IdSociete = idsociete;
        this.Nom = nom;

    }

    //getters - setters
    public String getNom() {return Nom;}
    public int getid() {return IdSociete;}

    /**
     * Scans the whole list, so with duplicate names the last match wins: for [1 A, 2 A] and A it
     * gives 2. An empty list or no match gives -1.
     */
    public static int getIdSocByNom(String nom, ArrayList<SocieteDSP2> societes) {

        int id = -1;

        for (SocieteDSP2 sdsp2 : societes) {
            if (sdsp2.Nom.equals(nom)) {
                id = sdsp2.IdSociete;
            }
        }

        return id;

    }

    /**
     * Unlike getIdSocByNom, returns the first match, or null when none matches.
     */
    public static SocieteDSP2 getSocByNom(String nom, ArrayList<SocieteDSP2> societes) {

        for (SocieteDSP2 sdsp2 : societes) {
            if (sdsp2.Nom.equals(nom)) {return sdsp2;}
        }

        return null;

    }

    @Override
    public String toString() {

        return this.Nom;

    }
}
