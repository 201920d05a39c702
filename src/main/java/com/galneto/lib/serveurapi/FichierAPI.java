/*
 * Holds one transmitted file's JSON data, where each field accepts three casings of its name, and
 * decides what the current user may do with it. getActionPossible combines getIsSignaturePossible
 * and getIsValidationPossible with flags from the ParametrageAPI stored through setParams. Both
 * checks also read the Signatures, Validations and CertificatSignature sub-objects. getLibelleType
 * shortens the type label and writes it back into TypeFichier. getRemisesTriees orders a caller's
 * Remise list by date using the two comparators.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.classes.Remise;

import java.util.ArrayList;
import java.util.Collections;

@Keep
public class FichierAPI {


    @SerializedName(value = "IdTeletransmission", alternate = {"idTeletransmission", "IDTELETRANSMISSION"})
    public Integer IdTeletransmission;
    @SerializedName(value = "NomFichier", alternate = {"nomFichier", "NOMFICHIER"})
    public String NomFichier;
    @SerializedName(value = "InfosAdittionelles", alternate = {"infosAdittionelles", "INFOSADITTIONELLES"})
    public String InfosAdittionelles;
    @SerializedName(value = "CodeBanque", alternate = {"codeBanque", "CODEBANQUE"})
    public String CodeBanque;
    @SerializedName(value = "DetailsFichierAPI", alternate = {"detailsFichierAPI", "DETAILSFICHIERAPI"})
    public DetailsFichierAPI DetailsFichierAPI;
    @SerializedName(value = "MontantTotal", alternate = {"montantTotal", "MONTANTTOTAL"})
    public double MontantTotal;
    @SerializedName(value = "DateCreation", alternate = {"dateCreation", "DATECREATION"})
    public String DateCreation;
    @SerializedName(value = "DateEtatAvancement", alternate = {"dateEtatAvancement", "DATEETATAVANCEMENT"})
    public String DateEtatAvancement;
    @SerializedName(value = "Etat", alternate = {"etat", "ETAT"})
    public String Etat;
    @SerializedName(value = "CodePays", alternate = {"codePays", "CODEPAYS"})
    public String CodePays;
    @SerializedName(value = "IsBloque", alternate = {"isBloque", "ISBLOQUE"})
    public boolean IsBloque;
    @SerializedName(value = "NomCompte", alternate = {"nomCompte", "NOMCOMPTE"})
    public String NomCompte;
    @SerializedName(value = "Validations", alternate = {"validations", "VALIDATIONS"})
    public ValidationApi Validations;
    @SerializedName(value = "Signatures", alternate = {"signatures", "SIGNATURES"})
    public SignatureApi Signatures;
    @SerializedName(value = "HashFichier", alternate = {"hashFichier", "HASHFICHIER"})
    public String Hashfichier;
    @SerializedName(value = "Sent", alternate = {"sent", "SENT"})
    public boolean Sent;
    @SerializedName(value = "CertificatSignature", alternate = {"certificatSignature", "CERTIFICATSIGNATURE"})
    public CertificatSignatureApi CertificatSignature;
    @SerializedName(value = "Devise", alternate = {"devise", "DEVISE"})
    public String Devise;
    @SerializedName(value = "NbOperations", alternate = {"nbOperations", "NBOPERATIONS"})
    public Integer NbOperations;
    @SerializedName(value = "DateSuppression", alternate = {"dateSuppression", "DATESUPPRESSION"})
    public String DateSuppression;
    @SerializedName(value = "HasPieceJointe", alternate = {"hasPieceJointe", "HASPIECEJOINTE"})
    public boolean HasPieceJointe;
    @SerializedName(value = "PieceJointe", alternate = {"pieceJointe", "PIECEJOINTE"})
    public PieceJointeApi PieceJointe;
    @SerializedName(value = "TypeFichier", alternate = {"typeFichier", "TYPEFICHIER"})
    public String TypeFichier;
    @SerializedName(value = "NomSociete", alternate = {"nomSociete", "NOMSOCIETE"})
    public String NomSociete;

    /**
     * Parameters used by the permission checks. While it is null, every rule that depends on
     * parameters is skipped.
     */
    private  ParametrageAPI _myParams;

    @Keep
    public enum EnumActionUtilisateur {
        None,
        // Le fichier est à signer
        Signature,
        // Le fichier est à valider
        Validation,
        // Le fichier est à signer et à valider
        Signature_Et_Validation,
        // Le fichier est à signer et à valider, mais peut être déclenché soit par la validation, soit par la signature
        Signature_Ou_Validation
    }
    public String ID_SEM;
    /**
     * @return L'action possible lorsqu'un utilisateur ouvre ce fichier en fonction du paramétrage (validation ou signature)
     */
    public EnumActionUtilisateur getActionPossible() {
        // Decision table. With neither action possible the result is None. Signature alone gives
        // Signature, and validation alone gives Validation. With both, Signature_Et_Validation is
        // chosen when the same user may sign and validate. Otherwise Signature is chosen when
        // IsValidationOnlyForSignedFiles is set, and Signature_Ou_Validation when it is not. Any
        // exception is logged and gives None.
        try {

            boolean IsValidationPossible = getIsValidationPossible();
            boolean IsSignaturePossible = getIsSignaturePossible();
            boolean IsValideurSignataire = _myParams != null && _myParams.IsSigValAutorizedForSameUser == true;
            // This flag is read from IsValidationOnlyForSignedFiles despite its local name. It is
            // false when no parameters are set.
            boolean IsEnregistrementBeneficiaireActive = getParams() != null && getParams().IsValidationOnlyForSignedFiles == true;

            if (IsSignaturePossible || IsValidationPossible) {
                if (IsSignaturePossible && !IsValidationPossible) {
                    return EnumActionUtilisateur.Signature;
                }
                // At this point at least one action is possible and the signature-only case is
                // already handled, so !IsSignaturePossible means validation alone.
                if (!IsSignaturePossible) {
                    return EnumActionUtilisateur.Validation;
                }
                if (IsValideurSignataire) {
                    return EnumActionUtilisateur.Signature_Et_Validation;
                }
                if (IsEnregistrementBeneficiaireActive) {
                    return EnumActionUtilisateur.Signature;
                } else {
                    return EnumActionUtilisateur.Signature_Ou_Validation;
                }
            }
            return EnumActionUtilisateur.None;
        } catch (Exception ex) {
            LogSem.logE(ex);
            return EnumActionUtilisateur.None;
        }
    }

    /**
     * Null dates sort first, two null dates are equal, and two real dates compare in time order.
     */
    private static int compareDatesAscending(Remise rem1, Remise rem2) {
        int compResult = 0;
        if (rem1.getDateRemise() != null && rem2.getDateRemise() != null) {
            compResult = rem1.getDateRemise().compareTo(rem2.getDateRemise());
        } else if (rem1.getDateRemise() == null && rem2.getDateRemise() == null) {
            compResult = 0;
        } else if (rem1.getDateRemise() == null) {
            compResult = -1;
        } else {
            compResult = 1;
        }
        return compResult;
    }

    /**
     * Keeps ascending date order but sorts null dates last. The DESC branch of getRemisesTriees
     * then reverses the list, so null dates end up first there.
     */
    private static int compareDatesDescending(Remise rem1, Remise rem2) {
        int compResult = 0;
        if (rem1.getDateRemise() != null && rem2.getDateRemise() != null) {
            compResult = rem1.getDateRemise().compareTo(rem2.getDateRemise());
        } else if (rem1.getDateRemise() == null && rem2.getDateRemise() == null) {
            compResult = 0;
        } else if (rem1.getDateRemise() == null) {
            compResult = 1;
        } else {
            compResult = -1;
        }
        return compResult;
    }

    public Integer getIdTeletransmission() {
        return IdTeletransmission;

    }


    /**
     * Permet de déterminer si l'on peut signer ce fichier
     *
     * @return vrai le fichier peut être signé, non vrai le fichier ne peut pas être signé
     */
    public boolean getIsSignaturePossible() {
        // Starts as true, and each failed rule turns it false. A missing certificate, a missing
        // cloud flag or a flag that is not "true" returns false at once. Null Signatures or null
        // parameters remove their rule. An exception is logged and returns the value reached so
        // far.
        boolean isPossible = true;
        try {
            // Already signed or not marked for signing blocks signing. Calling equals on the
            // constant means a null Signe does not count as signed.
            if (this.Signatures != null && (!this.Signatures.IsASigner || "OUI".equals(this.Signatures.Signe))) {
                isPossible = false;
            }
            if (getParams() != null && !getParams().IsSignataire) {
                isPossible = false;
            }
            // seul un certificat cloud permet la signature
            if (CertificatSignature == null || CertificatSignature.IsCertificatCloud == null
                    || !CertificatSignature.IsCertificatCloud.equalsIgnoreCase("true")) {
                return false;
            }
        }
        catch (Exception ex){
            LogSem.logE(ex);
        }
        return isPossible;
    }

    /**
     * Permet de déterminer si l'on peut valider ce fichier
     *
     * @return vrai le fichier peut être validé, non vrai le fichier ne peut pas être validé
     */
    public boolean getIsValidationPossible() {
        // Validation is blocked when Validations exists and is either not marked for validation or
        // already validated. It is also blocked when parameters exist and the user is not a
        // validator. With both null it returns true.
        boolean isPossible = true;
        try{
            if (this.Validations != null && (!this.Validations.IsAValider || this.Validations.Valided)) {
                isPossible = false;
            }
            if (getParams() != null && !getParams().IsValideur) {
                return false;
            }
        }
        catch (Exception ex){
            LogSem.logE(ex);
        }
        return isPossible;
    }

    /**
     * Long labels and short codes map to one display label. A null type goes to default and stays
     * null, and unknown types come back unchanged. For example, "SCT" returns "Virement" and sets
     * TypeFichier to "Virement". A later call then hits default and returns the same label, so
     * repeated calls are stable.
     */
    public String getLibelleType() {
        switch (TypeFichier == null ? "" : TypeFichier) {
            case "Virement de Tresorerie":
            case "VST":
            case "Virement de Trésorerie":
            case "Virement de trésorerie":
                return (TypeFichier = "Vir. trésorerie");
            case "Virement SEPA":
            case "SCT":
                return (TypeFichier = "Virement");
            case "Virement SEPA (INST)":
            case "SCT_INST":
                return (TypeFichier = "Virement INST.");
            case "Virement International":
            case "INT":
                return (TypeFichier = "Vir. International");
            case "Virement International (MT101)":
            case "MT101":
                return (TypeFichier = "Virement MT101");
            case "Prélèvement SEPA":
            case "SDD":
                return (TypeFichier = "Prélèvement");
            case "Prélèvement SEPA Interentreprises":
            case "SDB":
                return (TypeFichier = "Prélèvement B2B");
            default:
                return TypeFichier;
        }
    }

    public String getMontantFichierFormatte() {
        return Utils.formatCurrency(Devise, MontantTotal);
    }

    public ParametrageAPI getParams() {
        return _myParams;
    }

    public void setParams(ParametrageAPI value) {
        _myParams = value;
    }
    /**
     * Returns the bank logo resource id that Utils derives from CodeBanque.
     */
    public final int ImageDrawable() {
        return Utils.getBankLogoResource(CodeBanque);
    }

    /**
     * Sorts the caller's list in place and returns that same list. A null or empty list gives a
     * new empty list, and any direction other than "ASC" or "DESC", including null, is treated as
     * "ASC". With dates d1 earlier than d2 plus one null date, ASC gives [null, d1, d2].
     */
    public ArrayList<Remise> getRemisesTriees(ArrayList<Remise> remise, String direction) {
        if (remise == null || remise.size() == 0) {
            return new ArrayList<Remise>();
        } else {
            if (direction == null || (!direction.equals("ASC") && !direction.equals("DESC")))
                direction = "ASC";
            if (direction.equals("ASC")) { // from the earliest to the latest)
                remise.sort((rem1, rem2) -> compareDatesAscending(rem1, rem2));
                return remise;
            } else if (direction.equals("DESC")) { // from the latest to the earliest)
                remise.sort((rem1, rem2) -> compareDatesDescending(rem1, rem2));
                // After the null-last sort [d1, d2, null], reversing gives [null, d2, d1]: latest
                // first, with undated remittances at the front.
                Collections.reverse(remise);
                return remise;
            }
        }
        return remise;
    }
}
