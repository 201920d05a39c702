/*
 * Gson-mapped operation record kept by @Keep. Each field reads from JSON under its PascalCase name
 * or the camelCase or upper-case alternates, and is written back under the PascalCase name. Dates
 * stay raw strings, and Montant is a primitive double, so a missing amount yields 0.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class OperationAPI {
    @SerializedName(value = "CodeDevise", alternate = {"codeDevise", "CODEDEVISE"})
    public String CodeDevise;
    @SerializedName(value = "CodePays", alternate = {"codePays", "CODEPAYS"})
    public String CodePays;
    @SerializedName(value = "DateExecution", alternate = {"dateExecution", "DATEEXECUTION"})
    public String DateExecution;
    @SerializedName(value = "Libelle", alternate = {"libelle", "LIBELLE"})
    public String Libelle;
    @SerializedName(value = "Montant", alternate = {"montant", "MONTANT"})
    public double Montant;
    @SerializedName(value = "NomOperant", alternate = {"nomOperant", "NOMOPERANT"})
    public String NomOperant;
    @SerializedName(value = "Reference", alternate = {"reference", "REFERENCE"})
    public String Reference;
}
