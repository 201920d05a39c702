/*
 * Gson-mapped validation state with case-variant key aliases. Unlike SignatureApi, Users holds a
 * single EtatUserApi object rather than a list, and stays null when the key is absent.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ValidationApi {
    @SerializedName(value = "Etat", alternate = {"etat", "ETAT"})
    public String Etat;

    @SerializedName(value = "IsAValider", alternate = {"isAValider", "ISAVALIDER"})
    public boolean IsAValider;

    @SerializedName(value = "Valide", alternate = {"valide", "VALIDE"})
    public String Valide;

    @SerializedName(value = "Valided", alternate = {"valided", "VALIDED"})
    public boolean Valided;

    @SerializedName(value = "Users", alternate = {"users", "USERS"})
    public EtatUserApi Users;
}
