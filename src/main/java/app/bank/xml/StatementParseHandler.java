/*
 * SAX callbacks that build a Compte, with its list of Ecriture and its PointEvolution chart
 * points, from an account statement in XML. startElement creates the account on Releve, fresh
 * lists on Ecritures and Points, and a new Ecriture per Ecriture element, and opens a text buffer
 * for each collected leaf. endElement parses that buffer into either currentEntry or account.
 * Closing Ecriture appends the entry to the list, and closing Ecritures or Points attaches the
 * list to the account. Points take their values from attributes, not from text.
 */
package app.bank.xml;

import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Ecriture;
import com.galneto.lib.classes.PointEvolution;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Décryptage de l'XML contenant un releve de compte
 */
public final class StatementParseHandler extends DefaultHandler {
    // Liste des écritures

    public ArrayList<Ecriture>          entries;
    // Liste des points du graphique

    public ArrayList<PointEvolution>    points;

    /**
     * Last value read from Dos_Code. It is copied into each Ecriture when that element starts, so
     * Dos_Code must close before the entries to reach them; otherwise they get the int default 0.
     */
    public int                          dosCode;
    // Infos du compte

    public Compte                       account;
    // Ecriture courante de traitement

    public Ecriture                     currentEntry;

    /**
     * Non-null only between the start of a collected element and the end case that clears it;
     * characters appends only while it is set.
     */
    public StringBuffer                 text;

    public StatementParseHandler() {
        super();
    }

    @Override
    public void characters(char[] ch, int start, int length) {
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
        // An exception in any case is logged once here and the rest of the document is still read.
        try {
            switch (name) {

            // Points
                case "Points":
                    // The list already holds every point added at the Point_Evolution starts,
                    // including the ones whose attributes parsed.
                    account.setListePointEvolution(points);
                    break;
                // No work at the close of these elements, because each point was filled from
                // attributes when Point_Evolution started.
                case "Date_Point":
                    break;
                case "Valeur_Point":
                    break;
                case "Point_Evolution":
                    break;

                // Ecritures
                case "Ecritures":
                    account.setListeEcriture(entries);
                    break;
                case "Ecriture":
                    // Appends the entry as it stands; entries must have been created by an
                    // Ecritures start, or the error is logged.
                    entries.add(currentEntry);
                    break;
                case "Code_Ope":
                    // Any exception while reading the text or setting the code stores "-1" as the
                    // operation code instead.
                    try {
                        currentEntry.setCode_Ope(text.toString());
                    } catch (Exception e) {
                        currentEntry.setCode_Ope("-1");
                    }
                    text = null;
                    break;
                case "Date_Operation":
                    currentEntry.setDate_Operation(text.toString());
                    text = null;
                    break;
                case "Libelle":
                    currentEntry.setLibelle(text.toString());
                    text = null;
                    break;
                case "Reference":
                    currentEntry.setReference(text.toString());
                    text = null;
                    break;
                case "Devise_Ecriture":
                    currentEntry.setDevise_Ecriture(text.toString());
                    text = null;
                    break;
                case "Montant":
                    currentEntry.setMontant(Double.parseDouble(text.toString()));
                    text = null;
                    break;

                case "Ecr_Compl":
                    // The setter takes no argument, so the collected text of this element is
                    // discarded.
                    currentEntry.setInfosComplementaires();
                    text = null;
                    break;

                case "Ecr_Comm":
                    currentEntry.setCommentaire(text.toString());
                    text = null;
                    break;

                // Compte
                case "Releve":
                // Nothing to do at the close; the built account stays reachable through the
                // account field after parsing.
                case "Graphique_Evolution":
                    break;
                case "Code_Banque":
                    try {
                        account.setCode_Banque(Integer.parseInt(text.toString()));
                    } catch (Exception e) {
                        account.setCode_Banque(-1);
                    }
                    text = null;
                    break;

                case "Intitule_Compte":
                    account.setIntitule_Compte(text.toString());
                    text = null;
                    break;

                case "Date_Fin":
                    account.setDate_Fin(text.toString());
                    text = null;
                    break;

                case "Solde":
                    account.setSolde(Double.parseDouble(text.toString()));
                    text = null;
                    break;

                case "Devise_Releve":
                    account.setDevise_Releve(text.toString());
                    text = null;
                    break;

                case "Nb_Ecritures":
                    account.setNb_Ecritures(Integer.parseInt(text.toString()));
                    text = null;
                    break;

                case "Montant_Decouvert":
                    account.setMontant_Decouvert(Double.parseDouble(text.toString()));
                    text = null;
                    break;

                case "Societe_Releve":
                    account.setSociete_Releve(text.toString());
                    text = null;
                    break;

                case "Dos_Code":
                    // Kept in the field as well as on the account so that later Ecriture elements
                    // can be stamped with it.
                    dosCode = Integer.parseInt(text.toString());
                    account.setDos_Code(dosCode);
                    text = null;
                    break;

                case "IsContreValeurOK":
                    // These two cases leave text set, so following character data is appended to
                    // it until the next collected element replaces the buffer.
                    account.setContreValeurOK(Boolean.parseBoolean(text.toString()));

                    break;
                case "SoldeContreValeurEUR":
                    account.setSoldeContreValeurEUR(
                            Double.parseDouble(text.toString()));
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) {
        // Container elements create fresh objects, which replace the old ones. Listed leaf
        // elements open a new buffer, and others change nothing.
        switch (name) {
            case "Releve":
                account = new Compte();
                break;
            case "Points":
                points = new ArrayList<PointEvolution>();
                break;
            case "Point_Evolution":
                PointEvolution p = new PointEvolution();
                // Reads both values from attributes. A missing or non-numeric Valeur_Point, or a
                // Point_Evolution with no Points start before it, throws; that point is skipped
                // and the stack trace printed.
                try {
                    p.setDate(attributes.getValue("Date_Point"));
                    p.setValeur(Double.parseDouble(attributes
                            .getValue("Valeur_Point")));
                    points.add(p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Ecritures":
                entries = new ArrayList<Ecriture>();
                break;
            case "Ecriture":
                currentEntry = new Ecriture();
                // Stamps the entry with the Dos_Code read so far in the document.
                currentEntry.setDos_Code(dosCode);
                break;
            // Éléments dont le texte est collecté
            case "Devise_Ecriture":
            case "Intitule_Compte":
            case "Montant":
            case "Code_Ope":
            case "Code_Banque":
            case "IsContreValeurOK":
            case "SoldeContreValeurEUR":
            case "Devise_Releve":
            case "Solde":
            case "Date_Operation":
            case "Ecr_Comm":
            case "Reference":
            case "Dos_Code":
            case "Ecr_Compl":
            case "Nb_Ecritures":
            case "Montant_Decouvert":
            case "Libelle":
            case "Date_Fin":
            case "Societe_Releve":
                text = new StringBuffer();
                break;
            default:
                break;
        }
    }
}
