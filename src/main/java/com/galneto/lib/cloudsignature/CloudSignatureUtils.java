/*
 * Keeps the state of one cloud signing run in static fields of InfosSignature, shared by every
 * caller in the process. That state is reset and filled when signing starts and read back when the
 * request is sent. Initialize clears all of it except the fixed redirect URI.
 */
package com.galneto.lib.cloudsignature;

import androidx.annotation.Keep;

import com.galneto.lib.PKCEEntry;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.serveurapi.CertificatSignatureApi;

import java.util.ArrayList;

public class CloudSignatureUtils {

    @Keep
    public static class InfosSignature {
        public static final String RedirectUri = "https://extensions.bank.example/OAuth2Callback.aspx";

        public static PKCEEntry PkceEntry;
        public static ArrayList<Fichier> FichiersASigner = new ArrayList<Fichier>();
        public static String AZCode;
        public static String Constructeur;

        public static String CodePinChiffre;
        public static CertificatSignatureApi CertificatSignature = null;
        public static CloudSignatureResponse CloudSignatureResponse = null;
        /**
         * False after Initialize, and set to true once a signing request finishes, whatever its
         * outcome.
         */
        public static Boolean IsOperationSignatureTerminee = false;

        /**
         * Returns a new list of file ids in list order, or an empty list when there are no files.
         */
        public static  ArrayList<Integer> GetIdsFichiersASigner() {
            if(FichiersASigner == null || FichiersASigner.size() == 0)
                return new ArrayList<Integer>();

            ArrayList<Integer> idsLtc = new ArrayList<>();
            for (Fichier fichier: FichiersASigner) {
                idsLtc.add(fichier.getIdFichier());
            }
            return idsLtc;
        }

        public static void Initialize() {
            PkceEntry = null;
            FichiersASigner = new ArrayList<Fichier>();
            Constructeur = null;
            AZCode = null;
            CodePinChiffre = null;
            CertificatSignature = null;
            CloudSignatureResponse = null;
            IsOperationSignatureTerminee = false;
        }
    }
}
