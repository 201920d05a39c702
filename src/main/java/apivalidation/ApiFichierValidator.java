/*
 * Sends the user's accept or refuse decision on a set of API files to the server, grouped by
 * association. The constructor casts each item to Fichier. validate() groups their FichierAPI by
 * ID_SEM, then for each group it checks the association's credential, builds an authentication
 * packet from the files' joined hashes and posts one ValidateFichier request. The run stops at the
 * first failure and leaves an ApiValidationResult in result.
 */
package apivalidation;

import android.content.Context;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.serveurapi.DetailsFichierAPI;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.lib.serveurapi.IdentityServerCommunication;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.lib.serveurapi.ValidationFichierAPI;
import com.galneto.semv2.ValidationAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import flux.FluxAction;

/**
 * Sends the user's decision on API files to /transmission/ValidateFichier, one request per
 * association: the files, and an authentication packet signed over their hashes. result holds
 * the first error met, or stays null when all went through.
 */
public final class ApiFichierValidator {
    public final Context context;
    public final List<Fichier> fichiers = new ArrayList<>();
    public final ValidationAction validationAction;
    /**
     * Null until validate() meets a failure; a run where every group succeeds leaves it as it was,
     * so it is not cleared between calls.
     */
    public Object result;

    public ApiFichierValidator(Context context, List<?> files, ValidationAction validationAction) {
        this.context = context;
        this.validationAction = validationAction;
        for (Object item : files) {
            // An item that is not a Fichier throws ClassCastException here, so the failure happens
            // at construction rather than in validate().
            fichiers.add((Fichier) item);
        }
    }

    public final void validate() {
        // Any action other than Valider is sent as a refusal.
        FluxAction action = validationAction == ValidationAction.Valider ? FluxAction.ACCEPTED : FluxAction.REFUSED;
        // LinkedHashMap keeps groups in the order of their first file. For example, files with
        // ID_SEM A, B, A give two requests: first A with two files, then B.
        Map<String, ArrayList<FichierAPI>> byAssociation = new LinkedHashMap<>();
        for (Fichier fichier : fichiers) {
            FichierAPI fichierApi = fichier.getFichierApi();
            ArrayList<FichierAPI> group = byAssociation.get(fichierApi.ID_SEM);
            if (group == null) {
                group = new ArrayList<>();
                byAssociation.put(fichierApi.ID_SEM, group);
            }
            group.add(fichierApi);
        }
        for (Map.Entry<String, ArrayList<FichierAPI>> entry : byAssociation.entrySet()) {
            // An unknown ID_SEM ends the run; groups already sent before it stay sent.
            Association association = General.findAssociation(entry.getKey(), General.getAssociations());
            if (association == null) {
                result = new ApiValidationResult("Association introuvable pour le fichier", "");
                return;
            }
            try {
                // The credential is checked once per association, before any packet is built.
                IdentityServerCommunication.IsCredentialAPIOKResult credential = IdentityServerCommunication.INSTANCE.isCredentialAPIOK(association, context);
                if (!credential.isOk()) {
                    result = new ApiValidationResult("ERR_00_ACCESS_TOKEN_KO", "");
                    return;
                }
                ArrayList<DetailsFichierAPI> details = new ArrayList<>();
                StringBuilder hashes = new StringBuilder();
                for (FichierAPI fichierApi : entry.getValue()) {
                    DetailsFichierAPI detail = new DetailsFichierAPI();
                    detail.IdTeletransmission = fichierApi.IdTeletransmission;
                    detail.Fichier = fichierApi;
                    details.add(detail);
                    // Hashes are joined with '|' and no leading separator, e.g. h1|h2|h3.
                    if (hashes.length() > 0) {
                        hashes.append('|');
                    }
                    hashes.append(fichierApi.Hashfichier);
                }
                String paquet = ValidationFichierAPI.GenererPaquetAuth(association, hashes.toString(), action, context);
                String answer = SeoAPI.ValidateFichier(credential.accessToken, association, context,
                        new ValidationFichierAPI(action.toString(), paquet, details));
                // A null answer becomes SeoAPI.RetourErreurAPI, and an answer starting with ERR is
                // kept as the error text. Any other answer counts as success for this group.
                if (answer == null) {
                    result = new ApiValidationResult(SeoAPI.RetourErreurAPI, "");
                    return;
                }
                if (answer.startsWith("ERR")) {
                    result = new ApiValidationResult(answer, "");
                    return;
                }
            } catch (Exception e) {
                // Any exception from the credential check through the request is logged, and its
                // message, which may be null, becomes the error.
                LogSem.logE(e);
                result = new ApiValidationResult(e.getMessage(), "");
                return;
            }
        }
    }
}
