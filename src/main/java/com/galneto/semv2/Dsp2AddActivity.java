/*
 * Starts a bank consent sign-in in an external viewer and shows an error state if the user comes
 * back to this screen. onCreate reads the consent address, challenge and verifier values from the
 * launching intent's extras. It rewrites the address through getUrlApp2App, stores the
 * association, bank code, application id and codes through ConnexionDsp2's static setters, then
 * fires an ACTION_VIEW intent. onResume does nothing on its first call, which follows onCreate,
 * and reveals the error block on every later call. The static wrappers let other classes in the
 * package reach the private return-to-main and finish paths.
 */
package com.galneto.semv2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.widget.Toolbar;

import app.support.DelegateHost;

import com.galneto.lib.ConnexionDsp2;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Misc;
import com.galneto.lib.classes.Association;
import com.galneto.lib.general.EnumBanque;
import com.galneto.pulceomobile.R;

import utils.StringUtils2;
import compat.ColorUtils;

@Keep
public class Dsp2AddActivity extends DelegateHost {
    /**
     * Consent address from the urlToken extra; getUrlApp2App rewrites it in place before it is
     * opened, so after onCreate it no longer matches the extra.
     */
    private String url;
    /**
     * From the idApplication extra, -1 when the extra is absent, and passed to ConnexionDsp2
     * unchanged.
     */
    private Integer idApplication;
    /**
     * This and codeVerifier reach ConnexionDsp2 only when non-empty, so an empty or missing extra
     * leaves whatever value ConnexionDsp2 already held.
     */
    private String codeChallenge;
    private String codeVerifier;
    private Association association;
    /**
     * From the codeBanque extra, an empty string when the extra is absent.
     */
    private String codeBanque;

    /**
     * Held per instance, so the first resume of each instance is skipped.
     */
    private Boolean isFirstLaunch = true;
    /**
     * Holds the last MainActivity intent built by returnToMain.
     */
    Intent i = null;

    /**
     * Every step is a plain String.replace, so an address lacking a pattern passes through that
     * step unchanged. It must run after url is set, because a null url throws inside the try and
     * is only logged.
     */
    private void getUrlApp2App() {
        try {
            // The sandbox host becomes the live host before the domain mapping below.
            url = url.replace(".sandbox.qpa.bpce.fr", ".live.qpa.bpce.fr");
            // The new domain is chosen by which dotted numeric segment the address contains;
            // branches are tested in order and the first match wins, so an address carrying
            // segments from two groups takes the earlier group's domain.
            if (url.contains("89c3.com")) {
                if (url.contains(".10907.") || url.contains(".14707.") ||
                    url.contains(".16807.") || url.contains(".10807.") ||
                    url.contains(".13807.") || url.contains(".14607.") ||
                    url.contains(".13507.") || url.contains(".17807.") ||
                    url.contains(".10207.") || url.contains(".16607.") ||
                    url.contains(".18707.")) {
                    url = url.replace("89c3.com", "banquepopulaire.fr");
                } else if (url.contains(".12135.") || url.contains(".13135.") ||
                            url.contains(".13335.") || url.contains(".13485.") ||
                            url.contains(".13825.") || url.contains(".14265.") ||
                            url.contains(".14445.") || url.contains(".14505.") ||
                            url.contains(".15135.") || url.contains(".16275.") ||
                            url.contains(".17515.") || url.contains(".18315.") ||
                            url.contains(".11425.") || url.contains(".11315.") ||
                            url.contains(".17815.")) {
                    url = url.replace("89c3.com", "caisse-epargne.fr");
                } else if (url.contains(".10548.")) {
                    url = url.replace("89c3.com", "banque-de-savoie.fr");
                } else if (url.contains(".30258.")) {
                    url = url.replace("89c3.com", "btp-banque.fr");
                } else if (url.contains(".42559.")) {
                    url = url.replace("89c3.com", "credit-cooperatif.coop");
                } else if (url.contains(".40978.")) {
                    url = url.replace("89c3.com", "palatine.fr");
                }
            }

            // Any address still carrying the original suffix because no segment above matched gets
            // the same domain as the first group.
            url = url.replace("89c3.com", "banquepopulaire.fr");
            // Spaces are percent-encoded so Uri.parse and the viewer get a valid address, e.g. "a
            // b" becomes "a%20b".
            url = url.replace(" ", "%20");
            // The callback address is percent-encoded so it sits inside the query string as one
            // value instead of splitting the parameters.
            url = url.replace("https://extensions.bpce.fr/OAuth2Callback.aspx", "https%3A%2F%2Fextensions.bpce.fr%2FOAuth2Callback.aspx");
            // Only the exact state value A059 is replaced; other state values are left as they
            // are.
            url = url.replace("state=A059","state=A120");
            // A local callback address is swapped for the same encoded public callback produced
            // two lines above.
            url = url.replace("http://localhost:4200/Home/OAuth2Callback", "https%3A%2F%2Fextensions.bpce.fr%2FOAuth2Callback.aspx");
            LogSem.logI("URL_ACTION_VIEW = " + url);
        } catch (Throwable e) {
            LogSem.logE(e);
        }
    }

    /**
     * finishActivity(0) acts on an activity this one started for result with request code 0, not
     * on this screen; MainActivity is then started on top.
     */
    private void returnToMain() {
        finishActivity(0);
        i = new Intent(this, MainActivity.class);
        startActivity(i);
    }

