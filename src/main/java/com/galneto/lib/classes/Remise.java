package com.galneto.lib.classes;

import androidx.annotation.Keep;

import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.serveurapi.OperationAPI;
import com.galneto.lib.serveurapi.RemiseAPI;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Gestion d'une Remise
 */
@Keep
public class Remise implements Serializable{

    /** Type de la remise */
    private String _strTypeRemise;

    /** Identifiant de la remise */
    private Integer _intIdRemise;

    /** Identifiant du flux associé à la remise (utilisé pour lancer la signature). */
    private Integer _intIdFluxAValider;

    /** Code banque associé à la remise. */
    private Integer _intCodeBanque;

    /** Nombre d'operations. */
    private Integer _intNbOperations;

    /** Position dans la liste */
    private int _intPosition;

    /** Référence de la remise. */
    private String _strRefRemise;

    /** Désignation du compte. */
    private String _strCompte;

    /** Date d'exécution. */
    private Date _DateRemise;

    /** Montant total de la remise. */
    private Double _dblMontantTotal;

    /** Désignation de la société. */
    private String _strSociete;

    /** Devise de la remise (associée à la remise). */
    private String _strDevise;




    /** Gestion des Operations de la remise. */
    private ArrayList<Operation> _ListeOperations;

    /** TAG utilisé pour afficher des logs */
    private static final String TAG = "Remise";
    /** UUID de la classe */
    private static final long serialVersionUID = 7613302658880391009L;


    /**
     * Comparateur des operations sur le montant.
     */
    private static int lambdaMontantAsc(Operation value1, Operation value2) {
        // A null operand makes the pair compare equal. Operations are ordered by the amount that
        // getMontantFormate shows, as a number.
        if (value1 == null || value2 == null ) {
            return 0;
        } else {
            return Double.compare(value1.getMontantOperation() != null ? value1.getMontantOperation() : value1.getMontant(),
                    value2.getMontantOperation() != null ? value2.getMontantOperation() : value2.getMontant());
        }
    }


    /**
     * This is the same comparison as lambdaMontantAsc. Descending order comes only from the
     * reverse that follows the sort in getListeOperationsTrier.
     */
    private static int lambdaMontantDesc(Operation value1, Operation value2) {
        if (value1 == null || value2 == null ) {
            return 0;
        } else {
            return Double.compare(value1.getMontantOperation() != null ? value1.getMontantOperation() : value1.getMontant(),
                    value2.getMontantOperation() != null ? value2.getMontantOperation() : value2.getMontant());
        }
    }



    private static int lambdaDestinataireAsc(Operation value1, Operation value2) {
        if (value1 == null || value2 == null ) {
            return 0;
        } else {
            // getDestinataire of value1 must not return null, since compareTo is called on it.
            return value1.getDestinataire().compareTo(value2.getDestinataire());
        }
    }

    /**
     * This is the same comparison as lambdaDestinataireAsc. Descending order comes from the
     * reverse in getListeOperationsTrier.
     */
    private static int lambdaDestinataireDesc(Operation value1, Operation value2) {
        if (value1 == null || value2 == null ) {
            return 0;
        } else {
            return value1.getDestinataire().compareTo(value2.getDestinataire());
        }
    }

    public static int compareMontantFormateAsc(Operation value1, Operation value2) {
        return lambdaMontantAsc(value1, value2);
    }


    /**
     * Used on its own this orders ascending, like compareMontantFormateAsc, so reverse the list
     * afterwards for descending order.
     */
    public static int compareMontantFormateDesc(Operation value1, Operation value2) {
        return lambdaMontantDesc(value1, value2);
    }


    public static int compareDestinataireAsc(Operation value1, Operation value2) {
        return lambdaDestinataireAsc(value1, value2);
    }


    /**
     * Used on its own this orders ascending, like compareDestinataireAsc.
     */
    public static int compareDestinataireDesc(Operation value1, Operation value2) {
        return lambdaDestinataireDesc(value1, value2);
    }


    /**
     * Fonction ajoutant une operation.
     * @param operation operation à ajouter
     */
    public void addOperation(Operation operation) {
        // addOperation and ajouterOperation do the same thing.
        this._ListeOperations.add(operation);
    }

    /**
     * Fonction ajoutant une operation.
     * @param operation operation à ajouter
     */
    public void ajouterOperation(Operation operation) {
        this._ListeOperations.add(operation);
    }

