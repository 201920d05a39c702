/*
 * Models one transmission file for lists and history screens. It is built from a server FichierAPI
 * record, a JSON object, a local FluxAValider flux, or plain field values. The IsFromAPI flag set
 * at construction decides where the status getters look: API-built files answer from the held
 * FichierAPI, while the others read the flux's additional info or fall back to stored fields.
 * Several getters fill in missing values on first use (bank name, validation date) or rewrite type
 * into a display label, so reading them can change the object. Constructors log errors instead of
 * throwing, which can leave an object only partly filled.
 */
package com.galneto.lib.classes;

import androidx.annotation.Keep;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.serveurapi.CertificatSignatureApi;
import com.galneto.lib.serveurapi.EtatUserApi;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.lib.serveurapi.SignatureApi;
import com.galneto.lib.serveurapi.ValidationApi;
import com.galneto.pulceomobile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import flux.FluxAction;

/**
 * Two instances are equal only when both come from the API with the same idFichier and ID_SEM, or
 * both are local with the same flux hash.
 */
@Keep
public class Fichier {

    // one per file: the files sync and the history page build files on their own threads, and a shared
    // SimpleDateFormat corrupts concurrent parses (a file then lost its FichierAPI and the files list crashed)
    private final transient SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
    /**
     * Set true only by the FichierAPI constructor. It makes equals, isSent, isSigne, isValide and
     * hasPieceJointe read the FichierAPI instead of the local flux.
     */
    public boolean IsFromAPI = false;
    public CertificatSignatureApi CertificatSignature;
    /**
     * Stays null for files built from FichierAPI or JSON, since those constructors do not run the
     * no-arg constructor; flux-based getters then use their fallbacks.
     */
    private FluxAValider fluxAValider;
    private boolean _isSent = false;
    /**
     * Fallback validation state, read by isValide() only for non-API files that have no flux.
     */
    private boolean isValide;
    /**
     * Fallback signature state, read by isSigne() only for non-API files that have no flux.
     */
    private boolean isSigne;
    private Date dateCreation;
    private Date dateEnvoi;
    private Date dateExecution;
    private Date dateSignature;
    private Date dateValidation;
    private String valideur;
    private String transmetteur;
    private String signataire;
    private String nomSociete;
    /**
     * Starts at NONE and is changed only by setEnumAction, which the FichierAPI and flux
     * constructors call.
     */
    private FluxAction enumAction = FluxAction.NONE;
    private double montant;
    private String nomFichier;
    private int idFichier;
    private String type;
    private String TYPE_DE_DONNEE;
    private String RESUME_DONNEE;
    private String ORDER_DATA;
    private String DESTINATAIRES;
    private String PJ_NomFichier;
    private String hashFichier;
    private String devise;
    private Compte compteEmetteur;
    private int idCompte;
    private String banque;
    private String commentaire;
    /**
     * Null for API and JSON files; the methods that use it check for null or an empty list first.
     */
    private ArrayList<Remise> remises;
    private boolean _isChecked = false;
    private boolean _isCocheVisible = false;
    private String nomCompte;
    private int nbEtrangers;
    private Date _dateAction;
    private long _lngHeaderId;
    private String idSem;
    private int codeBanque;
    private String numeroEmetteur;
    /**
     * Nullable on purpose: null makes getNbOperation sum the remises instead of using a stored
     * count.
     */
    private Integer nbOperations;
    private FichierAPI _fichierApi;
    private int idSociete;

