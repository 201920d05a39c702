/*
 * Serializable result of a beneficiary activation. One constructor carries a token and a list. The
 * other carries an error text with token 0 and an empty list, so Benefs is not null on the error
 * path.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ResponseActivationBeneficiaire implements Serializable {

    public ResponseActivationBeneficiaire(Integer jeton, ArrayList<DemandeActivationBeneficiaire> benefs){
        this.Jeton = jeton;
        this.Benefs = benefs;
    }

    public final Integer Jeton;

    public final ArrayList<DemandeActivationBeneficiaire> Benefs;

    public String Erreur;

    public ResponseActivationBeneficiaire(String erreur){
        this.Jeton = 0;
        this.Benefs = new ArrayList<>();
        this.Erreur = erreur;
    }

}
