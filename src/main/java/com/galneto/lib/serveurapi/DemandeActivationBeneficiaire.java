/*
 * Holds one beneficiary activation request as an id, a type and an idSem. The values are fixed at
 * construction, and the class is Serializable so it can be passed whole.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DemandeActivationBeneficiaire implements Serializable {
    public final int Id;
    public final String Type;
    public final String idSem;

    public DemandeActivationBeneficiaire(int id, String type, String idSem) {
        this.Type = type;
        this.Id = id;
        this.idSem = idSem;
    }

    public String GetIdSem() {
        return idSem;
    }
}
