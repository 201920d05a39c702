/*
 * SAX callbacks that rebuild one FluxAValider, with its Remise and Operation children, from an XML
 * stream. startElement creates a fresh object for each Flux, Remise or Operation element and opens
 * a new text buffer for each leaf element. characters fills that buffer, and endElement parses it
 * into the current object and then drops it. Closing a Remise adds it to the flux, and closing an
 * Operation adds it to the current remise, so children must sit inside their parents. The comment
 * file name and hash read earlier are kept so that a Data_Commentaire payload can be saved through
 * General.saveFile.
 */
package app.bank.xml;

import android.content.Context;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.FluxAValider;
import com.galneto.lib.classes.Operation;
import com.galneto.lib.classes.Remise;

import java.io.File;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
    Décodeur de l'instance XML décrivant le flux remis et reçu par le
    serveur de flux bancaire
 */
public final class FluxParseHandler extends DefaultHandler {
    /**
     * Created when a Flux element starts; file-level leaf elements that close before that point
     * hit a null reference, and the exception is logged.
     */
    public FluxAValider       flux;
    public Remise             remise;
    public Operation          operation;
    /**
     * Non-null only from the start of a collected element until its end case clears it, so
     * whitespace and text between elements are not gathered.
     */
    public StringBuffer       text;

    public Context            context;

    /**
     * Captured from Nom_Fichier_Commentaire and Hash_Fichier, and used together with the context
     * to build the path of the saved attachment.
     */
    public String             commentFileName;
    public String             fileHash;


    /**
     * Leaves context and both name fields null, so building an attachment path then has no context
     * to work from.
     */
    public FluxParseHandler() {
        super();
    }

    /**
     * Constructeur
     *
     * @param c
     *            Contexte de l'application
     */
    public FluxParseHandler(Context c) {
        super();
        this.commentFileName = "";
        this.fileHash = "";
        this.context = c;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // A parser may deliver one element's text in several calls, so each chunk is appended
        // rather than replacing the buffer.
        String str = new String(ch, start, length);
        if (text != null) {
            text.append(str);
        }
    }

