/*
 * Maps one page of an OData-style entry list. The context, the count (kept as a string) and the
 * next-page link come from "@odata.*" keys, and the entries come from "value".
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class EcritureResultApi {
    @SerializedName("@odata.context")
    public String oDataContext;
    @SerializedName("@odata.count")
    public String oDataCount;
    @SerializedName("@odata.nextLink")
    public String nextLink;
    @SerializedName("value")
    public ArrayList<EcritureAPI> listeEcrituresApi;
    public String erreurTechnique;
}
