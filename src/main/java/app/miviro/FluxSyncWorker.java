/*
 * Pulls pending files from the API and synchronizes encrypted fluxes with the TSS server for one
 * association, collecting results in lists before they are written to the database.
 * fetchFluxFromApi checks credentials, stores the parametrage and adds files still needing
 * validation or signature to the static fichiersRetenus list. synchronize asks the TSS exchange
 * for a status message and, unless that message ends the run, calls retrieveFlux for each
 * incomplete or deleted order found in the database. retrieveFlux posts a signed request, verifies
 * the reply, then hands it to addFluxAValider (filling fluxActions) or parseResponse (filling
 * nouveauxFlux). saveFluxes must run afterwards to persist both lists, and most failures are
 * logged and recorded in hasError rather than thrown.
 */
package app.miviro;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.galneto.lib.FunctionalException;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.FluxAValider;
import com.galneto.lib.classes.OrderId;
import com.galneto.lib.classes.TSS_XML;
import com.galneto.lib.commTSS.TssServerExchange;
import com.galneto.lib.gestionBDD.MiviroBDD;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.lib.serveurapi.IdentityServerCommunication;
import com.galneto.lib.serveurapi.ParametrageAPI;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.lib.serveurapi.SignatureApi;
import com.galneto.lib.serveurapi.ValidationApi;

import app.crypto.CryptoSession;

import app.bank.xml.FluxParseHandler;
import app.bank.xml.TssXmlHandler;

import ja.y0_2;

import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import md.l_2;

import org.xml.sax.InputSource;

import kotlin.jvm.internal.Intrinsics;

public final class FluxSyncWorker {

    // Files returned by the API that still need a validation or a signature
    public static ArrayList<FichierAPI> fichiersRetenus = new ArrayList<FichierAPI>();
    public final Context context;
    /**
     * Receives the action-only records built by addFluxAValider, which saveFluxes applies with
     * updateActionFlux; it is a raw list, so saveFluxes casts it to FluxAValider.
     */
    public final ArrayList fluxActions;
    /**
     * Receives the decrypted fluxes built by parseResponse, which saveFluxes inserts or updates.
     */
    public final ArrayList nouveauxFlux;
    /**
     * Set to true on failure paths and reset only by the constructor, so callers read it after a
     * run to learn whether anything went wrong.
     */
    public boolean hasError;

        /**
         * Both lists are kept by reference, so results land in the caller's own lists.
         */
        public FluxSyncWorker(Context context, ArrayList fluxActions, ArrayList nouveauxFlux) {
            this.context = context;
            this.fluxActions = fluxActions;
            this.nouveauxFlux = nouveauxFlux;
            this.hasError = false;
        }



