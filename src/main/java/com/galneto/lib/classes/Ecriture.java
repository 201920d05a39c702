/*
 * Holds one account entry (amount, currency code, operation code, label, reference, date text and
 * an accounting, pending or forecast type), or a header row for a date when built from a date
 * alone. Display helpers turn the stored strings into shown text: the date is parsed with a fixed
 * 19-character pattern, the operation code is mapped to a French category label, and the currency
 * code becomes a symbol. Two entries are equal when amount, first 19 date characters, label and
 * reference match, and hashCode hashes those same four values so hashed collections agree with
 * equals.
 */
package com.galneto.lib.classes;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.galneto.lib.General;
import com.galneto.lib.Utils;

import utils.StringUtils2;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import complement.EcritureComplement;

/**
 * Basic entry or operation
 */
@Keep
public class Ecriture implements Serializable {

    /**
     * Kind of entry; the full constructor picks it from its pending and forecast flags through
     * setTypeEcriture.
     */
    public enum TypeEcriture {
        COMPTABLE, PENDING, PREVISIONNEL;
    }

    private static final long serialVersionUID = -6942104387711154076L;

    /**
     * Row kinds stored in type: the date-only constructor sets the header kind and the no-argument
     * constructor sets the line kind.
     */
    public static final int TYPE_HEADER = 0; // titre
    public static final int TYPE_VIEW = 1; // ligne

    private Integer Dos_Code;
    private String Date_Operation;
    private String Code_Ope;
    private String Libelle;
    private Double Montant;
    private String Reference;
    private String Devise_Ecriture;
    private Compte Compte;
    /**
     * Defaults to COMPTABLE, so entries built by the two short constructors are always
     * accounting-typed until setTypeEcr is called.
     */
    private TypeEcriture TypeEcr = TypeEcriture.COMPTABLE;
    private ArrayList<EcritureComplement> InfosComplementaires;

    private String Commentaire;

    private int type;
    public int id;

    public boolean isAffichageDetaille = false;

    /**
     * Shared by all instances for getDateEcriture; its pattern is 19 characters long
     * (4+1+2+1+2+1+2+1+2+1+2), which is why date strings are cut to 19 characters before parsing
     * and comparing.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);

    /**
     * Constructor for header
     */
    public Ecriture(String date) {
        // Only type and date are set here; amount, currency and comment stay null, unlike in the
        // no-argument constructor.
        type = TYPE_HEADER;
        setDate_Operation(date);
    }

/**
     * Default constructor for entries
     */
    public Ecriture() {
        type = TYPE_VIEW;
        id = 0;
        // Defaults give a zero-euro entry with an empty comment; label, reference, date and
        // operation code stay null.
        Montant = 0.0;
        Devise_Ecriture = "EUR";
        Commentaire = "";
    }

    public Ecriture(int id, Double nMontant, String nLibelle, String nReference, com.galneto.lib.classes.Compte nCompte,
                    String nDateOpe, String nCodeOpe, String commentaire, ArrayList<EcritureComplement> infosComplementaires, boolean pending,
                    boolean prevision, String currency) {
        this.id = id;
        Compte = nCompte;
        Montant = nMontant;
        Libelle = nLibelle;
        Reference = nReference;
        Date_Operation = nDateOpe;
        // A null code becomes "00"; the later non-null check assigns any given code, so exactly
        // one of the two assignments applies.
        if (nCodeOpe == null) Code_Ope = "00";
        // An empty currency string falls back to EUR.
        if (currency.isEmpty()) {
            Devise_Ecriture = "EUR";
        }else
            Devise_Ecriture = currency;

        if (nCodeOpe != null) Code_Ope = nCodeOpe;
        Commentaire = commentaire;
        InfosComplementaires = infosComplementaires;
        // Pending wins over forecast: both flags true gives PENDING, both false gives COMPTABLE.
        TypeEcr = setTypeEcriture(pending, prevision);
    }

    /**
     * Only computes the type from the two flags and returns it; it does not change TypeEcr itself.
     */
    public TypeEcriture setTypeEcriture(boolean isAPending, boolean isAPrision){

        if (isAPending){
            return TypeEcriture.PENDING;
        } else if (isAPrision) {
            return TypeEcriture.PREVISIONNEL;
        }

        return TypeEcriture.COMPTABLE;
    }

    public EcritureParDate getEcritureParDate(@NonNull List<EcritureParDate> list){
        for (EcritureParDate ecritureParDate : list) {
            if(this.getDate_Operation().equals(null))
                return ecritureParDate;
        }
        return null;
    }