    /**
     * Fills the fields in order inside one try; the first exception (an unparsable date, a
     * non-numeric bank code) is logged and leaves every later field at its default.
     */
    public Fichier(FichierAPI fichier) {
        try {
            IsFromAPI = true;
            setFichierApi(fichier);
            setID_SEM(fichier.ID_SEM);
            idCompte = 0;
            CertificatSignature = fichier.CertificatSignature;
            // A local is filled here and stored only afterwards, so a failed parse leaves the
            // codeBanque field at 0.
            int codeBanque = 0;
            if (!(fichier.CodeBanque == null || fichier.CodeBanque.isEmpty())) {
                // Only the first five characters are parsed, e.g. "1234567" becomes "12345" and
                // then 12345. Non-digits make parseInt throw, which skips all later assignments.
                String sBanque = (fichier.CodeBanque.length() > 5) ? fichier.CodeBanque.substring(0, 5): fichier.CodeBanque;
                codeBanque = Integer.parseInt(sBanque);
            }
            this.codeBanque = codeBanque;
            if (fichier.PieceJointe != null && fichier.PieceJointe.Commentaire != null && !fichier.PieceJointe.Commentaire.isEmpty())
                commentaire = fichier.PieceJointe.Commentaire;

            setHashFichier(fichier.Hashfichier);
            setType(fichier.TypeFichier);
            setNomSociete(fichier.NomSociete);
            setMontant(fichier.MontantTotal);
            setDevise(fichier.Devise);
            // Execution and creation dates both come from DateCreation, parsed with this
            // instance's sdf pattern.
            dateExecution = sdf.parse(fichier.DateCreation);
            setDateCreation(sdf.parse(fichier.DateCreation));
            setIdFichier(fichier.getIdTeletransmission());
            setNomFichier(fichier.NomFichier);
            setBanque(General.getNomBanque(codeBanque));
            nomCompte = fichier.NomCompte;
            setNbOperations(fichier.NbOperations);
            // A signature date is taken from the first user only when Signe is present and is
            // anything other than "NON".
            if (fichier.Signatures != null && fichier.Signatures.Signe != null && !fichier.Signatures.Signe.equals("NON")) {
                ArrayList<EtatUserApi> etats = fichier.Signatures.Users;
                if (etats != null && etats.size() > 0){
                    EtatUserApi signature = etats.get(0);
                    if (signature != null)
                        setDateSignature(signature.DateAction);
                }
            }
            // Validation is read only when Valide is exactly "OUI" or "NON". Etat ACCEPTED or
            // REFUSED sets the action and the stored validity; any other Etat leaves both
            // unchanged.
            if (fichier.Validations != null && fichier.Validations.Valide != null &&
                    (fichier.Validations.Valide.equals("OUI") || fichier.Validations.Valide.equals("NON"))) {
                ValidationApi validation = fichier.Validations;
                EtatUserApi etat = validation.Users;
                if (validation.Etat.equals("ACCEPTED")) {
                    setEnumAction(FluxAction.ACCEPTED);
                    setValide(true);
                } else if (fichier.Validations.Etat.equals("REFUSED")) {
                    setEnumAction(FluxAction.REFUSED);
                    setValide(false);
                }
                // DateEtatAvancement is the default validation date. When a validating user is
                // present, that user's DateAction replaces it, and their name replaces the "Depuis
                // le site" label.
                setDateValidation(sdf.parse(fichier.DateEtatAvancement));
                String utilisateur = "Depuis le site";
                if (etat != null) {
                    utilisateur = etat.Nom;
                    setDateValidation(etat.DateAction);
                }
                setValideur(utilisateur);
            }
        } catch (Throwable e) {
            LogSem.logE(e);
        }
    }