    /**
     * Retourne la date d'execution au format String formate.
     * @return la date d'execution au format String formate.
     */
    public String getDateExecutionFormatee(){
        return Utils.formatDefaultDate(_DateRemise);
    }

    /**
     * Trie la liste des opérations par destinataire ou par montant, en ordre croissant ou décroissant.
     */
    public ArrayList<Operation> getListeOperationsTrier(ArrayList<Operation> listeOperations, String tri) {

        // Sorts the given list in place and returns that same list, leaving _ListeOperations alone
        // unless it was the list passed in. Keys are case-sensitive. An unknown key returns the
        // list unchanged, and a null tri throws NullPointerException from the string switch.
        switch (tri) {
            case "ASCMontant":
                Collections.sort(listeOperations, Remise::lambdaMontantAsc);
                return listeOperations;
            case "DESCMontant":
                Collections.sort(listeOperations, Remise::lambdaMontantDesc);
                // Collections.sort is stable, so the reverse also flips the order of operations
                // that compare equal.
                Collections.reverse(listeOperations);
                return listeOperations;
            case "ASC":
                Collections.sort(listeOperations, Remise::lambdaDestinataireAsc);
                return listeOperations;
            case "DESC":
                Collections.sort(listeOperations, Remise::lambdaDestinataireDesc);
                Collections.reverse(listeOperations);
                return listeOperations;
        }
        return listeOperations;
    }

    /**
     * Retourne une chaîne vide.
     * @return une chaîne vide.
     */
    public String getMontantTotalFormate(){
        return "";
    }

    /**
     * Obtient le montant de la remise associée à la devise, et formatée en utilisant le séparateur de milliers.
     * @return le montant de la remise associée à la devise.
     */
    public String getMontantFormate(){
        String strCurrency = this._strDevise;
        // Unboxes _dblMontantTotal, so this throws NullPointerException until a total has been
        // set.
        double dbMontantFormate = this._dblMontantTotal;

        return Utils.formatCurrency(strCurrency,dbMontantFormate);
    }

    /**
     * Obtient le montant total de la remise.
     * @return le montant total de la remise.
     */
    public double getMontantTotal(){
        // Follows the same unboxing rule as getMontantFormate.
        return this._dblMontantTotal;
    }

    /**
     * Obtient le nombre d'operation par remise (en utilisant la liste).
     * @return le nombre d'operation par remise.
     */
    public int getNbOperation() {
        // Counts the operations actually in the list. This can differ from the stored count
        // returned by getNbOperations.
        return this._ListeOperations.size();
    }

    /**
     * Obtient le nombre d'operations par remise (en utilisant la propriété).
     * @return le nombre d'operations par remise.
     */
    public int getNbOperations(){
        // Unboxes _intNbOperations, which the no-arg and date constructors leave null.
        return this._intNbOperations;
    }

    /**
     * Obtient une des operations contenues dans une remise.
     * @param position position dans la liste
     * @return une operation.
     */
    public Operation getOperation(int position){
        // Throws IndexOutOfBoundsException when position is outside 0 to getNbOperation()-1.
        return this._ListeOperations.get(position);
    }



    /**
     * Obtient le designation du compte, avec les noms de banques abrégés.
     * @return le designation du compte.
     */
    public String get_strCompte(){
        String strCompte = this._strCompte;

        //-- Si Compte == null -> Intitulé Compte = ""
        if(strCompte == null){
            return "";
        }
        else {
            // Abréviation des noms de banques
            strCompte = strCompte.replace("BANQUE POPULAIRE", "BP");
            strCompte = strCompte.replace("CAISSE D EPARGNE ", "CE");
            strCompte = strCompte.replace("BOURGOGNE FRANCHE COMTE", "BFC");
            strCompte = strCompte.replace("RIVES DE PARIS", "RI");
            strCompte = strCompte.replace("ALSACE LORRAINE CHAMPAG", "ALC");
            strCompte = strCompte.replace("RIVES DE PARIS", "RI");

            return strCompte;
        }
    }

    /**
     * Obtient le symbole de la devise associée à la remise.
     * @return le symbole de la devise associée à la remise.
     */
    public String get_strDevise(){
        // Returns Utils.getCurrencySymbol of the stored value rather than the value itself, so
        // this getter and set_strDevise are not inverses. getMontantFormate passes on the raw
        // stored value.
        return Utils.getCurrencySymbol(this._strDevise);
    }

