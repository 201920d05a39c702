/*
 * Opens the cloud-signature login page in a WebView. onCreate runs CloudSignatureUrlTask on a
 * one-thread executor and waits for its result. It rejects a null result or any filled error
 * field, then appends an optional login hint and the PKCE challenge before loading the page. Any
 * failure on that path ends in one catch that shows the message in a toast and closes the screen.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Misc;
import com.galneto.lib.cloudsignature.CloudSignatureUrlOAuth;
import com.galneto.lib.cloudsignature.CloudSignatureUtils.InfosSignature;
import com.galneto.lib.general.EnumBanque;
import com.galneto.pulceomobile.R;
import compat.ColorUtils;
import tasks.CloudSignatureUrlTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CloudSignatureActivity extends Activity {

    public static final int DEFAULT_VALUE = 0;

    public Context appContext;
    /**
     * Read from the "IsSignerEtValider" intent extra in onCreate; false when the extra is absent.
     */
    public boolean signerEtValider = false;

    /**
     * Returns at once on a null toolbar. The title color follows General.getTypeAppli: one color
     * for CaisseEpargne, a shared one for CreditCooperatif and Btp, white for Palatine,
     * colorPrimary otherwise.
     */
    public final void styleToolbar(Toolbar toolbar) {
        if (toolbar == null)
            return;
        if (General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.CaisseEpargne)) {
            toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.grisCE));
        } else if (General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.CreditCooperatif) ||
                General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.Btp)) {
            toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.grisGrpBTp));
        } else if (General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.Palatine)) {
            toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.white));
        } else {
            toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.colorPrimary));
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new com.google.android.material.datepicker.l_2(this, 6));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.webview_csc_connect);
            appContext = getApplicationContext();


            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_add_csc);
            signerEtValider = getIntent().getBooleanExtra("IsSignerEtValider", false);

            LinearLayout loadingBloc = (LinearLayout) findViewById(R.id.loading_bloc);
            // Stays visible while the address is fetched and is hidden only once every check below
            // passes.
            loadingBloc.setVisibility(View.VISIBLE);

            TextView progress = (TextView) findViewById(R.id.progressBarText);
            progress.setText("Récupération des informations en cours, veuillez patienter ...");
            styleToolbar(toolbar);

            String UrlOAuth = null;
            CloudSignatureUrlTask cloudSignatureUrlTask;
            ExecutorService executor = Executors.newSingleThreadExecutor();

            progress.setText("Attente des informations de connexion de la part de l'utilisateur ...");
            cloudSignatureUrlTask = new CloudSignatureUrlTask(this, 2);
            Future resCloudSignatureUrl = executor.submit(cloudSignatureUrlTask);
            // shutdown refuses further tasks but lets the submitted one run, so the worker thread
            // ends once it is done.
            executor.shutdown();
            // get() blocks the calling thread until the task returns; a failure inside the task
            // arrives as an ExecutionException and goes to the catch below.
            CloudSignatureUrlOAuth urlOAuth = (CloudSignatureUrlOAuth) resCloudSignatureUrl.get();
            if (urlOAuth == null) {
                LogSem.logE("Impossible de récupérer les informations de connexion");
                throw new Exception("Impossible de récupérer les informations de connexion");
            }

            // The error fields are checked in a fixed order (API, technical, functional); the
            // first non-empty one is thrown.
            if (urlOAuth.ErreurAppelAPI != null && !urlOAuth.ErreurAppelAPI.isEmpty()) {
                LogSem.logE("Erreur appel API : " + urlOAuth.ErreurAppelAPI);
                throw new Exception("Erreur appel API : " + urlOAuth.ErreurAppelAPI);
            }

            if (urlOAuth.ErreurTechnique != null && !urlOAuth.ErreurTechnique.isEmpty()) {
                LogSem.logE("Récupération URL : " + urlOAuth.ErreurTechnique);
                throw new Exception("Récupération URL : " + urlOAuth.ErreurTechnique);
            }

            if (urlOAuth.ErreurFonctionnelle != null && !urlOAuth.ErreurFonctionnelle.isEmpty()) {
                LogSem.logE("Récupération URL : " + urlOAuth.ErreurFonctionnelle);
                throw new Exception("Récupération URL : " + urlOAuth.ErreurFonctionnelle);
            }

            loadingBloc.setVisibility(View.GONE);
            UrlOAuth = urlOAuth.UrlOAuth;

            // on récupère l'id_sem_nt si il n'est pas null ou vide, on l'ajoute à l'url pour pré-remplir le champ
            String ID_SEM_NT = General.getPrefString(this.getApplicationContext(), "ID_SEM_NT", "");
            // Hint and challenge are joined with "&", so UrlOAuth must already carry its "?"
            // query: "...?client_id=x" with ID_SEM_NT "AB12" becomes
            // "...?client_id=x&login_hint=AB12".
            if (ID_SEM_NT != null && !ID_SEM_NT.isEmpty()) {
                UrlOAuth = UrlOAuth + "&login_hint=" + ID_SEM_NT;
            }

            // InfosSignature.PkceEntry must hold its challenge before this screen opens; S256
            // marks it as the SHA-256 form of the verifier.
            UrlOAuth = UrlOAuth + "&code_challenge=" + InfosSignature.PkceEntry.codeChallenge + "&code_challenge_method=S256";
            LogSem.logD("Chargement du site " + UrlOAuth);
            WebView mWebView = (WebView) findViewById(R.id.cscadd);
            WebSettings mWebSettings = mWebView.getSettings();

            LogSem.logD("CSCURLCSCOAUTH = "+UrlOAuth);

            // A rejected URL closes the screen without loading anything.
            if (!Misc.isUrlOk(UrlOAuth)) {
                Toast.makeText(this.getApplicationContext(), "URL invalide", Toast.LENGTH_SHORT).show();
                this.finish();
            } else { // charger la page de connexion
                mWebView.loadUrl(UrlOAuth);
                mWebView.setWebViewClient(new CloudWebViewClient(this, mWebView));
                mWebSettings.setJavaScriptEnabled(true);
            }
        } catch (Exception e) {
            // The toast shows "Erreur : " plus the message, then the screen closes.
            Toast.makeText(appContext, "Erreur : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            LogSem.logE(e);
            this.finish();
        }
    }

}