    /**
     * The casts expect Integer ids and Boolean flags. A missing key or a different type goes to
     * the catch, which resets both ids to 0 but keeps the fields already read.
     */
    public Fichier(JSONObject obj) {
        idCompte = 0;
        idFichier = 0;
        try {
            idCompte = (Integer) obj.get("IdCompte");
            idFichier = (Integer) obj.get("IdTeletransmission");
            setNomFichier((String) obj.get("NomFichier"));
            // MontantTotal may arrive as Integer or Double; any other type leaves montant at 0.
            if (obj.get("MontantTotal") instanceof Integer)
                montant = ((Integer) obj.get("MontantTotal")).doubleValue();
            else if (obj.get("MontantTotal") instanceof Double)
                montant = (Double) obj.get("MontantTotal");
            devise = (String) obj.get("Devise");
            type = (String) obj.get("TypeFichier");
            String validStr = "";
            if ((obj.get("Valide") instanceof String))
                validStr = (String) obj.get("Valide");
            // True only when IsAValider is true and Valide is exactly "OUI"; a non-string Valide
            // counts as empty and gives false.
            isValide = ((Boolean) obj.get("IsAValider") && !Utils.isBlank(validStr) && validStr.equals("OUI"));
            isSigne = (Boolean) obj.get("IsSuffisammentSigne");
            // Each date is taken from the first run of digits in its string, read as seconds and
            // multiplied by 1000 for Date's milliseconds. For example, digits 1700000000 give
            // 1700000000000 ms. A string with no digits leaves the date null.
            Pattern pattern = Pattern.compile("[0-9]+");
            Matcher matcher = pattern.matcher(obj.getString("DateCreationFichier"));
            if (matcher.find())
                dateCreation = new Date(Long.parseLong(Objects.requireNonNull(matcher.group(0))) * 1000);
            Matcher matcher_etat = pattern.matcher(obj.getString("DateEtatAvancement"));
            if (matcher_etat.find())
                dateEnvoi = new Date(Long.parseLong(Objects.requireNonNull(matcher_etat.group(0))) * 1000);
            // champs obligatoires : lève une exception s'ils sont absents
            obj.getBoolean("IsConfidentiel");
            obj.getBoolean("IsTest");
        } catch (Exception e) {
            LogSem.logE(Objects.requireNonNull(e.getMessage()));
            idCompte = 0;
            idFichier = 0;
        }
    }

    /**
     * Default local file: euro currency, creation time set to now, an empty flux and an empty
     * remise list, so flux-based getters never see null here.
     */
    public Fichier() {
        devise = "EUR";
        dateCreation = new Date();
        fluxAValider = new FluxAValider();
        remises = new ArrayList<>();
    }


    /**
     * Copies display data from the flux. If a step throws, the error is logged, and fields not yet
     * copied keep the defaults set by this().
     */
    public Fichier(FluxAValider p) {
        this();
        try {
            setNomFichier(p.getNomFichier());
            setType(p.getLibelleType());
            setMontant(p.getMontantFichier());
            setDevise(p.getDevise());
            Compte compte = new Compte();
            compte.setCode_Banque(p.getCodeBanque());
            compte.setIntitule_Compte(p.getNomCompte());
            compte.idSem = p.getID_SEM();
            setCompteEmetteur(compte);
            // Shares the flux's remise list rather than the empty one created by this().
            remises = p.getRemises();
            IsFromAPI = false;
            setNomCompte(p.getNomCompte());
            this.CertificatSignature = null;
            setHashFichier(p.getHashFichier());
            setNbOperations(p.getNbOperationsFichier());
            this.codeBanque = p.getCodeBanque();
            this.dateCreation = sdf.parse(p.getDateCreation());
            setNomSociete(p.getNomSociete());
            setIdFichier(-1);
            setID_SEM(p.getID_SEM());
            this.setBanque(General.getNomBanque(p.getCodeBanque()));
            // The execution date comes from the flux's first remise.
            this.setDateExecution(p.getRemise(0).getDateExecution());
            setEnumAction(p.getEnumAction());
            // Only ACCEPTED and REFUSED copy the flux action date into dateValidation. Other
            // actions leave it null, so the date getters later read it from the flux.
            switch (p.getEnumAction()) {
                case ACCEPTED:
                case REFUSED:
                    setDateValidation(p.getDateAction());
                    break;
                default:
                    break;
            }
            // Both ids are set to -1 here, while the JSON constructor's failure path uses 0.
            this.setIdCompte(-1);
            // The flux is stored last; equals compares local files by this flux's hash, and isSent
            // and isSigne read its additional info.
            this.setFlux(p);
        } catch (Throwable e) {
            LogSem.logE(e);
        }
    }

