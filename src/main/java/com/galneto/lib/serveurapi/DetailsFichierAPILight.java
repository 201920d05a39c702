/*
 * Holds a lighter summary of a file: its remittances, type, issuing account, operation count and
 * upload flag. Each field accepts three casings of its JSON name.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class DetailsFichierAPILight {
    @SerializedName(value = "Remises", alternate = {"remises", "REMISES"})
    public ArrayList<RemiseAPI> Remises;
    @SerializedName(value = "TypeFichier", alternate = {"typeFichier", "TYPEFICHIER"})
    public String TypeFichier;
    @SerializedName(value = "CompteEmetteur", alternate = {"compteEmetteur", "COMPTEEMETTEUR"})
    public CompteDetailsFichierAPI CompteEmetteur;
    @SerializedName(value = "NbOperations", alternate = {"nbOperations", "NBOPERATIONS"})
    public Integer NbOperations;
    /**
     * A primitive boolean, so it reads false when the JSON lacks the key, whereas NbOperations
     * stays null.
     */
    @SerializedName(value = "IsUploaded", alternate = {"isUploaded", "ISUPLOADED"})
    public boolean IsUploaded;

}