    @Override
    public void endDocument() {
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        // Any exception from a case, such as a bad number or date or a missing current object, is
        // logged once here and parsing goes on; text is not cleared in that case and is replaced
        // at the next collected element.
        try {
            switch (name) {
            case "Nom_Fichier":
                flux.setNomFichier(text.toString());
                text = null;
                break;
            case "Date_Creation":
                flux.setDateCreation(text.toString());
                text = null;
                break;
            case "Validation":
                // Boolean.parseBoolean yields true only for "true" in any letter case; any other
                // text, such as "1" or "oui", gives false.
                flux.setValidation(Boolean.parseBoolean(text.toString()));
                text = null;
                break;
            case "Date_Validation":
                flux.setDateValidation(General.dateFormat.parse(text.toString()));
                text = null;
                break;
            case "Refus":
                flux.setRefus(Boolean.parseBoolean(text.toString()));
                text = null;
                break;
            case "Date_Refus":
                flux.setDateRefus(General.dateFormat.parse(text.toString()));
                text = null;
                break;
            case "Hash_Fichier":
                flux.setHashFichier(text.toString());
                // Kept apart from the flux because it becomes part of the attachment path built
                // when Data_Commentaire closes.
                this.fileHash = text.toString();
                text = null;
                break;
            case "Montant_Total_Fichier":
                flux.setMontantFichier(Double.parseDouble(text.toString()));
                text = null;
                break;
            case "Nb_Operations_Fichier":
                flux.setNbOperationsFichier(Integer.parseInt(text.toString()));
                text = null;
                break;
            case "Data_Commentaire":
                // Uses the name and hash read so far, so Nom_Fichier_Commentaire and Hash_Fichier
                // must close before this element to be taken into account. If either value has a
                // path part, nothing is saved, but text is still cleared.
                if (isSingleFileName(this.commentFileName)
                        && isSingleFileName(this.fileHash)) {
                    String fileToSaved = General.buildFilePath(
                            this.context, this.commentFileName, this.fileHash);
                    byte[] ba = General.decodeData(text.toString());
                    try {
                        // A failed save is logged; parsing continues and text is still cleared.
                        General.saveFile(fileToSaved, ba,
                                this.context);
                    } catch (Exception e) {
                        LogSem.logE(e);
                    }
                }
                text = null;
                break;
            case "Nom_Fichier_Commentaire":
                flux.setPJ_NomFichier(text.toString());
                // Stored for the attachment path; see the Data_Commentaire case.
                this.commentFileName = text.toString();
                text = null;
                break;
            case "Texte_Commentaire":
                flux.setPJ_Texte(text.toString());
                text = null;
                break;
            // Remises
            case "Nb_Operations":
                remise.setNbOperations(Integer.parseInt(text.toString()));
                text = null;
                break;
            case "Reference_Remise":
                remise.setRefRemise(text.toString());
                text = null;
                break;
            case "Date_Remise":
                remise.setDateRemise(General.dateFormat.parse(text.toString()));
                text = null;
                break;
            case "Montant_Total":
                remise.setMontantTotal(Double.parseDouble(text.toString()));
                text = null;
                break;
            case "Code_Banque":
                // A non-numeric bank code is stored as -1 instead of being logged, and text is
                // cleared either way.
                try {
                    remise.set_intCodeBanque(Integer.parseInt(text.toString()));
                } catch (Exception e) {
                    remise.set_intCodeBanque(-1);
                }
                text = null;
                break;
            case "Devise_Remise":
                remise.set_strDevise(text.toString());
                text = null;
                break;
            case "Compte":
                remise.set_strCompte(text.toString());
                text = null;
                break;
            case "Societe":
                remise.set_strSociete(text.toString());
                text = null;
                break;
            case "Type_Remise":
                remise.set_strTypeRemise(text.toString());
                text = null;
                break;
            case "Remise":
                // Adds the remise as it stands when its element closes; a new Remise object
                // replaces it only at the next Remise start.
                flux.AjouterRemise(remise);
                break;
                // Opérations
            case "Devise_Operation":
                operation.setDevise(text.toString());
                text = null;
                break;
            case "Nb_Decimale":
                operation.setNbDecimales(Integer.parseInt(text.toString()));
                text = null;
                break;
            case "Montant":
                operation.setMontantOperation(Double
                        .parseDouble(text.toString()));
                text = null;
                break;
            case "Libelle":
                operation.setLibelleOperation(text.toString());
                text = null;
                break;
            case "Reference":
                operation.set_strReferenceOperation(text.toString());
                text = null;
                break;
            case "Extrait_Numero_Compte":
                operation.setExtrait_Numero_Compte(text.toString());
                text = null;
                break;
            case "Nom_Operant":
                operation.setNomOperant(text.toString());
                text = null;
                break;
            case "Date_Valeur":
                operation.setDateValeur(General.dateFormat.parse(text.toString()));
                text = null;
                break;
            case "Operation":
                // Requires an open Remise; an Operation outside one finds remise null, and the
                // error is logged.
                remise.ajouterOperation(operation);
                break;
            default:
                break;
            }
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    /**
     * Accepts null. Any other value passes only if it equals its own File.getName(), has no '/' or
     * '\\', and is not "." or "..". For example, "docs/a.pdf" fails because getName gives "a.pdf",
     * while "a.pdf" passes.
     */
    private static boolean isSingleFileName(String value) {
        if (value == null) {
            return true;
        }
        return new File(value).getName().equals(value)
                && value.indexOf('/') < 0
                && value.indexOf('\\') < 0
                && !".".equals(value)
                && !"..".equals(value);
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) {
        // Container elements get fresh objects, which replace the previous ones. Every listed leaf
        // element gets a new buffer, dropping anything left in the old one. Any other element
        // leaves the state as it is.
        switch (name) {
            // Flux
            case "Flux":
                flux = new FluxAValider();
                break;
                // Flux
            case "Nom_Fichier":
            case "Date_Creation":
            case "Validation":
            case "Date_Validation":
            case "Refus":
            case "Date_Refus":
            case "Hash_Fichier":
            case "Montant_Total_Fichier":
            case "Nb_Operations_Fichier":
                // PJ Flux
            case "Data_Commentaire":
            case "Nom_Fichier_Commentaire":
            case "Texte_Commentaire":
                // remise
            case "Nb_Operations":
            case "Reference_Remise":
            case "Date_Remise":
            case "Montant_Total":
            case "Code_Banque":
            case "Devise_Remise":
            case "Compte":
            case "Societe":
            case "Type_Remise":
                // operations
            case "Devise_Operation":
            case "Nb_Decimale":
            case "Montant":
            case "Libelle":
            case "Reference":
            case "Extrait_Numero_Compte":
            case "Nom_Operant":
            case "Rib_Operant":
            case "Iban_Operant":
            case "Date_Valeur":
            case "Dom_Bancaire_Operant":
                text = new StringBuffer();
                break;
            // remise
            case "Remise":
                remise = new Remise();
                break;
                // operations
            case "Operation":
                operation = new Operation();
                break;
            default:
                break;
        }
    }
}
