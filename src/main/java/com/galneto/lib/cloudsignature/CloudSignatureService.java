/*
 * Drives cloud signing of files from the user's selection to the server reply. submit converts the
 * confirmed entries to Fichier and posts startSignatureActivity to a handler. That method checks
 * the files with validateFilesForCloud, resets and fills the shared InfosSignature state, then
 * opens CloudSignatureActivity. postSignatureRequest later reads that same state to build and send
 * the request, once the authorisation code and encrypted PIN are also stored there, and writes the
 * reply and a completion flag back into InfosSignature. extractCodeFromUrl pulls the code query
 * parameter out of a redirect URL.
 */
package com.galneto.lib.cloudsignature;

import android.content.Context;
import android.content.Intent;
import android.net.UrlQuerySanitizer;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.FunctionalException;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.cloudsignature.CloudSignatureUtils.InfosSignature;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.lib.serveurapi.ParametrageAPI;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.semv2.CloudSignatureActivity;
import com.galneto.semv2.compose.ComposeActivity;

import app.sync2.PkceGenerator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ob.n_2;

import vb.a_2;

import xd.b0_2;

public abstract class CloudSignatureService {

    /** Déclenchement de la signature de fichiers au SEM Cloud */
    public static void startSignatureActivity(ArrayList<Fichier> fichiersASigner, Context currentContext, boolean isSignerEtValiderFichiers) {
        try {
            LogSem.logD("LancerThreadSignatureFichier");

            // Throws FunctionalException on an empty list, a missing certificate or a non-cloud
            // certificate, and the first catch turns that into a short toast. On success the list
            // is non-empty, so the get(0) calls below hold.
            fichiersASigner = validateFilesForCloud(fichiersASigner);

            String typeFichierParSemCertificat = fichiersASigner.get(0).CertificatSignature.AutoriteCertification;

            if(!typeFichierParSemCertificat.isEmpty() && typeFichierParSemCertificat.toLowerCase(Locale.ROOT).contains("certinomis")) {
                // Certinomis
            }
            else { // Autre que certinomis

            }

            // Resetting first clears the previous run's authorisation code, PIN, response and
            // completion flag, so nothing from an earlier signing carries into this one.
            InfosSignature.Initialize(); // On (ré)initialise les informations permettant la signature
            InfosSignature.FichiersASigner = fichiersASigner;
            // A fresh PKCE pair is made for each run, and postSignatureRequest later sends its
            // verifier along with the authorisation code.
            InfosSignature.PkceEntry = PkceGenerator.generatePkce();
            InfosSignature.Constructeur = "CERTINOMIS";
            // The first file's certificate stands for the whole batch, because after
            // validateFilesForCloud every remaining file shares its serial, authority and SEM id.
            InfosSignature.CertificatSignature = fichiersASigner.get(0).CertificatSignature;

            // Lancement de l'activité de signature des documents
            Intent intent = new Intent(currentContext, CloudSignatureActivity.class);
            // Needed because currentContext need not be an Activity, and starting an activity from
            // a non-Activity context without this flag fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String titre = "Action de Signature" + (isSignerEtValiderFichiers ? " et Validation" : "");
            intent.putExtra("titre", titre);
            intent.putExtra("IsSignerEtValider", isSignerEtValiderFichiers);
            intent.putExtra("idSem", fichiersASigner.get(0).getID_SEM());

            currentContext.startActivity(intent);
        } catch (FunctionalException e) {
            LogSem.logI(e.getMessage());
            Toast.makeText(currentContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Throwable ex) {
            Toast.makeText(currentContext, "Erreur technique : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            LogSem.logE(ex);
        }
    }

    /**
     * Signature of the files confirmed on ComposeActivity (FichierAPI from the files screen): the cloud signature
     * screen is started from the handler's thread, with validation when the action chosen was "Signature_Et_Validation".
     */
    public static void submit(ArrayList<?> fichiersConfirmes, Context currentContext, Handler resultHandler) {
        // Entries that are already Fichier are kept, and every other entry is cast to FichierAPI
        // and wrapped. An entry of any other type throws ClassCastException here, on the caller's
        // thread, before anything is posted.
        ArrayList<Fichier> fichiersASigner = new ArrayList<>();
        for (Object fichier : fichiersConfirmes) {
            fichiersASigner.add(fichier instanceof Fichier ? (Fichier) fichier : new Fichier((FichierAPI) fichier));
        }
        // Read now, when submit runs, not when the posted task runs. Any other value of the
        // action, including null, means sign only.
        boolean isSignerEtValiderFichiers = "Signature_Et_Validation".equals(ComposeActivity.actionSignature);
        // Posting runs the activity start and any toast on the handler's thread, and the lambda
        // captures the converted list and the flag.
        resultHandler.post(() -> startSignatureActivity(fichiersASigner, currentContext, isSignerEtValiderFichiers));
    }

    /** Contrôle de comptabilité des fichiers à signer pour signature Cloud */
    public static ArrayList<Fichier> validateFilesForCloud(ArrayList<Fichier> selectedFiles) throws FunctionalException {
        // Aliases the caller's list, which is returned as is unless the cross-file check below
        // swaps in a filtered copy.
        ArrayList<Fichier> fichiersASigner = selectedFiles;
        ArrayList<Fichier> filteredFiles = new ArrayList<>();

        // Sélection des fichiers Cloud
        String numeroSerieCertificat = "";
        String autoriteCertificationCertificat = "";
        String idSemCertificat = "";

        if(fichiersASigner == null || fichiersASigner.size() == 0)
            throw new FunctionalException("Aucun fichier à signer");

        // Traitement Certificat non défini
        for (Fichier fichier : fichiersASigner) {
            // Checked for every file before any filtering, so one file without a certificate
            // rejects the whole selection, even a file that would later have been filtered out.
            if(fichier.CertificatSignature == null) {
                throw new FunctionalException("Informations de signature manquantes pour le fichier " + fichier.getNomFichier());
            }
        }

        // With several files, the first cloud certificate is the reference. At the first file
        // whose serial, authority or SEM id differs, only files matching the reference serial,
        // authority and SEM id are kept, and the others are dropped without an error. Example:
        // A(S1), B(S1), C(S2) yields A and B.
        if(fichiersASigner.size() > 1) {
            for (Fichier fichier : fichiersASigner) {
                if (fichier.CertificatSignature != null && fichier.CertificatSignature.IsCertificatCloud.toLowerCase(Locale.ROOT).equals("true")) {
                    // The first cloud file seen becomes the reference. Non-cloud files before it
                    // are skipped here and left to the filter and the final loop.
                    if (numeroSerieCertificat.isEmpty()) {
                        numeroSerieCertificat = fichier.CertificatSignature.NumeroSerie;
                        autoriteCertificationCertificat = fichier.CertificatSignature.AutoriteCertification;
                        idSemCertificat = fichier.getID_SEM();
                        continue;
                    }

                    if (!(numeroSerieCertificat.equals(fichier.CertificatSignature.NumeroSerie) && autoriteCertificationCertificat.equals(fichier.CertificatSignature.AutoriteCertification) && idSemCertificat.equals(fichier.getID_SEM()))) {
                        // Rescans the whole list, not just from the current file, so matching
                        // files keep their original order, and the reference always matches
                        // itself, so the result is never empty. The cloud flag is not checked
                        // here, so a non-cloud file with the reference serial, authority and SEM
                        // id stays in and makes the final loop throw.
                        for (Fichier file : fichiersASigner) {
                            if (file.CertificatSignature != null && file.CertificatSignature.NumeroSerie.equals(numeroSerieCertificat) && file.CertificatSignature.AutoriteCertification.equals(autoriteCertificationCertificat) && idSemCertificat.equals(file.getID_SEM())) {
                                filteredFiles.add(file);
                            }
                        }
                        fichiersASigner = filteredFiles;
                        // Stops at the first mismatch, since the filter has already covered the
                        // entire list.
                        break;
                    }
                }
            }
        }

        // Vérification Flag Certificat CLOUD
        for (Fichier fichier : fichiersASigner) {
            // Runs on the final list, so dropped files cannot cause this error. With a single file
            // this is the only certificate check besides the null test.
            if (!fichier.CertificatSignature.IsCertificatCloud.toLowerCase(Locale.ROOT).equals("true")) {
                throw new FunctionalException("Le certificat utilisé pour signer le fichier n'est pas dans le Cloud");
            }
        }

        return fichiersASigner;
    }

    /** GESTION DE L'API SEM */

    /** Signature Cloud de fichiers */
    public static void postSignatureRequest(String url, Association association, Context context, boolean isSignerEtValiderFichiers) {
        // Created before the try, so the early returns and the catch always have an object to
        // write their error into. A successful parse replaces it.
        InfosSignature.CloudSignatureResponse = new CloudSignatureResponse();
        try {
            // Server-side module path, prefixed with the path returned for the association's SEM
            // id. url is passed to PostJSONAPI separately.
            String semEtModuleRelatifDuWE = General.getSemPath(association.getID_SEM()) + "/CloudSignature/SignerFichiers";

            CloudSignatureRequest cloudSignatureRequest = new CloudSignatureRequest();
            // AZCode and CodePinChiffre must already be stored in InfosSignature, and the rest
            // comes from startSignatureActivity. If PkceEntry or CertificatSignature is still
            // null, these reads throw and the catch records the error.
            cloudSignatureRequest.AuthCode = InfosSignature.AZCode;
            cloudSignatureRequest.CodeVerifier = InfosSignature.PkceEntry.codeVerifier;
            cloudSignatureRequest.AutoriteCertification = InfosSignature.CertificatSignature.AutoriteCertification;
            cloudSignatureRequest.CodePinChiffre = InfosSignature.CodePinChiffre;
            cloudSignatureRequest.RedirectUri = InfosSignature.RedirectUri;
            cloudSignatureRequest.IdTeletransmissions = InfosSignature.GetIdsFichiersASigner();
            cloudSignatureRequest.Constructeur = InfosSignature.Constructeur;
            cloudSignatureRequest.NumeroSerie = InfosSignature.CertificatSignature.NumeroSerie;
            // Vérification du paramètrage SigVal
            ParametrageAPI parametrageAPI = General.getParametrageApi(association, context);
            // Validation is requested only when all three hold: parameters were obtained, they
            // allow the same user to sign and validate, and the caller asked for it. Otherwise the
            // field keeps its default false.
            if(parametrageAPI != null && parametrageAPI.IsSigValAutorizedForSameUser && isSignerEtValiderFichiers) {
                cloudSignatureRequest.IsAlsoValidateFile = true;
            }

            // Sérialisation JSON de la requête
            String jsonData = new n_2().h(cloudSignatureRequest);

            // Envoi du corps JSON au SEM
            String response = SeoAPI.PostJSONAPI(association, context, url, semEtModuleRelatifDuWE, b0_2.c(a_2.e("application/json; charset=utf-8"), jsonData.toString()));

            if (response == null || response.isEmpty()) {
                // Null and empty replies share the NULL_RESPONSE marker.
                InfosSignature.CloudSignatureResponse.ErreurCallingAPI = "NULL_RESPONSE";
                // Set here because the return skips the final assignment, so every exit path
                // raises this flag.
                InfosSignature.IsOperationSignatureTerminee = true;
                return;
            }

            if (response.startsWith("ERR")) {
                // A reply starting with ERR is stored whole as the call error and is not parsed.
                InfosSignature.CloudSignatureResponse.ErreurCallingAPI = response;
                InfosSignature.IsOperationSignatureTerminee = true;
                return;
            }

            Type listCloudSignatureResponse = new TypeToken<CloudSignatureResponse>() {
            }.getType();
            CloudSignatureResponse responseObject = new n_2().d(response, listCloudSignatureResponse);
            InfosSignature.CloudSignatureResponse = responseObject;
        } catch (Exception ex) {
            // The message and the full stack trace are joined into one string. The catch falls
            // through, so the flag is still raised below.
            InfosSignature.CloudSignatureResponse.ErreurMethodeSignerFichiers = ex.getMessage() + Log.getStackTraceString(ex);
            LogSem.logE(ex);
        }

        // Raised on every exit, success or failure, only after the response field holds its final
        // value.
        InfosSignature.IsOperationSignatureTerminee = true;
    }

    /**
     * Returns the value of a query parameter named code, matched without regard to case, or an
     * empty string when there is none or parsing fails. When several names match, the last lookup
     * wins.
     */
    public static String extractCodeFromUrl(String data) {
        String code = "";
        try {
            UrlQuerySanitizer encodeHTMLEntities = new UrlQuerySanitizer();
            // Without this, parameters that have no registered sanitizer, such as code, are
            // dropped during parsing.
            encodeHTMLEntities.setAllowUnregisteredParamaters(true);
            encodeHTMLEntities.parseUrl(data);

            List<UrlQuerySanitizer.ParameterValuePair> parameterValuePairList = encodeHTMLEntities.getParameterList();
            if(parameterValuePairList != null) {
                String paramValue;
                for (UrlQuerySanitizer.ParameterValuePair parameterValuePair : parameterValuePairList) {
                    if (parameterValuePair.mParameter.equalsIgnoreCase("CODE")) {
                        paramValue = encodeHTMLEntities.getValue(parameterValuePair.mParameter);
                        code = paramValue;
                    }
                }
            }
        } catch (Throwable e) {
            // Failures are logged and swallowed, so callers see only an empty code.
            LogSem.logE(e);
        }
        return code;
    }
}
