/*
 * Gson-mapped signature state with case-variant key aliases; the primitive booleans default to
 * false when absent.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class SignatureApi {
    @SerializedName(value = "IsASigner", alternate = {"isASigner", "ISASIGNER"})
    public boolean IsASigner;

    @SerializedName(value = "Signe", alternate = {"signe", "SIGNE"})
    public String Signe;

    @SerializedName(value = "Signed", alternate = {"signed", "SIGNED"})
    public boolean Signed;

    /**
     * Starts as an empty list, so a missing key leaves no null list.
     */
    @SerializedName(value = "Users", alternate = {"users", "USERS"})
    public ArrayList<EtatUserApi> Users = new ArrayList<>();
}
