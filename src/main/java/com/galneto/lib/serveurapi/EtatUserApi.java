/*
 * Holds a user action record: user id, action date and name. Each field accepts three casings of
 * its JSON name, and the date is parsed directly into java.util.Date.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Keep
public class EtatUserApi {
    @SerializedName(value = "IdUser", alternate = {"idUser", "IDUSER"})
    public Integer IdUser;
    @SerializedName(value = "DateAction", alternate = {"dateAction", "DATEACTION"})
    public Date DateAction;
    @SerializedName(value = "Nom", alternate = {"nom", "NOM"})
    public String Nom;
}
