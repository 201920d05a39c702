/*
 * Holds a beneficiary record as public fields, kept by @Keep so reflection-based mapping still
 * finds them, and turns it into the app's Beneficiaire.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.galneto.lib.classes.Beneficiaire;

@Keep
public class BeneficiaireAPI {
    public Integer IdBenef;
    public String Siren;
    public String NomSoc;
    public String IdSoc;
    public String CodePays;
    public String Bic;
    public String CodeBanque;
    public String Iban;
    public String Nom;
    public String Addresse;
    public String CP;
    public String Ville;
    public String TypePersonne;
    public String Commentaire;
    public String Etat;
    public String DateCreationSmd;
    public String DateCreation;
    public Integer Score;
    public boolean IsSmdReachable;
    public boolean IsInt;

    /**
     * Arguments are positional and must match the Beneficiaire constructor order. The fourteenth
     * is always false, and Etat is not carried over.
     */
    public Beneficiaire ConvertToBenef() {
        return new Beneficiaire(this.IdBenef, this.Siren, this.Bic, this.CodeBanque, this.Addresse,
                this.CP, this.Ville, this.Commentaire, this.Nom, this.Iban, this.CodePays,
                this.DateCreation, this.DateCreationSmd, false, this.IsSmdReachable, this.Score, this.IdSoc, this.NomSoc, this.TypePersonne,this.IsInt);

    }
}