    /**
     * Runs three steps in order (credential check, parametrage call, file list call), and the
     * first failing step sets hasError and stops the rest. A null association returns without
     * setting hasError, and any throwable is caught, logged and turned into hasError.
     */
    public final void fetchFluxFromApi(Association association) {
        try {
            LogSem.Companion.logInfo("[WORKER_FLUX] fetchFluxAPI");
            if (association == null) return;
            // Contrôle credential API
            IdentityServerCommunication.IsCredentialAPIOKResult isCredentialAPIOKResult = IdentityServerCommunication.INSTANCE.isCredentialAPIOK(association, this.context);
            if (isCredentialAPIOKResult.isOk()) {
                String accessToken = isCredentialAPIOKResult.accessToken;
                // Si aucun token n'a été obtenu, sortie...
                if (y0_2.k0(accessToken)) {
                    this.hasError = true;
                    LogSem.Companion.logErrorWithStack("[WORKER_FLUX] ThreadFlux accessToken empty KO");
                } else {
                    // Appeler ParametrageAPI
                    ParametrageAPI result = SeoAPI.GetParametrage(association, accessToken, this.context);
                    // API KO ? sortir sans suite
                    if (!y0_2.k0(result.ErreurAppelAPI)) {
                        this.hasError = true;
                        LogSem.Companion.logErrorWithStack("[WORKER_FLUX] ThreadFlux Erreur Appel Parametrage API : " + result.ErreurAppelAPI);
                    } else {
                        String paramRawResult = result.RawResult;
                        // The raw parametrage is saved under a key suffixed with the association's
                        // ID_SEM, so each association keeps its own copy.
                        General.saveValue(context, "API_PARAMETRAGE" + association.getID_SEM(), paramRawResult);
                        // The static error field is cleared before GetFichiersAValider, so a value
                        // left by an earlier call is not taken for an error of this one.
                        SeoAPI.RetourErreurAPI = "";
                        long logMsgDate = System.currentTimeMillis();
                        LogSem.Companion.logInfo("[WORKER_FLUX] GET_FLUX_FROM_API_STARTED");
                        // appeler API
                        ArrayList<FichierAPI> listeFichierRetoure = SeoAPI.GetFichiersAValider(accessToken, association, this.context);
                        LogSem.Companion.logInfo("[WORKER_FLUX] GET_FLUX_FROM_API_ENDED [DUREE:" + ((System.currentTimeMillis() - logMsgDate)) + "ms]");
                        // Controle si erreur
                        if (!y0_2.k0(SeoAPI.RetourErreurAPI)) {
                            this.hasError = true;
                            LogSem.Companion.logErrorWithStack("[WORKER_FLUX] ThreadFlux Erreur GetFichiersAValider : " + SeoAPI.RetourErreurAPI);
                            return;
                        }
                        if (listeFichierRetoure != null) {
                            LogSem.Companion.logInfo("[WORKER_FLUX] GET_FLUX_FROM_API_RESULT:" +
                                    listeFichierRetoure.size() + " (" +
                                    listeFichierRetoure.size() + " fichier(s) retourné(s) par le serveur d'API)");

                            Iterator<FichierAPI> it = listeFichierRetoure.iterator();
                            while (it.hasNext()) {
                                FichierAPI fichierAPI = it.next();
                                // Each file is stamped with the association it came from.
                                fichierAPI.ID_SEM = association.getID_SEM();
                                // Validation API : à faire si non validé et à valider
                                ValidationApi validations = fichierAPI.Validations;
                                // A validation is pending when Validations is null or not Valided,
                                // unless IsAValider is false. Example: Valided=false and
                                // IsAValider=false gives false, and Valided=false and
                                // IsAValider=true gives true.
                                boolean isValidationAction = validations == null || !validations.Valided;
                                if (validations != null && !validations.IsAValider)
                                    isValidationAction = false;
                                // Signature API : à faire si non signé et à signer
                                SignatureApi signatures = fichierAPI.Signatures;
                                // A signature is considered only when Signatures is null or
                                // IsASigner is true. It is then pending unless Signe equals "OUI",
                                // so Signe null or "NON" both give true.
                                boolean isSignatureAction = false;
                                if (signatures == null || signatures.IsASigner)
                                    isSignatureAction = signatures == null || signatures.Signe == null || !signatures.Signe.equals("OUI");
                                // A file is retained if either action is pending; files needing
                                // neither are dropped.
                                if (isValidationAction || isSignatureAction)
                                    fichiersRetenus.add(fichierAPI);
                            }
                        } else {
                            LogSem.Companion.logInfo("[WORKER_FLUX] GET_FLUX_FROM_API_RESULT:0 (aucun fichier retourné par le serveur d'API)");
                        }
                    }
                }
            } else {
                this.hasError = true;
                LogSem.Companion.logErrorWithStack("[WORKER_FLUX] ThreadFlux isCredentialAPIOK KO");
            }
        } catch (Throwable th) {
            this.hasError = true;
            LogSem.Companion.logThrowableWithStack(th);
        }
    }

