package cloudapi;

import android.content.Context;

import com.galneto.lib.classes.Fichier;
import com.galneto.semv2.ValidationAction;

import java.util.Collections;

import apivalidation.ApiFichierValidator;
import apivalidation.ApiValidationResult;

/**
 * The user's decision on one API file from its row (FichierAdapter2), sent as the files screen
 * sends it (ApiFichierValidator). result stays null when it went through.
 */
public final class CloudSignatureRequest {
    public final Context context;
    public final Fichier fichier;
    public final ValidationAction validationAction;
    public Object result;

    public CloudSignatureRequest(Context context, Fichier fichier, ValidationAction validationAction) {
        this.context = context;
        this.fichier = fichier;
        this.validationAction = validationAction;
    }

    public final void send() {
        ApiFichierValidator validator = new ApiFichierValidator(context, Collections.singletonList(fichier), validationAction);
        validator.validate();
        ApiValidationResult outcome = (ApiValidationResult) validator.result;
        if (outcome != null) {
            result = new CloudSignatureResult(outcome.error, outcome.message);
        }
    }
}
