/*
 * Shows the pending SEO message in a window and keeps it current while that window is in the
 * foreground. onCreate picks one of two layouts from the "type" extra and binds the views and
 * three click listeners. onResume renders the message through traiterAuthMessage, registers
 * authReceiver once, and starts ServiceSEO and a one-second timer; onPause undoes the receiver and
 * the timer. traiterAuthMessage turns three message formats into views: an "@@" IBAN list, an
 * "ALERTING_SEO:" payload and plain authentication text. onStart and onStop publish whether the
 * window is started through a shared-preferences flag.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.NotificationHelper;
import com.galneto.lib.adapters.AlertingEcritureAdapter;
import com.galneto.lib.adapters.IbanAdapter;
import com.galneto.lib.classes.AlertingEcriture;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.IBAN;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.general.EnumBanque;
import com.galneto.lib.services.ServiceSEO;
import com.galneto.pulceomobile.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;

import receiver.SharedReceiver;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class ActivityNotificationSEO extends Activity {
    public static final int TYPE_NONE = 0;
    public ExpandableStickyListHeadersListView stickyListView;
    /**
     * None until set: onCreate sets AlertingSeo for type 1, traiterAuthMessage sets it for each
     * message format, and onBackPressed reads it.
     */
    public General.EnumTypeActivite activityType = General.EnumTypeActivite.None;
    public TextView contentText;
    public Button refreshButton;
    public ProgressBar progressBar;
    public ListView listView;
    public TextView validateView;
    public TextView refuseView;
    public TextView titleView;

    /**
     * Created in onResume only when null, and cancelled and cleared in onPause, so at most one
     * timer runs per resume.
     */
    public Timer refreshTimer;

    /**
     * Guards both registration in onResume and unregistration in onPause; calling
     * unregisterReceiver on a receiver that is not registered throws IllegalArgumentException.
     */
    public boolean receiverRegistered = false;

    public final SharedReceiver authReceiver = new SharedReceiver(this, 4);

    public ActivityNotificationSEO() {
        new Handler();
    }

    /**
     * Reads the current auth message from General and reconfigures the window's views for it; it
     * is called from onResume. Formats are checked by prefix in this order: "@@", then
     * "ALERTING_SEO:", then any text other than "NO_DATA".
     */
    public final void traiterAuthMessage() {
        LogSem.logD("TraiterAuthMessage > D");

        // RG: Si un message d'authentification est en place,
        // le récupérer et l'afficher dans la fenêtre

        Auth_Message authMessage = General.getAuthMessage(getApplicationContext());

        // With no message, the progress bar stays as it was and nothing else changes.
        if (authMessage == null || StringUtils.isEmpty(authMessage.getAuthMessage())) {
            LogSem.logD("TraiterAuthMessage > Pas d'Auth message pour le moment, sortie de la méthode");
            return;
        }

        LogSem.logD("TraiterAuthMessage > un message d'auth est présent, masquage de la progressBar");
        // These visibility changes happen for every non-empty message, including "NO_DATA", which
        // matches no branch below and so keeps the current title and texts.
        progressBar.setVisibility(View.GONE);
        contentText.setVisibility(View.VISIBLE);
        validateView.setVisibility(View.VISIBLE);
        refuseView.setVisibility(View.VISIBLE);
        String authMessageText = authMessage.getAuthMessage();

        String[] comptesArray;

        if (authMessageText.startsWith("@@")) {
            LogSem.logD("TraiterAuthMessage > c'est un message d'auth est présent, masquage de la progressBar");
            // Traitement d'un message d'authentification de demande de validation d'IBAN
            activityType = General.EnumTypeActivite.ValidationIBANSEO;
            listView.setVisibility(View.VISIBLE);
            titleView.setText("VALIDATION IBAN REQUISE");
            contentText.setText("");
            contentText.setVisibility(View.GONE);
            validateView.setText("Activer");
            refuseView.setText("Annuler");
            // The message is fetched again, and every "@@" is removed, not only the prefix.
            String temp = General.getAuthMessage(getApplicationContext()).getAuthMessage().replace("@@", "");
            boolean au_totale = false;

            // RG: Si le message se termine par le signe "+", alors renvoyer le fait qu'il ya plus
            // d'IBAN à afficher. La liste affichera alors une ligne "Comptes Supplémentaires".
            if (temp.endsWith("+")) {
                au_totale = true;
                // replace drops every "+" in the string, so a "+" inside an entry is lost too. For
                // example, "@@A:1;B:2+" gives "A:1;B:2" and three rows: A/1, B/2 and the
                // extra-accounts row.
                temp = temp.replace("+", "");
            }

            comptesArray = temp.split(";");
            ArrayList<IBAN> compte = new ArrayList<>();

            for (int i = 0; i < comptesArray.length; i++) {
                String compteEntier = comptesArray[i].toString();
                String[] comptebis = compteEntier.split(":");
                // Each entry must contain ':'. Only the first two parts of the split are used, and
                // an entry without ':' has no index 1, so it throws.
                IBAN iban = new IBAN(comptebis[0], comptebis[1]);
                compte.add(iban);
            }

            if (au_totale) {
                compte.add(new IBAN("Comptes Supplémentaires", " ... "));
            }

            ListAdapter compteAdapter = new IbanAdapter(getApplicationContext(), compte);
            listView.setAdapter(compteAdapter);
        } else if (authMessageText.startsWith("ALERTING_SEO:")) {
            LogSem.logD("TraiterAuthMessage > Alerting SEO");
            // Traitement du message d'authentification spécifique à la notification
            // des opérations SEO

            // RG: Appeler  l'adapter pour la liste
            LinearLayout.LayoutParams layoutParamsScrol = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 2.0f);

            activityType = General.EnumTypeActivite.AlertingSeo;
            titleView.setText("NOTIFICATION TRANSACTIONS");
            contentText.setText("");
            contentText.setVisibility(View.GONE);
            // The close button gets weight 2 at MATCH_PARENT size, and the refuse view is hidden
            // in this format.
            validateView.setLayoutParams(layoutParamsScrol);
            validateView.setText("Fermer");
            refuseView.setVisibility(View.GONE);
            String temp = General.getAuthMessage(getApplicationContext()).getAuthMessage().replace("ALERTING_SEO:", "");

            ArrayList<AlertingEcriture> listOfAlertingEcritures = new ArrayList<>();

            // On split la ligne selon le délimiteur ";"
            comptesArray = temp.split(";");

            for (String s : comptesArray) {
                // Each ';' piece is Base64 text decoded as ISO-8859-1; if decoding fails, s keeps
                // its raw text and Gson still tries to parse it.
                try {
                    // On décode la ligne
                    s = new String(Base64.decode(s.getBytes(), Base64.DEFAULT), StandardCharsets.ISO_8859_1);
                } catch (Exception ex) {
                    LogSem.logD("TraiterAuthMessage > Alerting SEO > Erreur > Impossible de décoder le paquet B64");
                }

                // On instancie le gson pour la gestion de la conversion JSON
                Gson gson = new Gson();
                // Each piece holds a JSON array of arrays of entries, and the inner lists are
                // flattened into one list. For example, [[e1,e2],[e3]] adds e1, e2 and e3 after
                // the entries from earlier pieces.
                ArrayList<ArrayList<AlertingEcriture>> listeDeListeAlertingEcritures;

                try {
                    // Avec le gson, on transforme la chaine en liste
                    listeDeListeAlertingEcritures = gson.fromJson(s, new TypeToken<ArrayList<ArrayList<AlertingEcriture>>>() {
                    }.getType());
                } catch (Throwable ex) {
                    // En cas de problème, on crée une liste vide
                    LogSem.logE("Erreur lors de l'analyse des écritures " + Log.getStackTraceString(ex));
                    listeDeListeAlertingEcritures = new ArrayList<>();
                }
                // fromJson can return null instead of throwing; treating null as empty keeps the
                // loop below from failing.
                if (listeDeListeAlertingEcritures == null) {
                    listeDeListeAlertingEcritures = new ArrayList<>();
                }
                // On remplit la liste d'alerting écritures avec la liste des écritures SEO
                for (ArrayList<AlertingEcriture> l : listeDeListeAlertingEcritures) {
                    listOfAlertingEcritures.addAll(l);
                }
            }

            AlertingEcriture confirmation = new AlertingEcriture();

            // Remise à zéro de l'identifiant de chaque écriture
            for (AlertingEcriture e : listOfAlertingEcritures) {
                // Every entry's ecritureId is set to 0 before display, whatever the payload
                // carried.
                e.ecritureId = 0L;
            }

            // On transmet enfin les écritures à la liste au travers de l'adapteur
            if (stickyListView == null) {
                // onCreate binds stickyListView only for type 1; under the other layout it is
                // looked up here.
                stickyListView = findViewById(R.id.stickyliste);
            }

            AlertingEcritureAdapter listeAdapter = new AlertingEcritureAdapter(getApplicationContext(), listOfAlertingEcritures);

            stickyListView.setAdapter(listeAdapter);
        } else if (!authMessageText.equals("NO_DATA")) {
            titleView.setText("AUTHENTIFICATION REQUISE");
            // Traitement d'un message d'authentification basique
            activityType = General.EnumTypeActivite.AuthentificationSEO;
            String contenu = "Une demande d'authentification " + getString(R.string.appliweb)
                    + " requiert votre validation. Veuillez sélectionner l'option choisie pour valider ou refuser cette demande";
            contentText.setText(contenu);

            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Only the AlertingSeo type triggers closeAlertingSeo; authentication and IBAN windows
        // just finish.
        super.onBackPressed();
        if(activityType == General.EnumTypeActivite.AlertingSeo){
            General.closeAlertingSeo(getApplicationContext());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Everything sits inside one try, so a missing extras bundle (requireNonNull throws) or a
        // missing view is logged, and the activity stays up with unset fields.
        try {
            // Toujours appeler le bloc en premier lieu
            super.onCreate(savedInstanceState);

            // This must come before setContentView, because Android rejects window features
            // requested after the content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            Bundle bundle = getIntent().getExtras();
            Objects.requireNonNull(bundle);

            // Type 1 selects the alerting layout and sets activityType early, so the check below
            // binds stickyListView instead of listView. Any other value, including a missing one
            // read as 0, uses the standard layout.
            if (bundle.getInt("type") == 1) {
                activityType = General.EnumTypeActivite.AlertingSeo;
                setContentView(R.layout.notification_alerting_seo);
            } else {
                // Définir le layout
                setContentView(R.layout.notification_seo);
            }

            LogSem.logD("Lancement de la fenêtre d'affichage de la notification");

            // TextBox de contenu
            contentText = findViewById(R.id.tv_Contenu);

            // RG Initialisation de la progressbar de chargement
            progressBar = findViewById(R.id.progressBar);

            if(activityType == General.EnumTypeActivite.AlertingSeo){
                stickyListView = findViewById(R.id.stickyliste);
            } else {
                // Initialisation de la liste
                listView = findViewById(R.id.listView);
            }

            // Initalisation des boutons
            // RG : déclaration des boutons

            refreshButton = findViewById(R.id.tv_Refresh);

            validateView = findViewById(R.id.tv_Valider);

            refuseView = findViewById(R.id.tv_Refuser);

            // Only the Palatine application type colours the refuse text red.
            if (General.getTypeAppli(this).equals(EnumBanque.TypeAppli.Palatine)) {
                refuseView.setTextColor(ContextCompat.getColor(this, R.color.redCross));
            }

            titleView = findViewById(R.id.tv_TitreFlux);

            // RG: Déclaration des listeners
            // RG :Initialisation des listeners

            refreshButton.setOnClickListener(new ActivityNotificationSeoClickListener(this, 0));

            validateView.setOnClickListener(new ActivityNotificationSeoClickListener(this, 1));

            refuseView.setOnClickListener(new ActivityNotificationSeoClickListener(this, 2));

        } catch (Throwable e) {
            LogSem.logE(e);
            LogSem.logE("Erreur lors de la création de l'activité de notifications SEO : " + Log.getStackTraceString(e));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Unregistering and cancelling here pairs with onResume, so returning to the window
        // registers the receiver and starts the timer again from scratch.
        if (receiverRegistered) {
            unregisterReceiver(authReceiver);
            receiverRegistered = false;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // On appelle le helper pour décider quelle fenêtre afficher

        traiterAuthMessage();

        // The message is rendered before the receiver is registered; the flag prevents a second
        // registration when onResume repeats without onPause.
        if (!receiverRegistered) {
            IntentFilter intentFilterAuth = new IntentFilter("com.galneto.semv2.ActivityNotificationSEO");
            // Android 13 (API 33) et plus
            if (Build.VERSION.SDK_INT >= 33) {
                // From API 33, registration goes through NotificationHelper; older versions use
                // plain registerReceiver.
                NotificationHelper.registerSeoReceiver(this, authReceiver, intentFilterAuth);
            } else {
                registerReceiver(authReceiver, intentFilterAuth);
            }
            receiverRegistered = true;
        }

        // Démarrer le SERVICE SEO
        try {
            // Any failure to start ServiceSEO is swallowed, so the rest of onResume still runs.
            Intent svc = new Intent(getApplicationContext(), ServiceSEO.class);
            getApplicationContext().startService(svc);
        } catch (Throwable erreur) {
        }

        General.onSeoNotificationResume(getApplicationContext());

        if (refreshTimer == null) {
            refreshTimer = new Timer();
            // Fixed-rate schedule: the first run is immediate, then one run every 1000 ms, on the
            // Timer's own background thread rather than the UI thread.
            refreshTimer.scheduleAtFixedRate(new AuthMessageExpiryTask(this, this), 0, 1000);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The "active" flag is true from onStart until onStop; apply writes it asynchronously.
        SharedPreferences sharedPref = getSharedPreferences("ACTIVITY_AUTHENT_SEO_STARTED", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("active", true);
        editor.apply();
    }

    @Override
    public final void onStop() {
        super.onStop();

        SharedPreferences sharedPref = getSharedPreferences("ACTIVITY_AUTHENT_SEO_STARTED", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("active", false);
        editor.apply();
    }

}
