/*
 * Receives Firebase Cloud Messaging events for the app. For each message carrying data,
 * onMessageReceived posts a status-bar banner, enqueues flux or releves work when the banner text
 * names them, and hands the data to handleDataMessage. That method either enqueues the unique
 * WorkerSeoGetData request through enqueueSeoWorker, or stores an Auth_Message and posts its own
 * notification. onNewToken saves a changed registration token and sends it to each loaded
 * association, and the static MainActivity.authMessages is cleared on every received message.
 */
package com.galneto.lib.services;

import securestore.SecurePrefs;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.commTSS.TssServerExchange;
import com.galneto.lib.general.EnumBanque;
import com.galneto.lib.workers.WorkerSeoGetData;
import com.galneto.lib.workers.WorkerScheduler;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.crypto.CryptoSession;

import notifications.ChannelFactory;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /***
     * Point d'entrée du service de notification Firebase
     *
     */

    public static void enqueueSeoWorker(Context c, String idSem) {

        // Builds a one-time WorkerSeoGetData request that runs only with a connected network; a
        // null idSem becomes an empty string, so the ID_SEM input is always set.
        Constraints.Builder cBuilderBC = new Constraints.Builder();
        cBuilderBC.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constBCA = cBuilderBC.build();

        if (idSem == null) {idSem = "";}
        Data data1 = new Data.Builder().putString("ID_SEM", idSem).build();

        String WORKER_SEO_AUTHENT = "WORKER_SEO_AUTHENT";

        OneTimeWorkRequest.Builder wBuilderSEO = new OneTimeWorkRequest.Builder(WorkerSeoGetData.class);
        wBuilderSEO.setConstraints(constBCA);
        wBuilderSEO.setInputData(data1);
        OneTimeWorkRequest wrSEO = wBuilderSEO.build();

        // APPEND under this fixed unique name chains the request after any unfinished work of that
        // name, so calls queue up instead of replacing each other; by WorkManager rules, if an
        // earlier request in the chain fails or is cancelled, the appended one ends the same way.
        WorkManager.getInstance(c).enqueueUniqueWork(WORKER_SEO_AUTHENT, ExistingWorkPolicy.APPEND, wrSEO);

    }

    /**
     * Everything past the logging runs only when the data map is non-empty: the banner, the
     * keyword-triggered work, the FCM_NOTIF_ALREADY_RECEIVED flag, handleDataMessage and display
     * of the notification body. A message without data is only logged.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        LogSem.initialiserXlog(getApplicationContext());

        LogSem.logD("FCM_NEW From: " + remoteMessage.getFrom());

        //Réinitialisation de la variable statique des messages d'authentifications
        MainActivity.authMessages = null;

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogSem.logI("FCM_NEW Message data payload: " + remoteMessage.getData());
        } else {
            LogSem.logI("FCM_NEW Message has no payload");
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            LogSem.logI("FCM_NEW Message Notification Body: " + remoteMessage.getNotification().getBody());

        } else {
            LogSem.logD("FCM_NEW getNotification is null");
        }

        LogSem.initialiserXlog(getApplicationContext());

        //Récupération de la MAP data
        Map<String, String> data = remoteMessage.getData();

        if (data.size() > 0) {

            /* On traite systématiquement la notification pour créer un affichage dans la barre de status */

            String title;

            // The banner text is the data's message entry with a fixed product name swapped for
            // the R.string.appliweb label, or a generic text when the key is missing; this text
            // also drives the keyword checks and the choice of notification id.
            if (data.containsKey("message")) {

                String messageRAW = data.getOrDefault("message", null);

                assert messageRAW != null;
                title = messageRAW.replace("Suite Entreprise.com", getString(R.string.appliweb));

            } else {
                title = "Nouveaux éléments disponibles";
            }

            // Set up an intent so that tapping the notifications returns to this app:
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP reuses an existing MainActivity and drops the activities above it instead
            // of stacking a new one; the extra tells MainActivity it was opened from the
            // notification.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("started_from_notification", true);

            // Android 12 and later require every PendingIntent to state its mutability, hence
            // IMMUTABLE; UPDATE_CURRENT keeps a matching PendingIntent but replaces its extras.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

            // handleDataMessage also uses request code 0 with a MainActivity intent; Android
            // ignores extras when matching PendingIntents, so both calls yield the same one and
            // the later call's extras replace the earlier's.
            PendingIntent pi = PendingIntent.getActivity(this, 0,
                    intent, flags);

            // The title is the app name, except for two application types from
            // General.getTypeAppli, which get fixed labels.
            String appli = getApplicationContext().getString(R.string.app_name);

            if (General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.CaisseEpargne)) {
                appli = "Pulceo";
            } else if (General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.Palatine)) {
                appli = "ePalatine SUITE";
            }

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // On Android O and later the notification goes to the channel with this id and appears
            // only if such a channel is registered.
            String idCanal = "com.turbo.notifications";
            NotificationCompat.Builder banner = new NotificationCompat.Builder(this, idCanal);
            int smallIconRes = General.getNotificationIcon(getApplicationContext());
            banner.setSmallIcon(smallIconRes).setContentTitle(appli).setContentText(title)
                    .setAutoCancel(true).setSound(soundUri)
                    .setContentIntent(pi);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel canal = ChannelFactory.create();
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(canal);
                }
            }
            // The keyword checks ignore case: flux broadcasts a NEW_FLUX progress intent and
            // enqueues flux work, releves below enqueues work through enqueueReleveWork, and a
            // title with both words triggers both. Exceptions in either block are ignored, so
            // posting continues.
            if (title.toLowerCase().contains("flux")) {
                try {
                    Intent fluxService = new Intent("com.galneto.lib.services.ServiceFlux.DL");
                    fluxService.putExtra("AVANCEMENT", "NEW_FLUX");
                    sendBroadcast(fluxService);

                    WorkerScheduler.enqueueFluxWork(getApplicationContext(), false, 3);

                } catch (Exception e) {
                }
            }

            if (title.toLowerCase().contains("releves")) {
                try {
                    WorkerScheduler.enqueueReleveWork(getApplicationContext(), true, 3);

                } catch (Exception e) {
                }
            }

            if (notificationManager != null) {
                // The two authentication titles use id 2, the id handleDataMessage posts under, so
                // those notifications replace each other; all other titles share id 1, so each new
                // banner of that kind replaces the last one.
                if (title.equals("Demande d'authentification") || title.equals("Demande de validation d'IBAN")) {
                    notificationManager.notify(2, banner.build());
                } else {
                    notificationManager.notify(1, banner.build());
                }
            }

            LogSem.logI("From: " + remoteMessage.getFrom());
            General.savePreference("FCM_NOTIF_ALREADY_RECEIVED", "YES");

            // Check if message contains a data payload.
            if (remoteMessage.getData().size() > 0) {
                LogSem.logI("FCM Message data payload: " + remoteMessage.getData());
                Map<String, String> msgData = remoteMessage.getData();
                Context context = getApplicationContext();

                try {
                    LogSem.logI("Réception d'une nouvelle notification FCM Type Data");

                    // Handle data resulting from authentication request push message.
                    handleDataMessage(msgData, context);

                } catch (Exception exception) {
                    LogSem.logE(exception);
                    Toast.makeText(context, "Erreur lors de la création de la notification FCM : " + exception.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            // Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {
                LogSem.logI("FCM Message Notification Body: " + remoteMessage.getNotification().getBody());

                String body = remoteMessage.getNotification().getBody();
                Context context = getApplicationContext();
                // Only a non-empty notification body is shown through General.showMessage;
                // otherwise a warning is logged.
                if (!StringUtils.isEmpty(body)){
                    LogSem.logI("body = " + body + ", affichage");
                    General.showMessage(context, body);
                } else {
                    LogSem.logW("La notifiction n'a pas de body, pas d'affichage");
                }
            }
        }

    }

    /**
     * An exception from the base setup is logged instead of stopping service creation.
     */
    @Override
    public void onCreate() {
        try {
            super.onCreate();
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    /**
     * Acts only when the token differs from the REG_ID_FCM value read through SecurePrefs: it
     * saves the token and the time it was received, then sends the token to each association from
     * General.loadAssociations. A null association list skips the sending.
     */
    @Override
    public void onNewToken(String token) {

        try {
            LogSem.logD("FCM_NEW_TOKEN reçu");

            SecurePrefs sp = new SecurePrefs();
            String idFCM = sp.getString2("REG_ID_FCM", "");
            if (!idFCM.equals(token)) { // C'est la valeur de REG_ID_FCM en spref

                General.savePreference("REG_ID_FCM", token);
                Date d = new Date();
                // French-locale text of the form le dd/MM/yyyy à HH:mm:ss; the quoted parts are
                // literals.
                String dateRecup = new SimpleDateFormat("'le' dd/MM/yyyy 'à' HH':'mm':'ss", Locale.FRANCE).format(d);
                General.savePreference("DATE_RECUP_REG_ID_FCM", dateRecup);
                List<Association> listAssociations = General.loadAssociations();
                if (listAssociations != null) {

                    for (Association a : listAssociations) {

                        // Each send has its own try, so a failure for one association is logged
                        // and the rest are still sent.
                        try {
                            TssServerExchange.sendRegistrationId(a, getApplicationContext());
                        } catch (Throwable ignore) {
                            LogSem.logE(ignore);
                        }
                    }
                }
            }

        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    /**
     * Point d'entrée de la logique de gestion des notifications.
     *
     * @param data    Map<String, String>
     * @param context Context
     */
    public void handleDataMessage(Map<String, String> data, Context context) {

        // Without a map or an idsem, the SEO work is enqueued with an empty ID_SEM. With an idsem
        // but no auth_message, it is enqueued for that idsem when General.getAssociationByIdSem
        // finds it, and with an empty one otherwise. Only when both are present is the message
        // decrypted if needed, saved and notified; any Throwable ends in the final log.
        String idSem;
        try {

            if (data == null) {
                enqueueSeoWorker(context, "");
                return;
            }

            // Retrieve the message
            String AuthMessage = "";
            String AuthKey = "";
            String UrlResponse = "";

            //Assignation de l'IdSem
            if (data.get("idsem") == null) {
                idSem = "";
            } else {
                idSem = (String) data.get("idsem");
                LogSem.logD("IdSem trouvé = " + idSem);
            }

            //Assignation de l'AuthMessage
            if (data.get("auth_message") == null) {
                LogSem.logI("Pas d'authMessage trouvé");
            } else {
                AuthMessage = (String) data.get("auth_message");
                LogSem.logD("AuthMessage trouvé = " + AuthMessage);
            }

            //Assignation de l'AuthKey
            boolean isCryptage = false;
            if (data.get("auth_key") == null) {
                LogSem.logD("Pas d'authKey trouvée");
            } else {
                AuthKey = (String) data.get("auth_key");
                LogSem.logD("AuthKey trouvée = " + AuthKey);
                // An auth_key marks the message as encrypted; without one the auth_message is
                // saved and shown as received.
                isCryptage = true;
            }


            if (data.get("urlresponse") == null) {
                LogSem.logD("Pas d'urlResponse trouvée");
            } else {
                UrlResponse = (String) data.get("urlresponse");
                LogSem.logD("UrlResponse trouvée = " + UrlResponse);
            }


            /* ---------------------------------------------------------------
             * IF (IdSem est null) ALORS
             * on appelle le Worker avec tous les ID_SEM possibles ...
             ** -------------------------------------------------------------*/
            if (StringUtils.isEmpty(idSem)) {
                LogSem.logI("FCM [Step:0001]");
                LogSem.logD("L'IdSem récupéré est null, on appelle le service de récupération de notif SEO avec toutes les associations SE.com du téléphone");
                enqueueSeoWorker(context, "");
                return;
            }

            /* ---------------------------------------------------------------
             * IF (idSem n'est pas null && AuthMessage est null) ALORS
             ** -------------------------------------------------------------*/
            else if (StringUtils.isEmpty(AuthMessage)) {
                LogSem.logI("FCM [Step:0002]");
                LogSem.logD("L'AuthMessage récupéré est null, on appelle le service de récupération de notif SEO avec uniquement l'association rattachée à l'IdSem '" + idSem + "'");
                Association s = General.getAssociationByIdSem(idSem);
                if (s != null) {
                    LogSem.logI("FCM [Step:0003]");
                    enqueueSeoWorker(context, idSem);
                } else {
                    LogSem.logI("FCM [Step:0004]");
                    LogSem.logD("Association d'IdSem '" + idSem + "' non trouvée, on lance la récupération avec tous les IdSem");
                    enqueueSeoWorker(context, "");
                }

                return;
            }

            /* ---------------------------------------------------------------
             * Dernier cas possible, toutes les infos sont ok et peuvent être affichées
             ** -------------------------------------------------------------*/

            LogSem.logD("Toutes les données sont déjà présentes dans la notification, décryptage de la clé AES avec la clé privée du smartphone ...");

            // The RSA-decrypted auth_key yields the AES key that decrypts the message. An AES
            // failure is logged and returns with nothing saved or shown; an RSA failure is logged
            // and rethrown, reaching the outer catch with the same result.
            if (isCryptage) {

                CryptoSession rsaSession = new CryptoSession(context, 9);
                byte[] secretKey;
                try {
                    // On déchiffre la clef de session avec la clef privée du smartphone
                    secretKey = rsaSession.decryptRsa(AuthKey);

                    try {

                        // On déchiffre le message avec AES
                        String AuthMessageDecrypted = CryptoSession.decryptAes(AuthMessage, secretKey);
                        AuthMessage = AuthMessageDecrypted;

                    } catch (Throwable t) {
                        LogSem.logE(t);
                        LogSem.logE("Erreur lors du décryptage AES : " + t);
                        return;
                    }

                } catch (Exception e) {

                    LogSem.logE(e);
                    throw e;
                }
            }

            // Saved before the permission check below, so the Auth_Message is kept even when no
            // notification can be posted; it carries the current time, the idsem, the plain
            // message and the response URL.
            Auth_Message am = new Auth_Message();
            am.setDateAuthMessage(new Date());
            am.setIdSem(idSem);
            am.setAuthMessage(AuthMessage);
            am.setUrlResponse(UrlResponse);

            /*Stockage en SPref de l'authMessage, donc ensuite on ouvre l'authentification à partir du clic user*/
            General.saveAuthMessage(am, context);

            String title;
            // A message starting with @@ gets the IBAN validation title; anything else gets the
            // authentication title.
            if (!StringUtils.isEmpty(AuthMessage) && AuthMessage.startsWith("@@")) {
                title = "Demande de validation d'IBAN";
            } else {
                title = "Demande d'authentification";
            }

            // Uses the channel id channel_id, unlike the banner; on Android O and later it shows
            // only if that channel exists, and PRIORITY_MAX applies only below O, where there are
            // no channels.
            NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(this, "channel_id");

            notifBuilder.setSmallIcon(R.drawable.ic_search2);
            notifBuilder.setContentTitle(title);
            notifBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

            Intent fclick = new Intent(this, MainActivity.class);

            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }

            PendingIntent pfclick;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                pfclick = PendingIntent.getActivity(this, 0 /* Request code */, fclick, flags);
            } else {

                pfclick = PendingIntent.getActivity(this, 0 /* Request code */, fclick, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            notifBuilder.setContentIntent(pfclick);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

            // Posting needs the POST_NOTIFICATIONS grant; without it only an error is logged.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                LogSem.logE("FCM NOTIFICATIONS_NON_ACTIVEES");
                return;
            }

            notificationManager.notify(2, notifBuilder.build());

        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }
}
