/*
 * Gets the cloud signature sign-in page. call() takes the first queued file in InfosSignature,
 * finds the association it belongs to by its ID_SEM and checks that association's API credential.
 * It then asks SeoAPI for the URL with the resulting access token. Each step that finds nothing
 * returns null, so the caller must handle a null result.
 */
package tasks;

import android.content.Context;

import com.galneto.lib.General;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.cloudsignature.CloudSignatureUrlOAuth;
import com.galneto.lib.cloudsignature.CloudSignatureUtils.InfosSignature;
import com.galneto.lib.serveurapi.IdentityServerCommunication;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.semv2.CloudSignatureActivity;

import java.util.concurrent.Callable;

/**
 * Asks the API for the cloud signature sign-in page of the files being signed
 * (InfosSignature.FichiersASigner, with InfosSignature.Constructeur), for CloudSignatureActivity
 * (mode 2). Null when there is no file or no valid API token.
 */
public final class CloudSignatureUrlTask implements Callable<CloudSignatureUrlOAuth> {
    public final CloudSignatureActivity activity;
    public final int mode;

    public CloudSignatureUrlTask(CloudSignatureActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public CloudSignatureUrlOAuth call() {
        if (InfosSignature.FichiersASigner == null || InfosSignature.FichiersASigner.isEmpty()) {
            return null;
        }
        // Only this first file picks the association and is passed to GetUrlCSC; the other queued
        // files are not read here.
        Fichier fichier = InfosSignature.FichiersASigner.get(0);
        // Both server calls use the application context rather than the activity itself.
        Context context = activity.getApplicationContext();
        Association association = General.findAssociation(fichier.getID_SEM(), General.getAssociations());
        if (association == null) {
            return null;
        }
        // The check's result carries both validity and the access token. A failed check stops
        // before any URL request is made.
        IdentityServerCommunication.IsCredentialAPIOKResult credential = IdentityServerCommunication.INSTANCE.isCredentialAPIOK(association, context);
        if (!credential.isOk()) {
            return null;
        }
        return SeoAPI.GetUrlCSC(fichier, credential.accessToken, context, InfosSignature.Constructeur, Boolean.FALSE);
    }
}