    /**
     * Adds this file to every group whose label starts with the same 10 characters as
     * getDateValidation(), then returns the same, now modified, list. A label shorter than 10
     * characters makes substring throw.
     */
    public List<FichierHistoParDate> addToEcritureParDate(List<FichierHistoParDate> ecrituresParDate) {
        for (FichierHistoParDate ecriture : ecrituresParDate)
            if (this.getDateValidation().equals(ecriture.label.substring(0, 10)))
                ecriture.entries.add(this);
        return ecrituresParDate;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equalsAsObjects = false;
        if (getClass() != obj.getClass()) {
            return false;
        }
        Fichier f = (Fichier) obj;
        // Files from different sources never compare equal. For example, two API files with id 42
        // and the same ID_SEM are equal even when their amounts differ.
        if (this.IsFromAPI && !f.IsFromAPI || !this.IsFromAPI && f.IsFromAPI)
            return false;

        if (this.IsFromAPI) {
            equalsAsObjects = this.idFichier == f.idFichier && this.getID_SEM().equals(f.getID_SEM());
        } else {
            equalsAsObjects = this.fluxAValider.getHashFichier().equals(f.fluxAValider.getHashFichier());
        }
        return equalsAsObjects;
    }

    /**
     * Copies the issuing account's bank name into banque when none was set. Without
     * compteEmetteur, a blank banque gives the unknown-bank fallback.
     */
    public String getBanque() {
        if (Utils.isBlank(this.banque)) {
            this.banque = this.compteEmetteur != null ? this.compteEmetteur.banque : null;
            if (Utils.isBlank(this.banque)) {
                return "BANQUE INCONNUE";
            }
        }
        return this.banque;
    }

    /**
     * This getter and the other formatted date getters below return "-" when their date is unset.
     */
    public String getDateEnvoiFormatee() {
        if (this.dateEnvoi == null) return "-";
        return Utils.formatDateWithPattern("dd/MM/yyyy HH:mm", this.dateEnvoi);
    }

    public String getDateExecutionFormatee() {
        if (this.dateExecution == null) return "-";
        return Utils.formatDateWithPattern("dd/MM/yyyy", this.dateExecution);
    }

    /**
     * Falls back to the flux action date and keeps it in dateValidation, so later calls reuse it.
     * With no date set and no flux, "-" is returned.
     */
    public String getDateHeureValidation() {
        if (this.dateValidation == null) {
            if (this.getFlux() == null) return "-";
            this.dateValidation = this.getFlux().getDateAction();
        }

        return Utils.formatDateWithPattern("dd/MM/yyyy HH:mm", this.dateValidation);
    }

    public String getDateSignatureFormatee() {
        if (this.dateSignature == null) return "-";
        return Utils.formatDateWithPattern("dd/MM/yyyy HH:mm", this.dateSignature);
    }

    /**
     * Uses the same fallback as getDateHeureValidation but formats with Utils.formatDefaultDate.
     * The two grouping methods compare this text with the first 10 characters of group labels, so
     * the format and the label prefix must match.
     */
    public String getDateValidation() {
        if (this.dateValidation == null) {
            if (this.getFlux() == null) return "-";
            this.dateValidation = this.getFlux().getDateAction();
        }
        return Utils.formatDefaultDate(this.dateValidation);
    }

    /**
     * Returns the first group whose label prefix matches the validation date, or null when none
     * does.
     */
    public FichierHistoParDate getEcritureParDate(List<FichierHistoParDate> ecrituresParDate) {
        for (FichierHistoParDate ecriture : ecrituresParDate)
            if (this.getDateValidation().equals(ecriture.label.substring(0, 10))) return ecriture;
        return null;
    }

    public FluxAction getEnumAction() {
        return enumAction;
    }

