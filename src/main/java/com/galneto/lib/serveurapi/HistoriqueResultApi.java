/*
 * Maps one page of file history from an OData-style response, with entries under "value" and a
 * link to the next page. The error text and the no-more-data flag are plain fields without JSON
 * annotations.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class HistoriqueResultApi {
    @SerializedName("@odata.context")
    public String oDataContext;
    @SerializedName("@odata.count")
    public String oDataCount;
    @SerializedName("@odata.nextLink")
    public String nextLink;
    @SerializedName("value")
    public ArrayList<FichierAPI> listeFichiersHistorique;
    public String erreurTechnique;
    public boolean isNoMoreData;

}
