/*
 * Serializable, kept request record. It combines status fields (state, errors, score, and
 * creation, sending, archiving and deletion dates kept as strings) with beneficiary identity
 * fields such as names, IBAN, birth details and company registration numbers.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SMDdemande implements Serializable {

    public String IdDemande;
    public Integer IdBeneficiaire;
    public Integer idCompte;
    public String Erreurs;
    public String Score;
    public String Etat;
    public String TypeErreur;
    public String Commentaire;
    public String DateCreation;
    public String DateEnvoi;
    public String DateArchivage;
    public String DateSuppression;

    public String TypePersonne;
    public String IBAN;
    public String FirstName;
    public String LastName;
    public String DateOfBirth;
    public String CountryOfBirth;
    public String CityOfBirth;
    public String SIREN;
    public String SIRET;
    public String TVA_intracommunautaire;
    public String Name;
    public String Nom;
    public String Banque;
    public String ReferenceDOTitulaire;
    public String IsVerificationOK;
    public String TypeBeneficiaire;

    @Override
    public String toString() {
        // Builds a one-line summary from a subset of the identity fields only. The value printed
        // after the Name label comes from the Nom field, and null fields print as null. Status
        // fields and dates are left out, so two different requests can print alike.
        return "TypePersonne:'" + this.TypePersonne +
                ", IBAN:'" + this.IBAN +
                ", FirstName:'" + this.FirstName +
                ", LastName:'" + this.LastName +
                ", SIREN:'" + this.SIREN +
                ", SIRET:'" + this.SIRET +
                ", TVA_intracommunautaire:'" + this.TVA_intracommunautaire +
                ", ReferenceDOTitulaire:'" + this.ReferenceDOTitulaire +
                ", Name:'" + Nom +
                ", OtherName:"
                ;
    }
}