    /**
     * Maps codes and long labels to short ones (e.g. "SCT" or "Virement SEPA" gives "Virement")
     * and writes the result back to type, so getType() afterwards returns the short label. Unknown
     * values, including short labels already set, pass through unchanged, and a null type stays
     * null.
     */
    public String getLibelleType() {
        switch (this.type == null ? "" : this.type) {
            case "SCT":
            case "Virement SEPA":
                this.type = "Virement";
                break;
            case "SCT_INST":
            case "Virement SEPA (INST)":
                this.type = "Virement INST.";
                break;
            case "INT":
            case "Virement International":
                this.type = "Vir. International";
                break;
            case "MT101":
            case "Virement International (MT101)":
                this.type = "Virement MT101";
                break;
            case "VST":
            // These labels differ only in accent and capitalisation; all three give the same short
            // label.
            case "Virement de tr\u00E9sorerie":
            case "Virement de Tresorerie":
            case "Virement de Tr\u00e9sorerie":
                this.type = "Vir. tr\u00e9sorerie";
                break;
            case "SDD":
            case "Prélèvement SEPA":
                this.type = "Prélèvement";
                break;
            case "SDB":
            case "Prélèvement SEPA Interentreprises":
                this.type = "Prélèvement B2B";
                break;
        }
        return this.type;
    }

    /**
     * Uses the generic tag icon when no issuing account is set.
     */
    public int getLogoBanque() {
        if (compteEmetteur == null) {
            return R.mipmap.ic_tag;
        } else {
            return compteEmetteur.getLogoBanque();
        }
    }

    /**
     * Matching is exact and case-sensitive, and any other label gives the generic tag icon. A null
     * argument makes the switch throw NullPointerException.
     */
    public int getLogoTypeOpe(String typeOperation) {
        switch (typeOperation) {
            case "Pr\u00E9l\u00E8vement SEPA":
                return R.drawable.sdd_black;
            case "Virement SEPA":
                return R.drawable.sct_black;
            case "Effet de commerce":
                return R.drawable.tiret_remise;
            case "Vir. international":
                return R.drawable.iso2022_black;
            case "Virement de trésorerie":
                return R.mipmap.versement_treso_black;
        }
        return R.mipmap.ic_tag;
    }


    /**
     * Uses devise, or the first remise's currency when devise is empty. When there are several
     * remises and any has a different currency, "NA" is used: devise "EUR" with remises in EUR and
     * USD formats as "NA". A null devise throws at isEmpty and ends in the General.formatMontant
     * fallback.
     */
    public String getMontantFichierFormatte() {
        String devColonne;
        try {
            devColonne = this.devise;
            if (devColonne.isEmpty()) {
                if (this.remises != null && this.remises.size() > 0)
                    devColonne = this.remises.get(0).get_strDevise();
            }
            if (this.remises != null && this.remises.size() != 0) {
                if (this.remises.size() > 1) {
                    for (Remise remise : this.remises) {
                        if (!remise.get_strDevise().equals(devColonne))
                            return Utils.formatCurrency("NA", this.getMontant());
                    }
                }
                return Utils.formatCurrency(devColonne, this.getMontant());
            } else
                return Utils.formatCurrency(devColonne, this.getMontant());
        } catch (Throwable e) {
            LogSem.logE(e);
        }
        return General.formatMontant(this.getMontant(), true);
    }

    /**
     * Uses devise as is, without the remise currency checks; toString relies on it.
     */
    public String getMontantFormate() {
        return Utils.formatCurrency(devise, montant);
    }

    /**
     * A stored count wins, even 0. Otherwise the remises' counts are summed: remises with 3 and 5
     * operations give 8, and no remises give 0.
     */
    public Integer getNbOperation() {
        int nb = 0;
        if (nbOperations != null)
            return nbOperations;
        else if (this.remises != null && this.remises.size() > 0) {
            for (Remise r : remises) {
                nb += r.getNbOperations();
            }
        }
        return nb;
    }

    public int getNbRemise() {
        return remises == null ? 0 : remises.size();
    }

    /**
     * Private, so the count is set only by the constructors.
     */
    private void setNbOperations(Integer nbOperations) {
        this.nbOperations = nbOperations;
    }

