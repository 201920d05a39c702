/*
 * Gson-mapped batch record whose fields accept PascalCase, camelCase or upper-case JSON keys.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class RemiseAPI {

    @SerializedName(value = "DateExecution", alternate = {"dateExecution", "DATEEXECUTION"})
    public String DateExecution;

    @SerializedName(value = "Devise", alternate = {"devise", "DEVISE"})
    public String Devise;

    @SerializedName(value = "Montant", alternate = {"montant", "MONTANT"})
    public double Montant;

    @SerializedName(value = "NbOperations", alternate = {"nbOperations", "NBOPERATIONS"})
    public Integer NbOperations;

    @SerializedName(value = "Reference", alternate = {"reference", "REFERENCE"})
    public String Reference;

    /**
     * Starts as an empty list through the implicit no-arg constructor, so an instance read from
     * JSON without this key has no operations rather than a null list.
     */
    @SerializedName(value = "Operations", alternate = {"operations", "OPERATIONS"})
    public ArrayList<OperationAPI> Operations = new ArrayList<>();
}