    public List<EcritureParDate> addToEcritureParDate(@NonNull List<EcritureParDate> list){
        for (EcritureParDate ecritureParDate : list) {
            if(this.getDate_Operation().equals(null))
                throw new NullPointerException();
        }
        return list;
    }




    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Ecriture ecriture = (Ecriture) o;
        // Double.compare treats NaN as equal to itself, matching Double.equals and
        // Double.hashCode, which hashCode relies on.
        if (Double.compare(Montant, ecriture.getMontant()) != 0)
            return false;
        // Only the first 19 characters, date and time to the second, are compared, so anything
        // after the seconds is ignored.
        if (!Objects.equals(getDate_Operation().substring(0,19), ecriture.getDate_Operation().substring(0,19)))
            return false;
        if (!Objects.equals(getLibelle(), ecriture.getLibelle()))
            return false;
        if (!Objects.equals(getReference(), ecriture.getReference()))
            return false;

        return true;
    }

    public Date getDateEcriture() {

        try {
            Date date;
            String temp;

            // A missing date yields the current time rather than null.
            if (StringUtils2.isNullOrEmpty(Date_Operation))
                return Calendar.getInstance().getTime();
            temp = Date_Operation;
            // Longer strings are cut to the pattern's 19 characters before parsing.
            if (temp.length() > 19) temp = temp.substring(0, 19);
            date = dateFormat.parse(temp);
            return date;
        } catch (Throwable e) {
        }
        // Any parse failure also falls back to the current time, so callers always get a non-null
        // Date.
        return Calendar.getInstance().getTime();
    }

    /**
     *
     * @return la date de l'operation formatée en string
     */
    public String getDateOperationFormattee(){

        Date nDate = new Date();
        try {
            // Parses the whole string with the default locale; if parsing fails, nDate keeps the
            // current time set above and today's day is shown.
            nDate=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(getDate_Operation());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Result is a two-digit day and month and a four-digit year, separated by slashes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return dateFormat.format(Objects.requireNonNull(nDate));
    }

    public String getDevise_Ecriture() {
        // Only EUR and USD become symbols; any other code, such as GBP, is returned unchanged,
        // while getDeviseEcriture always gives the raw code.
        if (Devise_Ecriture.equals("EUR"))
            return "\u20ac";
        else if (Devise_Ecriture.equals("USD"))
            return "$";
        return Devise_Ecriture;
    }

    public String getInformationCompl() {
        StringBuilder sb = new StringBuilder();
        if (InfosComplementaires != null && InfosComplementaires.size() > 0) {
            for (EcritureComplement infoCompl : InfosComplementaires) {
                // The separator restarts for each complement, so newlines are written only between
                // values of the same complement, and keys are never output.
                String sep = "";
                for (Map.Entry<String, String> entry : infoCompl.entrySet()) {
                    sb.append(sep).append(entry.getValue());
                    sep = "\n";
                }
            }
        }
        return sb.toString();
    }

    public String getLibelleTypeOpe() {
        // Codes that Utils.isBlank reports as blank give "-" before any mapping is tried.
        if (Utils.isBlank(Code_Ope))
            return "-";
        if (Code_Ope == null) {
            if (this.getMontant() >= 0)
                return "Divers Cr\u00e9dit";
            else
                return "Divers D\u00e9bit";
        } else {
            // Groups bank operation codes into French category labels; several codes share a label
            // by falling through to the same return.
            switch (Code_Ope) {
                case "01":
                    return "Ch\u00e8ques paiement";
                case "02":
                case "15":
                case "16":
                case "17":
                    return "Remises de ch\u00e8ques";
                case "03":
                case "10":
                case "26":
                case "27":
                case "33":
                case "34":
                case "98":
                    return "Impay\u00e9s";
                case "05":
                case "13":
                case "18":
                case "39":
                case "40":
                case "45":
                case "47":
                case "69":
                case "78":
                    return "Virements re\u00e7us";
                case "06":
                case "14":
                case "19":
                case "20":
                case "21":
                case "44":
                case "46":
                case "50":
                case "68":
                case "79":
                    return "Virements \u00e9mis";
                case "07":
                    return "Domiciliations effets";
                case "08":
                case "22":
                case "23":
                case "B1":
                case "B2":
                    return "Pr\u00e9l\u00e8vements d\u00e9bit";
                case "09":
                case "24":
                case "25":
                case "A1":
                case "A2":
                case "B5":
                case "B6":

                    return "Pr\u00e9l\u00e8vements cr\u00e9dit";
                case "72":
                    return "Ech\u00e9ance de pr\u00eat";
                case "11":
                    // The sign decides the label: a positive amount is a card credit, while zero
                    // or a negative amount is a card debit.
                    if (this.getMontant() > 0)
                        return "Cartes cr\u00e9dit";
                    else
                        return "Cartes d\u00e9bit";
                case "30":
                    return "Cartes cr\u00e9dit";
                case "28":
                case "29":
                    return "Cartes d\u00e9bit";
                case "31":
                case "32":
                case "35":
                case "36":
                case "37":
                case "38":
                    return "LCR BOR";
                case "41":
                case "42":
                case "43":
                    // Same sign rule as code 11, so an amount of zero counts as an emitted
                    // transfer.
                    if (this.getMontant() > 0)
                        return "Virements re\u00e7us";
                    else
                        return "Virements \u00e9mis";
                case "B3":
                case "B4":

                    return "Impay\u00e9s/Rejets";
                case "A3":
                case "A4":

                    return "Impay\u00e9s/Rejets au cr\u00e9dit";

                default:
                    // Unknown codes also fall back on the sign, but here zero counts as credit:
                    // code "99" with amount 0 gives "Divers crédit", while code "11" with 0 gives
                    // "Cartes débit".
                    if (this.getMontant() < 0)
                        return "Divers d\u00e9bit";
                    else
                        return "Divers cr\u00e9dit";
            }
        }

    }

    public String getMontantFormatte(Boolean showDevise) {

        // Only EUR is turned into a symbol here; USD keeps its code, unlike in getDevise_Ecriture.
        String currency = Devise_Ecriture;
        if (Devise_Ecriture.equals("EUR"))
            currency = "\u20ac";

        // General.formatAmount is called with the same flag in both branches; the currency, after
        // a space, is appended only when showDevise is true.
        if (!showDevise)
            return General.formatAmount(Montant, true);

        return General.formatAmount(Montant, true).concat(" ").concat(currency);
    }

    public String getMontantFormate(){
        // Raw Double text with no grouping or currency: 12.5 gives "12.5" and 12000000.0 gives
        // "1.2E7".
        return Double.toString(Montant);
    }

    @Override
    public int hashCode() {
        String date = getDate_Operation();
        // Truncates like equals, so entries that differ only after the 19th date character hash
        // alike; a null date is hashed as null.
        if (date != null && date.length() > 19) date = date.substring(0, 19);
        return Objects.hash(date, getLibelle(), getReference(), getMontant());
    }

    public void setInfosComplementaires(ArrayList<EcritureComplement> InfosComplementaires) {
        this.InfosComplementaires = InfosComplementaires;
    }

    @Override
    public String toString() {
        // Leaves out account, comment, entry type, id and complementary data.
        return "Ecriture [Dos_Code=" + Dos_Code + ", Code_Ope=" + Code_Ope + ", Date_Operation=" + Date_Operation
                + ", Libelle=" + Libelle + ", Reference=" + Reference + ", Devise_Ecriture=" + Devise_Ecriture + ", Montant="
                + Montant + "] ";
    }

    /**
     * Replaces any existing complements with a new empty list rather than clearing the old one.
     */
    public void setInfosComplementaires() {
        this.InfosComplementaires = new ArrayList<>();
    }

    public String getCode_Ope() {
        return Code_Ope;
    }

    public String getCommentaire() {
        return Commentaire;
    }

    public com.galneto.lib.classes.Compte getCompte() {
        return Compte;
    }

    public String getDate_Operation() {
        return Date_Operation;
    }

    public String getDeviseEcriture() {
        return Devise_Ecriture;
    }

    public Integer getDos_Code() {
        return Dos_Code;
    }

    public TypeEcriture getEcritureType() {
        return TypeEcr;
    }

    /**
     * Returned as Object, so callers must cast to the list type to use it.
     */
    public Object getInfosComplementaires() {
        return InfosComplementaires;
    }

    public String getLibelle() {
        return Libelle;
    }

    public Double getMontant() {
        return Montant;
    }

    public String getReference() {
        return Reference;
    }

    /**
     * Same effect as setCode_Ope; both write Code_Ope.
     */
    public void setCodeOpe(String nCodeOpe) {
        Code_Ope = nCodeOpe;
    }

    public void setCode_Ope(String code_Ope) {
        Code_Ope = code_Ope;
    }

    public void setCommentaire(String commentaire) {
        Commentaire = commentaire;
    }

    public void setCompte(com.galneto.lib.classes.Compte compte) {
        Compte = compte;
    }

    public void setDate_Operation(String date_Operation) {
        Date_Operation = date_Operation;
    }

    public void setDevise_Ecriture(String devise_Ecriture) {
        Devise_Ecriture = devise_Ecriture;
    }

    public void setDos_Code(Integer dos_Code) {
        Dos_Code = dos_Code;
    }

    public void setLibelle(String libelle) {
        Libelle = libelle;
    }

    public void setMontant(Double montant) {
        Montant = montant;
    }

    public void setReference(String reference) {
        Reference = reference;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeEcr(TypeEcriture typeEcr) {
        TypeEcr = typeEcr;
    }
}
