/*
 * Groups a file's FichierAPI data, its transmission id and its SyntheseAPI summary. Each field
 * accepts three casings of its JSON name.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DetailsFichierAPI {
    @SerializedName(value = "Fichier", alternate = {"fichier", "FICHIER"})
    public FichierAPI Fichier;
    @SerializedName(value = "IdTeletransmission", alternate = {"idTeletransmission", "IDTELETRANSMISSION"})
    public Integer IdTeletransmission;
    @SerializedName(value = "Synthese", alternate = {"synthese", "SYNTHESE"})
    public SyntheseAPI Synthese;

}
