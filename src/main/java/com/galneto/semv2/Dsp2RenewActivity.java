/*
 * Renews an account's bank consent inside an embedded WebView and trades the returned code for a
 * new token. onCreate reads the address, idSem, account id, challenge and verifier from the
 * extras, then looks up the account's bank code in General.getComptes. It installs a WebViewClient
 * that sends each navigation to onRedirect and fills ConnexionDsp2's static state. The same
 * address is both loaded in the WebView and handed to ACTION_VIEW. onRedirect catches the redirect
 * carrying a code and runs the exchange on a worker thread before returning to MainActivity.
 */
package com.galneto.semv2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.galneto.lib.ConnexionDsp2;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Misc;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.general.EnumBanque;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.pulceomobile.R;

import utils.StringUtils2;
import compat.ColorUtils;

public class Dsp2RenewActivity extends Activity {
    public static final int NONE = 0;

    /**
     * The consent page comes back to its redirect address with a code: the code is exchanged for
     * the account's new token (SeoAPI.UseTokenRefreshCode) off the main thread, then the screen
     * goes back to MainActivity (ActivityActionRunnable 4). Any other address loads as usual.
     */
    final boolean onRedirect(Uri uri, String redirectUri, String idSem, Integer idCompte, String codeVerifier, String codeChallenge) {
        // Without a code parameter the navigation is not treated as the callback, so the WebView
        // loads it normally.
        String code = uri.getQueryParameter("code");
        if (redirectUri == null || code == null || !uri.toString().startsWith(redirectUri)) {
            return false;
        }
        // The token exchange runs on a new thread, and its result is only logged, so MainActivity
        // opens whether or not it succeeded.
        new Thread(() -> {
            String result = SeoAPI.UseTokenRefreshCode(idSem, idCompte, getApplicationContext(), code, codeVerifier, codeChallenge, "");
            LogSem.logI("RENEW DSP2 [IdCompte=" + idCompte + "] > " + result);
            // The Handler is created on the main thread via runOnUiThread, because new Handler()
            // needs a looper that the worker thread lacks.
            runOnUiThread(() -> new Handler().postDelayed(new ActivityActionRunnable(this, 4), 300));
        }).start();
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_dsp2_renew);

        WebView webview = findViewById(R.id.dsp2renew);
        WebSettings webSettings = webview.getSettings();
        // The consent page runs in this WebView with JavaScript on.
        webSettings.setJavaScriptEnabled(true);

        final Toolbar toolbar = findViewById(R.id.toolbar_renew_dsp2);
        if(General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.CaisseEpargne))
            toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.grisCE));
        else if(General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.CreditCooperatif) || General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.Btp))
            toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.grisGrpBTp));
        else if(General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.Palatine))
            toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.white));
        else
            toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.colorPrimary));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(view -> finish());

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.containsKey("urlToken")) {
            String url = bundle.getString("urlToken");
            String titre = bundle.getString("titre");
            String idSem = bundle.getString("idSem");
            String codeChallenge = bundle.getString("codeChallenge");
            String codeVerifier = bundle.getString("codeVerifier");
            // getInt gives 0 when the extra is missing, which matches no account unless one has id
            // 0.
            Integer idCompte = bundle.getInt("idCompte");

            Compte compte = null;
            // A linear scan in which the first account with the matching id wins; no match leaves
            // the bank code as an empty string.
            for(Compte c : General.getComptes(getApplicationContext())) {
                if(c.getIdCompte() == idCompte.intValue()) {
                    compte = c;
                    break;
                }
            }

            String codeBanque = compte == null ? "" :  String.valueOf(compte.getCode_Banque());

            webSettings = webview.getSettings();

            toolbar.setTitle(titre);

            if(url != null) {
                if(Misc.isUrlOk(url)) {
                    // redirect_uri is read from the consent address itself so onRedirect can
                    // recognise the callback.
                    String redirectUri = Uri.parse(url).getQueryParameter("redirect_uri");
                    // The client is set before loadUrl so redirects from this page already go
                    // through onRedirect.
                    webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                            return onRedirect(request.getUrl(), redirectUri, idSem, idCompte, codeVerifier, codeChallenge);
                        }
                    });
                    webview.loadUrl(url);
                } else {
                    Toast.makeText(getApplicationContext(), "URL invalide", Toast.LENGTH_SHORT).show();
                    finish();
                    // Returning here skips the ConnexionDsp2 setup below.
                    return;
                }
            }

            // Shared state is filled even when url is null; the application id is fixed at -1, and
            // the codes are only overwritten when non-empty.
            ConnexionDsp2.setAssociation(General.getAssociation(idSem));
            ConnexionDsp2.setAuthCode("");
            ConnexionDsp2.setCodeBanque(codeBanque);
            ConnexionDsp2.setIdApplication(-1);
            if(!StringUtils2.isNullOrEmpty(codeChallenge))
                ConnexionDsp2.setCodeChallenge(codeChallenge);
            if(!StringUtils2.isNullOrEmpty(codeVerifier))
                ConnexionDsp2.setCodeVerifier(codeVerifier);

            if(url != null) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
    }
}
