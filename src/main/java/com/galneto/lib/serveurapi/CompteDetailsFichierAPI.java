/*
 * Holds the account details attached to a file. For each field, Gson accepts the exact name, a
 * lower-camel variant or an all-caps variant, so differing server casings map to the same member.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CompteDetailsFichierAPI {
    @SerializedName(value = "IdCompte", alternate = {"idCompte", "IDCOMPTE"})
    public int IdCompte;
    @SerializedName(value = "Numero", alternate = {"numero", "NUMERO"})
    public String Numero;
    @SerializedName(value = "Bic", alternate = {"bic", "BIC"})
    public String Bic;
    @SerializedName(value = "CodePays", alternate = {"codePays", "CODEPAYS"})
    public String CodePays;
    @SerializedName(value = "Nom", alternate = {"nom", "NOM"})
    public String Nom;
    @SerializedName(value = "NomBanque", alternate = {"nomBanque", "NOMBANQUE"})
    public String NomBanque;

}
