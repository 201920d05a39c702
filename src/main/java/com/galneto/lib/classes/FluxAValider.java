/*
 * Holds one file awaiting validation or refusal. It is built in one of three ways: empty and then
 * filled through setters and AjouterRemise, from an API FichierAPI record, or from a Parcel. Most
 * display getters (devise, société, compte, code banque, type) prefer the file-level field and
 * fall back to the first Remise in the list, or to "-" when there is none. Equality, ordering and
 * the cached hash all rest on the file hash string. writeToParcel and the Parcel constructor must
 * keep the same field order, and remises, dates, action and extra infos are not carried across a
 * parcel.
 */
package com.galneto.lib.classes;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import actions.ActionServeur;
import flux.FluxAction;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;
import java.util.Date;

@Keep
public class FluxAValider implements Parcelable, Comparable<FluxAValider> {
    private Date DateAction;
    private FluxAction enumAction;
    private String _strHashFichier;
    private String _strNomFichier;
    private String _DateCreation;
    private boolean _blnValidation;
    private boolean _blnRefus;
    private Date _DateValidation;
    private Date _DateRefus;
    private Double _dblMontantFichier;
    private Integer _intNbOperationsFichier;
    private String PJ_Texte;
    private String PJ_NomFichier;
    private byte[] PJ_Data;
    private ActionServeur _actionServeur;
    /**
     * getCodeBanque treats -1 as "not set" and then reads the code of the first remise; the no-arg
     * constructor leaves it at 0, which is returned as is.
     */
    protected int _intCodeBanque;
    protected String _Societe;
    protected int _intIdFlux;
    private int _intPosition;
    private String Profil_Action;
    private String _Devise;

    private String ID_SEM;
    private byte[] TSS_XML_En_Clair;
    protected String strTSSXMLBrute;
    private String TimeStamp;
    /**
     * Created empty only by the no-arg constructor; the API and Parcel constructors leave it null.
     * getRemises, getDevise, getNomSociete, getNomCompte and getCodeBanque allow for that, while
     * AjouterRemise, getRemise and getLibelleType require the list to exist.
     */
    private ArrayList<Remise> _ListeRemises;

    // permet de tester si renseigné dans l'API
    public boolean IsFromAPI = false;
    public boolean IsAPIDataReceived = false;

    protected String _NomCompte;

    protected int intNombreFichiersDansLaSociete;

    private InfosComplementairesFluxAValider infosCompl;
    /**
     * Nullable on purpose: the parcel writes null, true and false as 0, 1 and 2.
     */
    private Boolean isFluxCoche = false;
    private boolean selected;
    private boolean fluxConsulte;
    /**
     * Zero means not yet computed; hashCode fills it lazily and the parcel carries the cached
     * value across.
     */
    private volatile int hashCode = 0;//cache hashcode here

    private boolean isValideParWatch;
    private String valideur;

    private String type;

    public void AjouterRemise(Remise laRemise) {
        _ListeRemises.add(laRemise);
    }

    public void ajouterInfosCompl(String pIbanCompte) {
        infosCompl = new InfosComplementairesFluxAValider(pIbanCompte);
    }

    @Override
    public boolean equals(Object obj) {
        if (getClass() != obj.getClass()) {
            return false;
        }
        FluxAValider flux = (FluxAValider) obj;
        if (flux.getHashFichier() == null || getHashFichier() == null) {
            return false;
        }
        return getHashFichier().equals(flux.getHashFichier());
    }

    public Date getDateAction() {
        return DateAction;
    }

    public String getDateCreation() {
        return _DateCreation;
    }

    public Date getDateRefus() {
        return _DateRefus;
    }

    public Date getDateValidation() {
        return _DateValidation;
    }

    public String getHashFichier() {
        return _strHashFichier;
    }

    public String getID_SEM() {
        return ID_SEM;
    }

    public InfosComplementairesFluxAValider getInfosCompl() {
        return infosCompl;
    }

    public int getIntNombreFichiersDansLaSociete() {
        return intNombreFichiersDansLaSociete;
    }

    public Boolean getIsFluxCoche() {
        return isFluxCoche;
    }

    /**
     * Returns the plain formatted amount unless the remises carry different devises, in which case
     * it returns a label instead of a number; e.g. remises in EUR and USD give "Multi Devise".
     */
    public String getMontantFichierFormatteSansDevise(){
        String dev1, dev2;

        // With no remise list or an empty one, get(0) throws and the catch falls back to the plain
        // amount.
        try{
            dev1 = this._ListeRemises.get(0).get_strDevise();
        }catch (Exception e){
            return General.formatMontant(getMontantFichier(), true);
        }

        if (this._ListeRemises.size() > 1){
            for (Remise r : this._ListeRemises){
                dev2 = r.get_strDevise();
                if (!dev2.equals(dev1)){
                    return "Multi Devise";
                }
            }
        }

        return General.formatMontant(getMontantFichier(), true);
    }

