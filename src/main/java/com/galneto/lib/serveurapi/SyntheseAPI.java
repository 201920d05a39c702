/*
 * Gson-mapped summary linking a boxed transmission id, which is null when absent, to a nested
 * light file-detail object.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SyntheseAPI {

    @SerializedName(value = "IdTeletransmission", alternate = {"idTeletransmission", "IDTELETRANSMISSION"})
    public Integer IdTeletransmission;

    @SerializedName(value = "DetailsFichierLight", alternate = {"detailsFichierLight", "DETAILSFICHIERLIGHT"})
    public DetailsFichierAPILight DetailsFichierLight;
}
