/*
 * Builds two strings used for beneficiary activation: a compact list of beneficiary names and
 * numbers, and an encrypted, signed XML packet. GenererPaquetAuth wraps an activation request in a
 * TSS_REQUEST and encrypts its XML with a fresh AES key. It encrypts that key through
 * CryptoSession's RSA, places both in a TSS_XML envelope labelled "SEO", then signs the envelope.
 * Instances only carry an authentication packet, the list of DemandeActivationBeneficiaire it
 * covers, and an error text.
 */
package com.galneto.lib.serveurapi;

import android.content.Context;

import androidx.annotation.Keep;

import app.crypto.CryptoSession;

import com.galneto.lib.LogSem;
import com.galneto.lib.classes.AES_KEY;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.lib.classes.Message;
import com.galneto.lib.classes.TSS_REQUEST;
import com.galneto.lib.classes.TSS_XML;

import flux.FluxAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Keep
public class ActivationBeneficiaire {
    private static final String TAG = "NewActivationMethod";

    public final ArrayList<DemandeActivationBeneficiaire> Beneficiaires;
    public final String PaquetAuthentification;

    public String Erreur;

    public ActivationBeneficiaire(String paquetAuthentification, ArrayList<DemandeActivationBeneficiaire> benefs) {
        PaquetAuthentification = paquetAuthentification;
        Beneficiaires = benefs;
    }

    /**
     * Sorts the caller's list in place by country code. Each beneficiary is written as
     * name:number; into a French part (code "FR") or an international part. The result is "@@"
     * followed by the international part, then the French part. Any exception, such as a null
     * country code, is logged and gives null.
     */
    public static String CreateInfoBeneficiaires(List<Beneficiaire> benefs) {
        try {
            StringBuilder loc = new StringBuilder();
            StringBuilder intl = new StringBuilder();

            Comparator<Beneficiaire> cmp = ActivationBeneficiaire::compareByCodePays;
            Collections.sort(benefs, cmp);
            for (Beneficiaire b : benefs) {
                String num = b.getNumero();
                if (b.getCodePays().equals("FR")) {
                    loc.append(b.getNom());
                    loc.append(":");
                    loc.append(num);
                    loc.append(";");
                } else {
                    intl.append(b.getNom());
                    intl.append(":");
                    intl.append(num);
                    intl.append(";");

                }
            }

            String locStr = loc.toString();
            String intStr = intl.toString();
            // The French part always loses its trailing semicolon, but the international part is
            // trimmed only when there is no French part, so with both present it ends in ';' and
            // runs into the French entries. Example: DE beneficiary B with number 2 and FR
            // beneficiary A with number 1 give "@@B:2;A:1". An empty list gives "@@".
            if (locStr.length() > 1) locStr = locStr.substring(0, loc.length() - 1);
            if (locStr.length() == 0 && intStr.length() > 1)
                intStr = intStr.substring(0, intl.length() - 1);
            return "@@" + intStr + locStr;
        } catch (Exception ex) {
            LogSem.logE(ex);
            return null;
        }
    }

    /**
     * Fills the request with the current time, the selection text as authMessage, the
     * association's ID_SEM and the flux action's string. It then encrypts and signs it as traced
     * below. The return value is the envelope XML including its signature.
     */
    public static String GenererPaquetAuth(Association asso, String BEN_SELECTION, FluxAction FLUX, Context context) {
        String secretMessage = null;
        TSS_XML tssXml;
        Message tssMsg;
        AES_KEY aesKey;

        TSS_REQUEST activationRequest;
        String xmlActivation;
        String xmlActivationCrypted;

        Date dd;

        activationRequest = new TSS_REQUEST();
        dd = new Date();
        activationRequest.timestamp = dd;
        activationRequest.authMessage = BEN_SELECTION;
        activationRequest.idSemAuth = asso.getID_SEM();
        activationRequest.authAction = FLUX.toString();

        xmlActivation = activationRequest.toXml();

        // Generer la clef AES
        byte[] kaes = CryptoSession.generateAesKey();

        // Crypter le message d'activation avec la clef AES
        xmlActivationCrypted = CryptoSession.encryptAes(xmlActivation, kaes);

        // Crypter la clef AES
        CryptoSession cr = new CryptoSession(context, 9);
        // Only the small AES key goes through RSA; the payload itself was AES-encrypted above.
        // This same CryptoSession instance is reused to sign the envelope.
        String kaesCrypted = cr.encryptRsa(kaes);

        // Preparer le paquet (au nom du SEO)
        tssXml = new TSS_XML();
        // The envelope timestamp comes from a second new Date(), formatted as local time with no
        // zone, separately from the request's own Date.
        tssXml.timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRENCH).format(new Date());
        tssXml.issuerId = asso.getID_SEM();
        tssXml.typeOrderData = 18;
        tssMsg = new Message();
        tssMsg.label = "SEO";
        tssMsg.owner = xmlActivationCrypted;
        // Ajouter la clef AES
        aesKey = new AES_KEY();
        aesKey.key = kaesCrypted;
        aesKey.keyPrefix = "SEO";
        tssMsg.addKey(aesKey);
        // Ajouter le message au xml
        tssXml.addMessage(tssMsg);

        // Signer le xml
        secretMessage = tssXml.toXml();

        // The signature covers the XML serialized before authSignature is assigned. The envelope
        // is then serialized again so that the returned text carries the signature. Swapping these
        // steps would sign a different text.
        String signature = cr.sign(secretMessage);
        tssXml.authSignature = signature;
        secretMessage = tssXml.toXml();
        return secretMessage;

    }

    /**
     * Plain string order of country codes, so "DE" sorts before "FR". A null code throws, which
     * CreateInfoBeneficiaires catches.
     */
    private static int compareByCodePays(Beneficiaire lhs, Beneficiaire rhs) {
        return lhs.getCodePays().compareTo(rhs.getCodePays());
    }

}