    /**
     * Same devise check as getMontantFichierFormatteSansDevise, but the amount is formatted with
     * the common devise of the remises, or with "NA" when they differ; e.g. two EUR remises give
     * the total formatted as EUR.
     */
    public String getMontantFichierFormatte(){

        String dev1, dev2;

        try{
            dev1 = this._ListeRemises.get(0).get_strDevise();
        }catch (Exception e){
            return General.formatMontant(getMontantFichier(), true);
        }

        if (this._ListeRemises.size() > 1){
            for (Remise r : this._ListeRemises){
                dev2 = r.get_strDevise();
                if (!dev2.equals(dev1)){
                    return Utils.formatCurrency("NA", getMontantFichier());
                }
            }
        }

        double dMontantTotal = getMontantFichier();
        return Utils.formatCurrency(this.getRemise(0).get_strDevise(), dMontantTotal);
    }

    public Double getMontantFichier() {
        return _dblMontantFichier;
    }

    public String getNomFichier() {
        return _strNomFichier;
    }

    public Integer getNbOperationsFichier() {
        // A missing count is reported as 0 rather than null.
        if (_intNbOperationsFichier == null) {
            return 0;
        }
        return _intNbOperationsFichier;
    }

    public String getPJ_NomFichier() {
        return PJ_NomFichier;
    }

    public String getPJ_Texte() {
        return PJ_Texte;
    }

    public int getPosition() {
        return _intPosition;
    }

    public String getProfil_Action() {
        return Profil_Action;
    }

    public boolean getRefus() {
        return _blnRefus;
    }

    public String getStrTSSXMLBrute() {
        return strTSSXMLBrute;
    }

