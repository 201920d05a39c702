/*
 * Builds a signed, encrypted authentication envelope as XML and carries it with an action and a
 * file list. GenererPaquetAuth serializes an inner request and encrypts it with a fresh AES key.
 * It wraps that key with RSA through a CryptoSession and places both in a message inside an outer
 * envelope, which it then signs. The constructor stores its three arguments as given.
 */
package com.galneto.lib.serveurapi;

import android.content.Context;

import androidx.annotation.Keep;

import flux.FluxAction;
import app.crypto.CryptoSession;

import com.galneto.lib.LogSem;
import com.galneto.lib.classes.AES_KEY;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Message;
import com.galneto.lib.classes.TSS_REQUEST;
import com.galneto.lib.classes.TSS_XML;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@Keep
public class ValidationFichierAPI {
    private static final String TAG = "PaquetValidation";
    public String Action;

    public ValidationFichierAPI(String action, String paquetAuthentification, ArrayList<DetailsFichierAPI> fichiers) {
        this.Action = action;
        this.Fichiers = fichiers;
        this.PaquetAuthentification = paquetAuthentification;
    }

    public ArrayList<DetailsFichierAPI> Fichiers;

    public String PaquetAuthentification;

    public static String GenererPaquetAuth(Association association, String hash, FluxAction action, Context context) {

        //Tss Request
        TSS_REQUEST tss_request = new TSS_REQUEST();
        tss_request.timestamp = new Date();
        tss_request.authMessage = hash;
        tss_request.idSemAuth = association.getID_SEM();
        tss_request.authAction = action.toString();
        // toXml
        String xmlTssRequest = tss_request.toXml();
        // Logs the plaintext request XML at debug level, before it is encrypted.
        LogSem.logD("TssRequest envoyée à SEO");
        LogSem.logD(xmlTssRequest);

        // chiffre xml
        // génère une clé AES
        byte[] aesKey = CryptoSession.generateAesKey();

        // chiffre le fichier xml avec la clé AES
        String fileEncoded = CryptoSession.encryptAes(xmlTssRequest, aesKey);

        // chiffre la clé AES avec la clé publique
        CryptoSession cs = new CryptoSession(context, 9);
        String keyCrypted = cs.encryptRsa(aesKey);

        // Création du DPI
        // Chargement des informations du message du DPI
        TSS_XML tss_xml = new TSS_XML();

        // The outer timestamp is a formatted string with second precision and no zone offset,
        // unlike the inner request, which holds a Date object.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRENCH);
        String timeStamp = sdf.format(new Date());
        tss_xml.timestamp = timeStamp;
        tss_xml.issuerId = association.getID_SEM();
        tss_xml.typeOrderData = 18;

        // Message
        Message mssg = new Message();
        mssg.label = "SEO";
        // The AES-encrypted inner XML goes in the owner field, and the RSA-wrapped key is attached
        // beside it with the same prefix as the label.
        mssg.owner = fileEncoded;

        AES_KEY aes_key = new AES_KEY();
        aes_key.key = keyCrypted;
        aes_key.keyPrefix = "SEO";
        mssg.addKey(aes_key);


        tss_xml.addMessage(mssg);

        // The envelope is serialized and signed before authSignature is set, so the signature
        // covers the envelope without itself. Serializing again afterward puts the signature into
        // the returned XML. Changing any field after signing would leave the signature stale.
        String partialXml = tss_xml.toXml();
        String signed = cs.sign(partialXml);

        tss_xml.authSignature = signed;

        String xmlFinal = tss_xml.toXml();
        LogSem.logD("TssXml envoyée à SEO");
        LogSem.logD(xmlFinal);
        return xmlFinal;
    }

}