    /**
     * The view argument is unused and only lets the method fit the toolbar's click listener;
     * returnToMain runs 300 ms later through a Handler on the calling thread's looper.
     */
    private void scheduleReturnToMain(View view) {
        new Handler().postDelayed(this::returnToMain, 300);
    }

    /** The forms ActivityActionRunnable (3) and Dsp2AddClickListener (0, else the error block's cancel) call. */
    static void returnToMain(Dsp2AddActivity activity) {
        activity.returnToMain();
    }

    /**
     * Static entry to the delayed return, with the same 300 ms delay.
     */
    static void scheduleReturnToMain(Dsp2AddActivity activity, View view) {
        activity.scheduleReturnToMain(view);
    }

    /**
     * Closes this screen directly without starting MainActivity; the view is ignored.
     */
    static void finishOnCancel(Dsp2AddActivity activity, View view) {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.webview_dsp2_add);

            Toolbar toolbar = findViewById(R.id.toolbar_add_dsp2);
            if (toolbar != null) {
                // Title color follows the application type: one grey for one type, a second grey
                // shared by two types, white for a fourth, and the primary color otherwise.
                if(General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.CaisseEpargne))
                    toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.grisCE));
                else if(General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.CreditCooperatif) || General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.Btp))
                    toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.grisGrpBTp));
                else if(General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.Palatine))
                    toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.white));
                else
                    toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.colorPrimary));

                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
                // The back arrow returns to MainActivity after the delay instead of just
                // finishing.
                toolbar.setNavigationOnClickListener(this::scheduleReturnToMain);
            }

            Bundle bundle = this.getIntent().getExtras();
            // Without the urlToken extra nothing is read, so url stays null and the checks further
            // down decide what happens.
            if (bundle != null && bundle.containsKey("urlToken")) {
                url = bundle.getString("urlToken");
                String titre = bundle.getString("titre");
                idApplication = bundle.getInt("idApplication", -1);
                codeChallenge = bundle.getString("codeChallenge");
                codeVerifier = bundle.getString("codeVerifier");
                // The association arrives serialized and is cast back; a missing extra yields
                // null, which is still handed to ConnexionDsp2.
                association = (Association) bundle.getSerializable("Association");
                codeBanque = bundle.getString("codeBanque", "");

                if (toolbar != null) {
                    toolbar.setTitle(titre);
                }
            }

            WebView webview = findViewById(R.id.dsp2add);
            // The WebView is only checked for presence and never loaded here; the address opens in
            // whatever app handles ACTION_VIEW.
            if (webview != null) {
                LogSem.logD("New DSP2 Chargement du site " + url);
                if(Misc.isUrlOk(url)) {
                    // The address is validated before rewriting, so the rewritten form is not
                    // checked again.
                    getUrlApp2App();

                    // Shared static state is filled before the external viewer opens, since this
                    // activity keeps its values only in its own fields.
                    ConnexionDsp2.setAssociation(association);
                    // The auth code is reset to empty at the start of each new consent flow.
                    ConnexionDsp2.setAuthCode("");
                    ConnexionDsp2.setCodeBanque(codeBanque);
                    ConnexionDsp2.setIdApplication(idApplication);
                    if(!StringUtils2.isNullOrEmpty(codeChallenge))
                        ConnexionDsp2.setCodeChallenge(codeChallenge);
                    if(!StringUtils2.isNullOrEmpty(codeVerifier))
                        ConnexionDsp2.setCodeVerifier(codeVerifier);

                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    // An invalid address shows a short toast and closes the screen without
                    // touching ConnexionDsp2.
                    Toast.makeText(getApplicationContext(), "URL invalide", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } catch (Exception e1) {
            // Any setup failure is logged and the screen stays as far as it got.
            LogSem.logE(e1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {General.onActivityResumed(this);
            LogSem.logI("[Dsp2AddActivity] onResume [isFirstLaunch=" + isFirstLaunch + "]");

            // The first resume comes right after onCreate's startActivity, so only later resumes
            // mean the user is back on this screen.
            if(isFirstLaunch)
                isFirstLaunch = false;
            else {
                // Each later resume turns the loader into a red close icon, hides the spinner and
                // shows the connection error text; a missing view throws and is logged, leaving
                // the rest of the block unset.
                try {
                    ImageView iv_logo_loader = findViewById(R.id.iv_logo_loader);
                    iv_logo_loader.setImageResource(R.drawable.baseline_close_48_red);
                    LinearLayout loading_bloc = findViewById(R.id.loading_bloc);
                    loading_bloc.setVisibility(View.VISIBLE);

                    ProgressBar progressBar = findViewById(R.id.progressBar);
                    TextView textView = findViewById(R.id.progressBarText);

                    progressBar.setVisibility(View.GONE);
                    textView.setText("Erreur à la connexion");

                    Button cancelButton = findViewById(R.id.cancelButton);
                    // Cancel only finishes this screen, without going through MainActivity.
                    cancelButton.setOnClickListener((button) -> finish());
                } catch (Exception e) {
                    LogSem.logE(e);
                }
            }
        } catch (Throwable e)
        {
            LogSem.logE(e);
        }
    }
}