    public byte[] getTSS_XML_En_Clair() {
        return TSS_XML_En_Clair;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public boolean getValidation() {
        return _blnValidation;
    }

    public int get_intCodeBanque() {
        return _intCodeBanque;
    }

    /**
     * Prefers the stored code. Only when it is -1 does it read the first remise's code, returning
     * -1 if the list exists but is empty; a null list returns the stored -1.
     */
    public int getCodeBanque() {
        if (_intCodeBanque == -1 && _ListeRemises != null) { // On teste si le code banque n'était pas déjà renseigné et s'il existe des remises
            if (_ListeRemises.size() > 0) {
                return _ListeRemises.get(0).get_intCodeBanque();
            } else {
                return -1;
            }
        } else {
            return _intCodeBanque;
        }
    }

    /**
     * Requires infosCompl to have been set first by ajouterInfosCompl or setInfosCompl.
     */
    public String getStrInfosCompl() {
        return infosCompl.toString();
    }

    /**
     * A non-empty _Devise wins. Otherwise the distinct devises of the remises decide: one distinct
     * value (e.g. EUR and EUR) returns "EUR", several return "Multi-Devises", and none returns
     * "-".
     */
    public String getDevise() {
        // si le champ _Devise est renseigné. (alimenté avec l'API)
        if (_Devise == null || _Devise.isEmpty()) {

            ArrayList<String> liste = new ArrayList<>();

            if (_ListeRemises != null && _ListeRemises.size() > 0) {
                for (Remise r : _ListeRemises) {
                    String s = r.get_strDevise();
                    if (!liste.contains(s)) {
                        liste.add(s);
                    }
                }
            }

            if (liste.size() > 0) {
                if (liste.size() > 1) {
                    return "Multi-Devises";
                } else {
                    return liste.get(0);
                }
            } else {
                return "-";
            }
        } else {
            return _Devise;
        }
    }

    /**
     * Prefers the stored name, then the first remise's société, else "-"; getNomCompte below
     * follows the same order with the compte.
     */
    public String getNomSociete() {
        if (_Societe == null || _Societe.isEmpty()) {
            if (_ListeRemises != null && _ListeRemises.size() > 0) {
                return _ListeRemises.get(0).get_strSociete();
            } else {
                return "-";
            }
        } else {
            return _Societe;
        }
    }

    public String getNomCompte() {
        if (_NomCompte == null || _NomCompte.isEmpty()) {
            if (_ListeRemises != null && _ListeRemises.size() > 0) {
                return _ListeRemises.get(0).get_strCompte();
            } else {
                return "-";
            }
        } else {
            return _NomCompte;
        }
    }

    public FluxAction getEnumAction() {
        return enumAction;
    }

    @Override
    public int hashCode() {
        // Computed once from the file hash and cached; requires the hash to be set. A sum that
        // happens to be zero is recomputed on each call.
        if (hashCode == 0) {
            hashCode = 3059 + _strHashFichier.hashCode();
        }
        return hashCode;
    }

    public boolean hasPieceJointe() {
        return PJ_NomFichier != null && !PJ_NomFichier.isEmpty();
    }

    public void setTimeStamp(String pTimeStamp) {
        this.TimeStamp = pTimeStamp;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isFluxConsulte() {
        return fluxConsulte;
    }

    public void setFluxConsulte(boolean fluxConsulte) {
        this.fluxConsulte = fluxConsulte;
    }

    public Remise getRemise(int i) {
        return _ListeRemises.get(i);
    }

    /**
     * Replaces the list rather than clearing it, so a list previously returned by getRemises keeps
     * its contents.
     */
    public void purgerRemises() {
        _ListeRemises = new ArrayList<>();
    }

    /**
     * Never returns null. An absent list, as after unparcelling or the API constructor, yields a
     * fresh empty list that is not stored, so adding to it does not change this flux.
     */
    public ArrayList<Remise> getRemises() {
        if (_ListeRemises == null) {
            return new ArrayList<>();
        }
        return _ListeRemises;
    }

    public void setDateAction(Date dateAction) {
        this.DateAction = dateAction;
    }

    public void setDateCreation(String pDate) {
        this._DateCreation = pDate;
    }

    public void setDateRefus(Date dateRefus) {
        this._DateRefus = dateRefus;
    }

    public void setDateValidation(Date dateValidation) {
        this._DateValidation = dateValidation;
    }

    public void setEnumAction(FluxAction enumAction) {
        this.enumAction = enumAction;
    }

    public void setHashFichier(String hashFichier) {
        this._strHashFichier = hashFichier;
    }

    public void setID_SEM(String ID_SEM) {
        this.ID_SEM = ID_SEM;
    }

    public void setInfosCompl(InfosComplementairesFluxAValider infosCompl) {
        this.infosCompl = infosCompl;
    }

    public void setIsFluxCoche(Boolean isFluxCoche) {
        this.isFluxCoche = isFluxCoche;
    }

    public void setMontantFichier(Double montant) {
        this._dblMontantFichier = montant;
    }

    public void setNbOperationsFichier(Integer pNbOperationsFichier) {
        this._intNbOperationsFichier = pNbOperationsFichier;
    }

    public void setNomFichier(String nomFichier) {
        this._strNomFichier = nomFichier;
    }

    public void setPJ_Data(byte[] PJ_Data) {
        this.PJ_Data = PJ_Data;
    }

    public void setPJ_NomFichier(String PJ_NomFichier) {
        this.PJ_NomFichier = PJ_NomFichier;
    }

    public void setPJ_Texte(String PJ_Texte) {
        this.PJ_Texte = PJ_Texte;
    }

    public void setPosition(int position) {
        _intPosition = position;
    }

    public void setProfil_Action(String profil_Action) {
        this.Profil_Action = profil_Action;
    }

    public void setRefus(boolean refus) {
        this._blnRefus = refus;
    }

    public void setTSS_XML_En_Clair(byte[] tSS_XML_En_Clair) {
        TSS_XML_En_Clair = tSS_XML_En_Clair;
    }

    public void setValidation(boolean validation) {
        this._blnValidation = validation;
    }

    public Boolean getValideParWatch() {
        return isValideParWatch;
    }

    public void setValideParWatch(Boolean pValideParWatch) {
        this.isValideParWatch = pValideParWatch;
    }

    public ActionServeur get_actionServeur() {
        return _actionServeur;
    }

    public void set_actionServeur(ActionServeur _actionServeur) {
        this._actionServeur = _actionServeur;
    }

    public byte[] getPJ_Data() {
        // Whenever an attachment name is set, rebuilds the data as the bytes of hash + "_" + name
        // in the default charset, replacing any stored content; e.g. hash "42" and name "a.pdf"
        // give the bytes of "42_a.pdf". Without a name the stored bytes are returned.
        if (this.PJ_NomFichier != null) {
            this.PJ_Data = _strHashFichier.concat("_").concat(PJ_NomFichier).getBytes();
        }
        return PJ_Data;
    }

    @Override
    public String toString() {
        return "FluxAValider [_strHashFichier=" + _strHashFichier + ", enumAction=" + enumAction
                + "_strNomFichier=" + _strNomFichier + ", _DateCreation=" + _DateCreation + ", _blnValidation="
                + _blnValidation + ", _DateValidation=" + _DateValidation + ", _blnRefus=" + _blnRefus
                + ", _DateRefus=" + _DateRefus + ", _dblMontantFichier=" + _dblMontantFichier
                + ", _intNbOperationsFichier=" + _intNbOperationsFichier + ", PJ_Texte=" + PJ_Texte
                + ", PJ_NomFichier=" + PJ_NomFichier + ", DateAction=" + DateAction + ", _actionServeur="
                + _actionServeur + ", _intCodeBanque=" + _intCodeBanque + ", _Societe="
                + _Societe + ", _intIdFlux=" + _intIdFlux + ", _intPosition=" + _intPosition
                + ", Profil_Action=" + Profil_Action + ", _ListeRemises=" + _ListeRemises
                + ", hashCode=" + hashCode + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly; any
        // new field goes at the same position in both.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(this.ID_SEM);
        dest.writeByteArray(this.TSS_XML_En_Clair);
        dest.writeString(this.strTSSXMLBrute);
        dest.writeString(this.TimeStamp);
        // Encodes null as 0, true as 1 and false as 2; the reader maps 0 back to null and any
        // other byte to whether it equals 1.
        dest.writeByte((byte) (this.isFluxCoche == null ? 0 : this.isFluxCoche ? 1 : 2));
        dest.writeString(this._strNomFichier);
        dest.writeString(this._DateCreation);
        dest.writeByte((byte) (this._blnValidation ? 1 : 0));
        dest.writeByte((byte) (this._blnRefus ? 1 : 0));
        dest.writeString(this._strHashFichier);
        // Nullable numbers are preceded by a presence byte so that null survives the round trip.
        if (this._dblMontantFichier == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this._dblMontantFichier);
        }
        if (this._intNbOperationsFichier == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this._intNbOperationsFichier);
        }
        dest.writeString(this.PJ_Texte);
        dest.writeString(this.PJ_NomFichier);
        dest.writeByteArray(this.PJ_Data);
        dest.writeInt(this._intCodeBanque);
        dest.writeString(this._Societe);
        dest.writeInt(this._intIdFlux);
        dest.writeInt(this._intPosition);
        dest.writeString(this.Profil_Action);
        dest.writeInt(this.intNombreFichiersDansLaSociete);
        dest.writeByte((byte) (this.fluxConsulte ? 1 : 0));
        // Passes the cached hash so the copy need not recompute it.
        dest.writeInt(this.hashCode);
        dest.writeByte((byte) (this.isValideParWatch ? 1 : 0));
        dest.writeString(this.valideur);
        dest.writeString(this.type);
    }