    /**
     * Returns this file's company name, then the issuing account's, and "SOCIETE INCONNUE" when
     * both are blank.
     */
    public String getNomSociete() {
        try {
            if (!Utils.isBlank(this.nomSociete)) {
                return this.nomSociete;
            } else if (this.compteEmetteur != null && !Utils.isBlank(this.compteEmetteur.nomSociete)) {
                return this.compteEmetteur.nomSociete;
            }
        } catch (Throwable e) {
            LogSem.logE(e);
        }
        return "SOCIETE INCONNUE";
    }

    /**
     * Sorts the list passed in, not the remises field, in place by getDateRemise, and returns that
     * same list. A null or empty list returns a new empty list. Any sort value other than "ASC" or
     * "DESC" is treated as "ASC".
     */
    public ArrayList<Remise> getRemisesTriees(ArrayList<Remise> remises, String sort) {
        ArrayList<Remise> remisesTriees = new ArrayList<>();
        if (remises == null || remises.size() == 0)
            return remisesTriees;
        String sort_type;
        if (sort == null || !(sort.equals("ASC") || sort.equals("DESC")))
            sort_type = "ASC";
        else
            sort_type = sort;
        switch (sort_type) {
            case "ASC":
                Collections.sort(remises, (r1, r2) -> r1.getDateRemise().compareTo(r2.getDateRemise()));
                return remises;
            case "DESC":
                // tri croissant puis inversion
                Collections.sort(remises, (r1, r2) -> r1.getDateRemise().compareTo(r2.getDateRemise()));
                Collections.reverse(remises);
                return remises;
            default:
                return remises;
        }
    }

    /**
     * With no stored valideur and a flux action of ACCEPTED or REFUSED, returns "Vous"; otherwise
     * returns the stored value, which may be null.
     */
    public String getValideur() {

        if (this.valideur == null && this.getFlux() != null
                && this.getFlux().getEnumAction() != null
                && !this.getFlux().getEnumAction().toString().equals("NONE")
                && (this.getFlux().getEnumAction().toString().equals("ACCEPTED")
                || this.getFlux().getEnumAction().toString().equals("REFUSED")))
            return "Vous";
        else return this.valideur;
    }

    /**
     * API files use the server's HasPieceJointe flag. Local files need a flux attachment name that
     * is non-empty and not the text "null".
     */
    public boolean hasPieceJointe() {
        if (IsFromAPI)
            return getFichierApi().HasPieceJointe;
        if (this.fluxAValider == null)
            return false;
        String nomFichier = this.fluxAValider.getPJ_NomFichier();
        if (nomFichier != null && !nomFichier.isEmpty() && !nomFichier.equals("null"))
            return true;
        return false;
    }

    /**
     * API files use the server's Sent flag. Local files count as sent when the flux's Sent_By is
     * non-empty and not the text "null".
     */
    public boolean isSent() {
        if (IsFromAPI)
            return _fichierApi.Sent;
        if(this.fluxAValider == null)
            return false;
        InfosComplementairesFluxAValider infosCompl = this.fluxAValider.getInfosCompl();
        if(infosCompl == null)
            return false;
        String sentBy = infosCompl.getSent_By();
        if(sentBy != null && !sentBy.isEmpty() && !sentBy.equals("null"))
            return true;
        return false;
    }

    /**
     * API files are signed when Signatures exists and Signed is true. Local files use Signed_At in
     * the same way as isSent uses Sent_By, and the stored isSigne only when there is no flux.
     */
    public boolean isSigne() {
        if (IsFromAPI) {
            SignatureApi signature = this.getFichierApi().Signatures;
            if (null == signature || !signature.Signed)
                return false;
            return true;
        }

        if(this.fluxAValider == null)
            return isSigne;
        InfosComplementairesFluxAValider infosCompl = this.fluxAValider.getInfosCompl();
        if(infosCompl == null)
            return false;
        String Signed_At = infosCompl.getSigned_At();
        if (Signed_At == null || Signed_At.isEmpty() || Signed_At.equals("null"))
            return false;
        return true;
    }