    /**
     * Définit le montant total associé à la remise.
     * @param  montant  Montant total associé à la remise.
     */
    public void setMontantTotal(double montant) {
        this._dblMontantTotal = montant;
    }

    /**
     * Définit le nombre d'operations par remise.
     * @param  nbOperation  le nombre d'operations par remise.
     */
    public void setNbOperations(int nbOperation){
        this._intNbOperations = nbOperation;
    }


    /**
     * Constructeur de la remise.
     * Initialise la liste des operations.
     */
    public Remise() {
        // Every constructor creates the operation list, so it is non-null unless
        // setListeOperations is given null.
        this._ListeOperations = new ArrayList<>();
    }

    /**
     * Constructeur de la remise.
     * Initialise la liste des operations et la date d'execution.
     * @param dateRemise  date d'exécution de la remise.
     */
    public Remise(Date dateRemise){
        // Reuses the no-arg constructor for the list, while the count and total stay null.
        this();
        this._DateRemise = dateRemise;
    }

    /**
     * Constructeur à partir d'une remise de l'API
     */
    public Remise (RemiseAPI remise) {

        // Any failure is logged and swallowed. Fields assigned before the failure keep their
        // values, and later ones stay null.
        try {
            // Created first so the list exists even when reading remise throws, e.g. on a null
            // argument.
            _ListeOperations = new ArrayList<>();
            _intNbOperations = remise.NbOperations;
            _strRefRemise = remise.Reference;
            // A null or empty DateExecution leaves _DateRemise null.
            if (null != remise.DateExecution && !remise.DateExecution.isEmpty()) {
                try {
                    // A new SimpleDateFormat per call avoids sharing a non-thread-safe instance.
                    // Parsing reads from the start and ignores trailing text such as fractional
                    // seconds or a zone suffix, and it uses the device's default time zone.
                    SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
                    _DateRemise = dt.parse(remise.DateExecution);
                } catch (Throwable oErr) {
                    // An unparseable date leaves _DateRemise null.
                    _DateRemise = null;
                    LogSem.logE(oErr);
                }
            }
            _dblMontantTotal = remise.Montant;

            // Replaces the list created at the start of the constructor, which is still empty at
            // this point.
            _ListeOperations = new ArrayList();

            // A null Operations list throws and is caught, leaving no operations. If one
            // conversion throws, the operations converted before it are kept and the rest are
            // dropped.
            for (OperationAPI operation : remise.Operations) {
                Operation operationAPI = new Operation(operation);

                _ListeOperations.add(operationAPI);
            }
        } catch (Throwable oErr) {
            LogSem.logE(oErr);
        }


    }

    /**
     * Constructeur de la classe.
     * @param nbOperation nombre d'operations liées à la remise.
     * @param refRemise reference de la remise.
     * @param dateRemise date d'exécution de la remise.
     * @param montantTotal montant total de la remise (somme des prelevements).
     */
    public Remise(int nbOperation,
                  String refRemise,
                  Date dateRemise,
                  Double montantTotal) {
        // montantTotal may be null, in which case getMontantTotal and getMontantFormate throw.
        this._ListeOperations = new ArrayList<>();
        this._intNbOperations = nbOperation;
        this._strRefRemise = refRemise;
        this._DateRemise = dateRemise;
        this._dblMontantTotal = montantTotal;
    }


    /**
     * Obtient la date d'exécution associée à la remise.
     * @return _DateRemise date d'exécution associée à la remise.
     */
    public Date getDateExecution() {
        // Returns the internal Date itself, so changes made by the caller alter this remise.
        // getDateRemise returns the same field.
        return this._DateRemise;
    }
    /**
     * Obtient la date d'exécution associée à la remise.
     * @return _DateRemise date d'exécution associée à la remise.
     */
    public Date getDateRemise() {
        return this._DateRemise;
    }
    /**
     * Récupère l'identifiant du flux à valider.
     * @return l'identifiant du flux à valider.
     */
    public Integer getIdFluxAValider(){
        return this._intIdFluxAValider;
    }
    /**
     * Récupère l'identifiant de la remise.
     * @return l'identifiant de la remise.
     */
    public Integer getIdRemise(){
        return this._intIdRemise;
    }
    /**
     * Obtient la liste des operations associées à la remise.
     * @return la liste des operations associées à la remise.
     */
    public ArrayList<Operation> getListeOperations() {
        // Returns the internal list, so changes made by the caller alter this remise.
        return this._ListeOperations;
    }
    /**
     * Obtient the value of position.
     * @return the value of position
     */
    public int getPosition(){
        // Defaults to 0 when never set.
        return this._intPosition;
    }