    @Override
    public int compareTo(FluxAValider flux) {
        // A null argument sorts after this one. Otherwise the order is the natural string order of
        // the file hashes, which must be non-null on both sides.
        if (flux == null) {
            return -1;
        }
        return getHashFichier().compareTo(flux.getHashFichier());
    }

    public static final Parcelable.Creator<FluxAValider> CREATOR = new Parcelable.Creator<FluxAValider>() {
        @Override
        public FluxAValider createFromParcel(Parcel in) {
            return new FluxAValider(in);
        }

        @Override
        public FluxAValider[] newArray(int size) {
            return new FluxAValider[size];
        }
    };

    public FluxAValider(Parcel in) {
        // Restores only the fields writeToParcel wrote; remises, dates, devise, compte name,
        // action and extra infos stay null, so the getters fall back to their "-" or -1 defaults.
        this.selected = in.readByte() != 0;
        this.ID_SEM = in.readString();
        this.TSS_XML_En_Clair = in.createByteArray();
        this.strTSSXMLBrute = in.readString();
        this.TimeStamp = in.readString();
        byte isFluxCocheVal = in.readByte();
        this.isFluxCoche = isFluxCocheVal == 0 ? null : isFluxCocheVal == 1;
        this._strNomFichier = in.readString();
        this._DateCreation = in.readString();
        this._blnValidation = in.readByte() != 0;
        this._blnRefus = in.readByte() != 0;
        this._strHashFichier = in.readString();
        if (in.readByte() == 0) {
            this._dblMontantFichier = null;
        } else {
            this._dblMontantFichier = in.readDouble();
        }
        if (in.readByte() == 0) {
            this._intNbOperationsFichier = null;
        } else {
            this._intNbOperationsFichier = in.readInt();
        }
        this.PJ_Texte = in.readString();
        this.PJ_NomFichier = in.readString();
        this.PJ_Data = in.createByteArray();
        this._intCodeBanque = in.readInt();
        this._Societe = in.readString();
        this._intIdFlux = in.readInt();
        this._intPosition = in.readInt();
        this.Profil_Action = in.readString();
        this.intNombreFichiersDansLaSociete = in.readInt();
        this.fluxConsulte = in.readByte() != 0;
        this.hashCode = in.readInt();
        this.isValideParWatch = in.readByte() != 0;
        this.valideur = in.readString();
        this.type = in.readString();

        // Marks the copy as not coming from the API even if the source did, since the flag is not
        // parcelled.
        this.IsFromAPI = false;
    }