    /**
     * Local files count as validated only when the flux action is ACCEPTED. Without a flux, the
     * stored validation state is returned.
     */
    public boolean isValide() {
        // For API files only the server's Valided flag counts; the isValide field set by the
        // constructor is not read here.
        if (IsFromAPI) {
            ValidationApi validation = this.getFichierApi().Validations;
            if (null != validation && validation.Valided)
                return true;
            return false;
        }
        if (this.getFlux() == null)
            return isValide;
        return this.getFlux().getEnumAction().equals(FluxAction.ACCEPTED);
    }

    public void setEnumAction(FluxAction enumAction) {
        this.enumAction = enumAction;
    }

    /**
     * Also overwrites type with the first remise's type, so a different type must be set after
     * this call.
     */
    public void setRemises(ArrayList<Remise> remises) {
        this.remises = remises;
        if (remises != null && remises.size() > 0)
            this.setType(remises.get(0).get_strTypeRemise());
    }

    @Override
    public String toString() {
        return "Fichier de " + this.getMontantFormate();
    }

    /**
     * Same lazy fallback as getDateValidation(), but with the caller's pattern.
     */
    public String getDateValidation(String pattern) {
        if (this.dateValidation == null) {
            if (this.getFlux() == null) return "-";
            this.dateValidation = this.getFlux().getDateAction();
        }
        return Utils.formatDateWithPattern(pattern, this.dateValidation);
    }

    /**
     * compteEmetteur must be non-null, since its getNom supplies nomCompte. The flux created by
     * this() is replaced with a fresh one.
     */
    public Fichier(String nomFichier, String type, double montant, String devise,
                   Compte compteEmetteur, String commentaire) {
        this();
        this.setNomFichier(nomFichier);
        this.setType(type);
        this.setMontant(montant);
        this.setDevise(devise);
        FluxAValider flux = new FluxAValider();
        this.setFlux(flux);
        this.setCompteEmetteur(compteEmetteur);
        this.commentaire = commentaire;
        this.setNomCompte(compteEmetteur.getNom());
    }

    /**
     * Checks the flux passed in, not this file's own flux.
     */
    public boolean hasPieceJointe(FluxAValider fluxAValider) {
        return !Utils.isBlank(fluxAValider.getPJ_NomFichier());
    }

    /**
     * These capitalised accessors hold raw data strings that are set only through the matching Set
     * methods.
     */
    public String GetDestinataires() {
        return this.DESTINATAIRES;
    }

    public String GetOrderData() {
        return this.ORDER_DATA;
    }

    public String GetResumeDonnee() {
        return this.RESUME_DONNEE;
    }

    public String GetTypeDonnee() {
        return this.TYPE_DE_DONNEE;
    }

    public void SetDestinataire(String DESTINATAIRES) {
        this.DESTINATAIRES = DESTINATAIRES;
    }

    public void SetOrderData(String ORDER_DATA) {
        this.ORDER_DATA = ORDER_DATA;
    }

    public void SetResumeDonnee(String RESUME_DONNEE) {
        this.RESUME_DONNEE = RESUME_DONNEE;
    }

    public void SetTypeDonnee(String TYPE_DE_DONNEE) {
        this.TYPE_DE_DONNEE = TYPE_DE_DONNEE;
    }

    public int getCodeBanque() {
        return codeBanque;
    }

    public void setCodeBanque(int codeBanque) {
        this.codeBanque = codeBanque;
    }

    public String getCommentaire() {
        return commentaire;
    }

    public Compte getCompteEmetteur() {
        return compteEmetteur;
    }

    public void setCompteEmetteur(Compte compteEmetteur) {
        this.compteEmetteur = compteEmetteur;
    }

    public Date getDateAction() {
        return _dateAction;
    }

