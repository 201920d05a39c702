/*
 * Named group of BanqueDSP2 entries with a bank code, image and display order; id stays 0 until
 * setId is called.
 */
package com.galneto.lib.serveurapi.dsp2;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.UUID;

@Keep
public class GroupeBancaireDSP2 {

    public long id;
    public String Nom;
    public String CodeBanque;
    public String Image;
    public ArrayList<BanqueDSP2> Banques;
    public Integer Ordre;

    //constructeur
    public GroupeBancaireDSP2(String nom, String code, ArrayList<BanqueDSP2> banques) {

        this.Nom = nom;
        this.CodeBanque = code;
        this.Banques = banques;

    }

    //getters - setters
    public long getId() {return id;}
    /**
     * Clearing the sign bit keeps the random id between 0 and Long.MAX_VALUE; a high half of -5
     * becomes Long.MAX_VALUE - 4.
     */
    public void setId() {this.id = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;}
    public ArrayList<BanqueDSP2> getBanques() {return Banques;}

}