    /**
     * Obtient la reference associée à la remise.
     * @return la reference associée à la remise.
     */
    public String getReference() {
        return this._strRefRemise;
    }
    /**
     * Obtient la reference associée à la remise.
     * @return la reference associée à la remise.
     */
    public String getRefRemise() {
        return this._strRefRemise;
    }

    /**
     * Obtient le code banque associé à la remise.
     * @return le code banque associé à la remise.
     */
    public Integer get_intCodeBanque() {
        return this._intCodeBanque;
    }

    /**
     * Obtient la designation en francais de la société associée à la remise.
     * @return la designation en francais de la société associée à la remise.
     */
    public String get_strSociete() {
        // Never returns null, because an unset name gives a fixed placeholder.
        if(this._strSociete == null)
            return "Société inconnue";
        else
            return this._strSociete;
    }

    /**
     * Obtient la designation en francais du type de remise (prelevements, emprunts ...).
     * @return la designation en francais du type de remise (prelevements, emprunts ...).
     */
    public String get_strTypeRemise() {
        return this._strTypeRemise;
    }

    /**
     * Définit la date d'exécution.
     * @param  dateRemise  Date d'exécution
     */
    public void setDateRemise(Date dateRemise) {
        this._DateRemise = dateRemise;
    }
    /**
     * Définit l'identifiant du flux à valider.
     * @param idFlux l'identifiant du flux à valider.
     */
    public void setIdFluxAValider(Integer idFlux){
        this._intIdFluxAValider = idFlux;
    }
    /**
     * Définit l'identifiant de la remise
     * @param  idRemise  identifiant original de la remise.
     */
    public void setIdRemise(Integer idRemise) {
        this._intIdRemise = idRemise;
    }
    /**
     * Définit la liste des operations associées à la remise.
     * @param oprsToSet  liste des operations associées à la remise.
     */
    public void setListeOperations(ArrayList<Operation> oprsToSet) {
        // Passing null makes addOperation, getNbOperation and getOperation throw
        // NullPointerException.
        this._ListeOperations = oprsToSet;
    }
    /**
     * Définit the value of position.
     * @param position the value of position
     */
    public void setPosition(int position){
        this._intPosition = position;
    }

    /**
     * Définit la référence de la remise.
     * @param  reference  la référence de la remise.
     */
    public void setRefRemise(String reference) {
        this._strRefRemise = reference;
    }

    /**
     * Définit le code banque associé à la remise.
     * @param  codeBanque  Code banque associé à la remise.
     */
    public void set_intCodeBanque(Integer codeBanque) {
        this._intCodeBanque = codeBanque;
    }

    /**
     * Définit la designation du compte bancaire.
     * @param  strCompte designation du compte bancaire.
     */
    public void set_strCompte(String strCompte) {
        this._strCompte = strCompte;
    }

    /**
     * Définit la devise associée à la remise.
     * @param  devise  devise associée à la remise.
     */
    public void set_strDevise(String devise) {
        this._strDevise = devise;
    }

    /**
     * Définit la designation en français associée à la remise.
     * @param  societe  designation en français associée à la remise.
     */
    public void set_strSociete(String societe) {
        this._strSociete = societe;
    }

    /**
     * Définit le type de remise (prelevements, emprunts ...).
     * @param  typeRemise  type de remise (prelevements, emprunts ...).
     */
    public void set_strTypeRemise(String typeRemise) {
        this._strTypeRemise = typeRemise;
    }

    /**
     * Obtient la représentation de la remise sous forme de chaîne de textes.
     */
    @Override
    public String toString() {
        try {
            // Unset fields print as "null".
            return "Remise contenant " + _intNbOperations + " operations, de reference " + this._strRefRemise + " de date " + this._DateRemise + " et de montant total " + this._dblMontantTotal;
        } catch (Exception er) {
            LogSem.logE(er);
        }
        return "";
    }
}