    /**
     * Maps an API file record, where the teletransmission id becomes the hash string, the flux id
     * and the position. A record with validation users is marked validated when Valided is true
     * and refused otherwise; without them both flags stay false.
     */
    public FluxAValider(FichierAPI pFichier) {
        try {
            this._strNomFichier = pFichier.NomFichier;
            this._DateCreation = pFichier.DateCreation;
            this.isFluxCoche = false;
            this._Devise = pFichier.Devise;
            this._blnValidation = false;
            this._blnRefus = false;
            // on défini si le flux est validé ou non
            if (pFichier.Validations != null && pFichier.Validations.Users != null) {
                if (pFichier.Validations.Valided) {
                    this._blnValidation = true;
                } else {
                    this._blnRefus = true;
                }
            }

            // The attachment is copied only when the record both flags one and supplies it.
            if (pFichier.HasPieceJointe && pFichier.PieceJointe != null) {
                this.PJ_Texte = pFichier.PieceJointe.Commentaire;
                this.PJ_NomFichier = pFichier.PieceJointe.NomFichier;
                this.PJ_Data = General.toBytes(pFichier.PieceJointe.Contenu);
            }

            this.IsFromAPI = true;

            this._strHashFichier = pFichier.getIdTeletransmission().toString();
            // Parsing throws on a non-numeric code. The catch below then logs it and leaves this
            // field and every later one at its default, while the earlier fields, IsFromAPI
            // included, stay set.
            this._intCodeBanque = Integer.parseInt(pFichier.CodeBanque);
            this._Societe = pFichier.NomSociete;
            this._NomCompte = pFichier.NomCompte;
            this._intIdFlux = pFichier.getIdTeletransmission();
            this._intPosition = pFichier.getIdTeletransmission();
            this.Profil_Action = "";
            this._dblMontantFichier = pFichier.MontantTotal;

        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    /**
     * Of the three constructors, only this one creates the remise list.
     */
    public FluxAValider() {
        _ListeRemises = new ArrayList<>();
    }

    /**
     * Takes the type from the first remise when none is set, then overwrites it with a short
     * label. The stored short label matches no case, so later calls return it unchanged, and
     * unlisted types are kept as they are.
     */
    public String getLibelleType(){
        if (this.type == null)
            this.type = this._ListeRemises.get(0).get_strTypeRemise();

        switch (this.type){
            case "Virement SEPA":
                this.type = "Virement";
                break;
            case "Virement International":
                this.type = "Vir. International";
                break;
            case "Virement International (MT101)":
                this.type = "Virement MT101";
                break;
            case "Virement de trésorerie":
            case "Virement de Tresorerie":
            case "Virement de Trésorerie":
                this.type = "Vir. trésorerie";
                break;
            case "Virement de Tresorerie (XML)":
                this.type = "Vir. tréso (XML)";
                break;
            case "Virement SEPA (INST)":
                this.type = "Virement INST.";
                break;
            case "Prélèvement SEPA":
                this.type = "Prélèvement";
                break;
            case "Prélèvement SEPA Interentreprises":
                this.type = "Prélèvement B2B";
                break;
        }

        return this.type;
    }

    /**
     * Maps the short labels produced by getLibelleType to icon resources. Any other label, such as
     * "Vir. tréso (XML)" or "Virement INST.", gets the unknown icon.
     */
    public int getLogoTypeOpe(String pTypeOperation){
        switch (pTypeOperation){
            case "Virement":
                return R.drawable.ic_money_transfer___mobile_payment;
            case "Vir. International":
                return R.drawable.ic_global;
            case "Vir. International(MT101)":
            case "Virement MT101":
                return R.drawable.ic_global;
            case "Vir. trésorerie":
                return R.mipmap.versement_treso_black;
            case "Prélèvement":
                return R.drawable.ic_contactless;
            case "Prélèvement B2B":
                return R.drawable.ic_contactless;
            case "Effet de commerce":
                return R.drawable.ic_trade;
            default:
                return R.drawable.inconnu;
        }
    }
}