    public void setDateAction(Date date) {
        this._dateAction = date;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public void setDateCreation(Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public Date getDateEnvoi() {
        return dateEnvoi;
    }

    public void setDateEnvoi(Date dateEnvoi) {
        this.dateEnvoi = dateEnvoi;
    }

    public Date getDateExecution() {
        return dateExecution;
    }

    public void setDateExecution(Date dateExecution) {
        this.dateExecution = dateExecution;
    }

    public Date getDateSignature() {
        return dateSignature;
    }

    public void setDateSignature(Date dateSignature) {
        this.dateSignature = dateSignature;
    }

    public void setDateValidation(Date dateValidation) {
        this.dateValidation = dateValidation;
    }

    public String getDevise() {
        return devise;
    }

    public void setDevise(String devise) {
        this.devise = devise;
    }

    public FichierAPI getFichierApi() {
        return _fichierApi;
    }

    public void setFichierApi(FichierAPI fichierApi) {
        this._fichierApi = fichierApi;
    }

    public FluxAValider getFlux() {
        return fluxAValider;
    }

    public void setFlux(FluxAValider flux) {
        this.fluxAValider = flux;
    }

    public String getHashFichier() {
        return hashFichier;
    }

    public void setHashFichier(String hashFichier) {
        this.hashFichier = hashFichier;
    }

    public String getID_SEM() {
        return idSem;
    }

    public void setID_SEM(String ID_SEM) {
        this.idSem = ID_SEM;
    }

    public int getIdCompte() {
        return idCompte;
    }

    public void setIdCompte(int idCompte) {
        this.idCompte = idCompte;
    }

    public int getIdFichier() {
        return idFichier;
    }

    public void setIdFichier(int idFichier) {
        this.idFichier = idFichier;
    }

    public int getIdSociete() {
        return idSociete;
    }

    public void setIdSociete(int idSociete) {
        this.idSociete = idSociete;
    }

    /**
     * Paired with setIsCheckboxVisible, which writes the same flag despite the different name.
     */
    public boolean getIsCocheVisible() {
        return _isCocheVisible;
    }

    public void setIsCheckboxVisible(boolean isAVisible){ this._isCocheVisible = isAVisible;}

    public long getLngHeaderId() {
        return this._lngHeaderId;
    }

    public void setLngHeaderId(long _lngHeaderId) {
        this._lngHeaderId = _lngHeaderId;
    }

    public double getMontant() {
        return montant;
    }

    public void setMontant(double montant) {
        this.montant = montant;
    }

    public int getNbEtrangers() {
        return nbEtrangers;
    }

    public void setNbEtrangers(int nbEtrangers) {
        this.nbEtrangers = nbEtrangers;
    }

    public String getNomCompte() {
        return nomCompte;
    }

    public void setNomCompte(String nomCompte) {
        this.nomCompte = nomCompte;
    }

    public String getNomFichier() {
        return nomFichier;
    }

    public void setNomFichier(String nomFichier) {
        this.nomFichier = nomFichier;
    }

    public void setNomSociete(String nomSociete) {
        this.nomSociete = nomSociete;
    }

    public String getNumeroEmetteur() {
        return numeroEmetteur;
    }

    public void setNumeroEmetteur(String numeroEmetteur) {
        this.numeroEmetteur = numeroEmetteur;
    }

    public ArrayList<Remise> getRemises() {
        return remises;
    }

    public void setSent(boolean isSent) {
        this._isSent = isSent;
    }

    /**
     * Returns "-" instead of null when no signer is stored.
     */
    public String getSignataire() {
        if (signataire == null)
            return "-";
        else
            return signataire;
    }

    public void setSignataire(String signataire) {
        this.signataire = signataire;
    }

    public void setSigne(boolean signe) {
        isSigne = signe;
    }

    public String getTransmetteur() {
        return transmetteur;
    }

    public void setTransmetteur(String transmetteur) {
        this.transmetteur = transmetteur;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValide(boolean valide) {
        isValide = valide;
    }

    public void setValideur(String valideur) {
        this.valideur = valideur;
    }

    public boolean isChecked() {
        return this._isChecked;
    }

    public void setChecked(boolean val) {
        this._isChecked = val;
    }

    /**
     * A blank value makes getBanque fill it again from the issuing account.
     */
    public void setBanque(String banque) {
        this.banque = banque;
    }
}