    /**
     * Throws when the application has been reinitialised. In demo mode it replaces the
     * association's identifiers and makes the global association list hold only this association
     * before the exchange.
     */
    public final void synchronize(Association assoc) throws Exception {

            Context context3 = this.context;

            try {
                if (General.isApplicationReinitialisee()) {
                    throw new Exception("Application réinitialisée");
                }
                if (General.isModeDemo()) {
                    assoc.setOTA("SMART_PIPO");
                    assoc.setID_SEM("SMART_PIPO");
                    General.listeAssociations = new ArrayList();
                    General.listeAssociations.add(assoc);
                }
                // The returned message decides the outcome. Null, lost connection, invalidated
                // user and invalidated association each set hasError and throw a
                // FunctionalException carrying that text.
                String strRetourSynchro = TssServerExchange.synchronizeFluxes( assoc, context3).message;

                if (strRetourSynchro == null || Intrinsics.areEqual(strRetourSynchro, "La connexion a été perdue, veuillez réessayer.")) {
                    this.hasError = true;
                    throw new FunctionalException("La connexion a été perdue, veuillez réessayer.");
                }
                if (Intrinsics.areEqual(strRetourSynchro, "Utilisateur invalidé, l'application a été réinitialisée")) {
                    this.hasError = true;
                    throw new FunctionalException("Utilisateur invalidé, l'application a été réinitialisée");
                }
                if (Intrinsics.areEqual(strRetourSynchro, "Association invalidée")) {
                    this.hasError = true;
                    throw new FunctionalException("Association invalidée");
                }
                // This message sets hasError, deletes every locally stored flux found for the
                // association's order IDs and returns normally without throwing.
                if (Intrinsics.areEqual(strRetourSynchro, "Opération non autorisée")) {
                    this.hasError = true;
                    MiviroBDD miviroBDD = new MiviroBDD(this.context);
                    miviroBDD.open();
                    List<String> listeOrdreID = miviroBDD.getListeOrderId(assoc.getID_SEM());
                    Iterator it = listeOrdreID.iterator();
                    while (it.hasNext()) {
                        FluxAValider fluxAValider = miviroBDD.getFluxAValider((String) it.next());
                        if (fluxAValider != null) {
                            miviroBDD.removeFlux(fluxAValider);
                        }
                    }
                    return;
                }
                // This message ends the run. Any other message falls through to retrieving the
                // incomplete or deleted fluxes.
                if (Intrinsics.areEqual(strRetourSynchro, "Récupération terminée")) {
                    return;
                }
                MiviroBDD miviroBDD2 = new MiviroBDD(this.context);
                miviroBDD2.open();
                ArrayList<OrderId> fluxIncompletsOuSupprimes = miviroBDD2.getFluxIncompletsOuSupprimes(assoc.getID_SEM());
                Intrinsics.checkNotNullExpressionValue( fluxIncompletsOuSupprimes, "miviroBDD.getFluxInco\u2026OuSupprimes(assoc.iD_SEM)");
                if (fluxIncompletsOuSupprimes.size() == 0) {
                    return;
                }
                // Orders are retrieved one by one; retrieveFlux catches its own exceptions, so one
                // failed order sets hasError without stopping the loop.
                for (OrderId oid : fluxIncompletsOuSupprimes) {
                    Intrinsics.checkNotNullExpressionValue( oid, "oid");
                    retrieveFlux(oid, assoc);
                }
            } catch (Throwable th) {
                LogSem.Companion.logThrowableWithStack(th);
                throw th;
            }
        }


    /**
     * Builds a record for an order that only needs its action updated, keyed by the order's file
     * hash, with Profil_Action taken from syncDelay. If the timestamp does not parse with
     * General.dateFormat, DateAction stays unset but the record is still added.
     */
    public final void addFluxAValider(OrderId oid, TSS_XML tssXMLResponse) {
        FluxAValider fluxAValider = new FluxAValider();
        fluxAValider.setHashFichier(oid.getHashFichier());
        fluxAValider.setProfil_Action(tssXMLResponse.syncDelay);
        fluxAValider.setEnumAction(tssXMLResponse.action);
        fluxAValider.setTimeStamp(tssXMLResponse.timestamp);
        try {
            fluxAValider.setDateAction(General.dateFormat.parse(tssXMLResponse.timestamp));
        } catch (ParseException
                e) {
            LogSem.Companion.logExceptionWithStack(e);
        }
        this.fluxActions.add(fluxAValider);
    }

