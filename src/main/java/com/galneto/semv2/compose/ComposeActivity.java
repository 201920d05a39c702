package com.galneto.semv2.compose;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import compose.ComposeSetup;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.cloudsignature.CloudSignatureService;
import com.galneto.lib.serveurapi.CertificatSignatureApi;
import com.galneto.semv2.FichierListFragment;

import java.util.ArrayList;

import app.ui.compose.ComposableSingletons;
import screens.SignatureScreens;

/**
 * Hosts the signature screen. The static fields hold the request copied from FichierListFragment
 * when the activity is created.
 */
public final class ComposeActivity extends ComponentActivity {
    public static boolean isSignerEtValider;
    public static ArrayList listeFichiersASigner = new ArrayList<>();
    public static CertificatSignatureApi certificatSignature = new CertificatSignatureApi();
    public static String actionSignature = "";
    // where the files confirmed here are handed on to the cloud signature (CloudSignatureService.submit)
    public static final Handler resultHandler = new Handler(Looper.getMainLooper());

    public ComposeActivity() {
        super();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Without a certificate the activity finishes and returns before setContent.
            if (FichierListFragment.selectedCertificat == null) {
                Toast.makeText(getApplicationContext(), "Certificat de signature introuvable", 0).show();
                General.onSignatureError(getApplicationContext());
                finish();
                return;
            }
            // copy the signature request prepared by the file list
            listeFichiersASigner = FichierListFragment.savedFiles;
            certificatSignature = FichierListFragment.selectedCertificat;
            actionSignature = FichierListFragment.contenu_message;
            isSignerEtValider = FichierListFragment.selectAllFlag;
        } catch (Exception e) {
            // Exceptions are only logged. The content is still set, using whatever values the
            // static fields held before.
            String message = "Erreur > " + e.getMessage() + " " + Log.getStackTraceString(e);
            LogSem.Companion.d(message);
        }
        // with the "Confirmation avant signature" setting off, the files go to the signature without this screen
        if (!SignatureScreens.isConfirmationAvantSignature(this)) {
            CloudSignatureService.submit(listeFichiersASigner, getApplicationContext(), resultHandler);
            finish();
            return;
        }
        ComposeSetup.setContent(this, ComposableSingletons.content);
    }
}