    /**
     * Inserts or updates the new fluxes first, then applies the action updates, all inside one
     * transaction. setTransactionSuccessful is reached only if every write succeeds; a failure is
     * logged, not thrown. Neither list is cleared afterwards.
     */
    public final void saveFluxes() {
        MiviroBDD miviroBDD = new MiviroBDD(this.context);
        miviroBDD.open();
        try {
            miviroBDD.beginTransaction();
            for (FluxAValider fluxAValider : (ArrayList<FluxAValider>) this.nouveauxFlux) {
                miviroBDD.insertOrUpdateFluxAValider(fluxAValider);
            }
            for (FluxAValider fluxAValider2 : (ArrayList<FluxAValider>) this.fluxActions) {
                miviroBDD.updateActionFlux(fluxAValider2);
            }
            miviroBDD.setTransactionSuccessful();
        } catch (Throwable th) {
            LogSem.Companion.logThrowableWithStack(th);
        } finally {
            miviroBDD.endTransaction();
        }
    }


    /**
     * str is the issuer ID used to find the message and its key in tss_xml; it also selects the
     * demo path. str2 is the raw server reply, kept in preferences. The key is decrypted first,
     * then the message owner is AES-decrypted, then the result is SAX-parsed into a FluxAValider.
     */
    public final void parseResponse(TSS_XML tss_xml, String str, CryptoSession cryptoSession, String str2, SAXParser saxParser, Association association) {
        try {
            String strResult = str;
            String strCleAESRetour = tss_xml.findMessage(str).findKey(str).key;
            byte[] cleRetour = null;
            if (!Intrinsics.areEqual( strResult, "SMART_PIPO")) {
               try {
                    // A failed RSA decryption is only printed, so cleRetour stays null and is
                    // still passed to decryptAes.
                    cleRetour = cryptoSession.decryptRsa(strCleAESRetour);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // demo mode: the key is only Base64-encoded
                Intrinsics.checkNotNullExpressionValue( strCleAESRetour, "strCleAESRetour");
                Charset charset = StandardCharsets.UTF_8;
                Intrinsics.checkNotNullExpressionValue( charset, "UTF_8");
                byte[] bytes = strCleAESRetour.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue( bytes, "this as java.lang.String).getBytes(charset)");
                cleRetour = Base64.decode(bytes, 2);
            }
            String strDataRetour = CryptoSession.decryptAes(tss_xml.findMessage(str).owner, cleRetour);
            try {
                // If unwrapping or decoding fails, the text is kept exactly as AES returned it.
                strDataRetour = General.unwrap(General.decode(strDataRetour));
            } catch (Exception e2) {
                // keep the data as decrypted
            }
            FluxParseHandler fluxParseHandler = new FluxParseHandler(this.context);
            // Null decrypted data returns without adding any flux.
            if (strDataRetour == null) return;
            StringReader stringReader = new StringReader(strDataRetour);
            InputSource inputSource = new InputSource(stringReader);
            inputSource.setEncoding("UTF-8");
            saxParser.parse(inputSource, fluxParseHandler);
            General.cleanUp();
            FluxAValider fluxAValider = fluxParseHandler.flux;
            fluxAValider.setTimeStamp(tss_xml.timestamp);
            // The raw reply is stored under a key built from the parsed flux's file hash, so a
            // later reply for the same file overwrites it.
            String strKeyPrefBrut = "TSS_XML_BRUTE_" + fluxAValider.getHashFichier();
            try {
                SharedPreferences.Editor sharedPrefEditor = this.context.getSharedPreferences("PREFS_TSS_XML", 0).edit();
                sharedPrefEditor.putString(strKeyPrefBrut, str2);
                sharedPrefEditor.apply();
            } catch (Exception e3) {
                e3.getMessage();
                LogSem.logE(e3);
            }
            // The reluctant pattern removes each Data_Commentaire element and its content;
            // "<a/><Data_Commentaire>x</Data_Commentaire>" becomes "<a/>". Since '.' does not
            // match line breaks here, a comment spanning lines is kept. Only the stored clear text
            // is stripped; the parsed fields come from the full data.
            Pattern compile = Pattern.compile("<Data_Commentaire>(.*?)</Data_Commentaire>");
            Intrinsics.checkNotNullExpressionValue( compile, "compile(pattern)");
            Matcher matcher = compile.matcher(strDataRetour);
            String strReplaceAll = matcher.replaceAll("");
            Intrinsics.checkNotNullExpressionValue( strReplaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            Charset charset2 = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue( charset2, "UTF_8");
            byte[] bytes2 = strReplaceAll.getBytes(charset2);
            Intrinsics.checkNotNullExpressionValue( bytes2, "this as java.lang.String).getBytes(charset)");
            fluxAValider.setTSS_XML_En_Clair(bytes2);
            fluxAValider.setID_SEM(association.getID_SEM());
            this.nouveauxFlux.add(fluxAValider);
        } catch (Throwable th) {
            LogSem.Companion.logThrowableWithStack(th);
        }
    }

    /**
     * Builds a retrieval request for one order, using the current time to the second, the order's
     * file hash as orderId and the order's issuer ID (or the demo value).
     */
    public final void retrieveFlux(OrderId oid, Association association) {
        try {
            TSS_XML tssXMLRequest = new TSS_XML();
            tssXMLRequest.timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).format(new Date());
            tssXMLRequest.typeOrderData = 6;
            tssXMLRequest.recupFlux = true;
            tssXMLRequest.orderId = oid.getHashFichier();
            String strID_SEM = oid.getIdSem();
            if (General.isModeDemo()) {
                strID_SEM = "SMART_PIPO";
            }
            tssXMLRequest.issuerId = strID_SEM;
            CryptoSession cryptoSession = new CryptoSession(association);
            // The signature is computed over the XML before authSignature is set, and the XML is
            // then serialized again so the final request carries the signature.
            tssXMLRequest.authSignature = cryptoSession.sign(tssXMLRequest.toXml());
            String strRequeteFinale = tssXMLRequest.toXml();
            HashMap map = new HashMap();
            Intrinsics.checkNotNullExpressionValue( strRequeteFinale, "strRequeteFinale");
            // The request is posted as a single entry under an empty key.
            map.put("", strRequeteFinale);
            String strRetour = General.postRequest("https://tss.example", map);
            General.cleanUp();
            // A null or empty reply is treated as a lost connection.
            if (strRetour == null || Intrinsics.areEqual( strRetour, "")) {
                throw new Exception("La connexion a été perdue, veuillez réessayer." );
            }
            // For a reply matched by l_2.T1 with "ERREUR" and l_2.z1 with ".4", the association is
            // removed. If others remain, "Association invalidée" is thrown; otherwise the
            // application is reset and the same condition below throws "Erreur TSS".
            if (l_2.T1(strRetour, "ERREUR", false) && l_2.z1(strRetour, ".4")) {
                General.removeAssociation(association, this.context);
                if (General.getAssociations().size() != 0) {
                    throw new FunctionalException("Association invalidée");
                }
                General.resetApplication(this.context);
            }
            if (l_2.T1(strRetour, "ERREUR", false)) {
                throw new Exception("Erreur TSS : " + strRetour);
            }
            TssXmlHandler tssXmlHandler = new TssXmlHandler();
            SAXParser saxParserNewSAXParser = SAXParserFactory.newInstance().newSAXParser();
            saxParserNewSAXParser.parse(new InputSource(new StringReader(strRetour)), tssXmlHandler);
            TSS_XML tssXMLResult = tssXmlHandler.tssXml;
            // Outside demo mode, a reply whose signature fails verification against its issuer is
            // rejected before any use.
            if (!General.isModeDemo() && !General.verifySignature(strRetour, tssXMLResult.authSignature, tssXMLResult.issuerId, association)) {
                throw new Exception("Erreur lors de la récupération des données du serveur, message non authentifié" );
            }
            // A reply of typeOrderData 13 is recorded as an action only; every other type goes to
            // decryption in parseResponse.
            if (tssXMLResult.typeOrderData == 13) {
                addFluxAValider(oid, tssXMLResult);
                return;
            }
            parseResponse(tssXMLResult, strID_SEM, cryptoSession, strRetour, saxParserNewSAXParser, association);
        } catch (Exception e) {
            this.hasError = true;
            LogSem.Companion.logExceptionWithStack(e);
        }
    }
}
