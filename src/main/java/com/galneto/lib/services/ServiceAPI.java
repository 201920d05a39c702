/*
 * Runs an IntentService that puts itself in the foreground and starts an AccountSyncTask, plus
 * static helpers that fill the account data held in General. onStartCommand reads the
 * FORCAGE_RECUPERATION_API extra into forceRefresh, and the start path then calls runSync or
 * runForcedSync. Both share the static syncTask, so only one task runs at a time across instances.
 * loadBeneficiaries, loadEcritures and loadPointsGraph fetch from SeoAPI, convert the API objects
 * and store them in General. The last two match each result to an account in
 * General.listeComptesConvertis by id. Each entry point catches and logs its own exceptions
 * instead of letting them escape.
 */
package com.galneto.lib.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.NotificationHelper;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Ecriture;
import com.galneto.lib.classes.PointEvolution;
import com.galneto.lib.serveurapi.BeneficiaireAPI;
import com.galneto.lib.serveurapi.CompteAPI;
import com.galneto.lib.serveurapi.EcritureAPI;
import com.galneto.lib.serveurapi.SeoAPI;

import app.comptes.ComptesClickListener;

import app.sync2.AccountSyncTask;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.internal.LinkedTreeMap;

public class ServiceAPI  extends IntentService
{
    /**
     * Set from the intent extras in onStartCommand and onHandleIntent. onHandleIntent only ever
     * sets it to true, while onStartCommand clears it first on every start.
     */
    public Boolean forceRefresh = false;

    /**
     * Static, so every instance of the service sees the same task. runSync and runForcedSync
     * create it lazily and replace it whenever it is not running, because an AsyncTask can be
     * executed only once.
     */
    public static AccountSyncTask syncTask;


    /**
     * The name given to IntentService labels its worker thread.
     */
    public ServiceAPI() { super("ServiceAPI"); }

    /**
     * Rebuilds General.ListeBeneficiaires from scratch: the list is replaced before the fetch, so
     * a failed fetch leaves it empty rather than holding the previous contents. Each beneficiary
     * is converted on its own and tagged with the association's ID_SEM, so one bad entry is logged
     * and skipped while the rest are still added.
     */
    public static void loadBeneficiaries(Association assoc, String token)
    {
        //region Récupération des bénéficiaires                           ...
        try
        {
            General.ListeBeneficiaires = new ArrayList<>();
            List<BeneficiaireAPI> listBen = SeoAPI.getbenefactiver(token, assoc, null);
            if (listBen.size() > 0)
            {
                for (BeneficiaireAPI ben : listBen)
                {
                    try
                    {
                        Beneficiaire beneficiaire = ben.ConvertToBenef();
                        beneficiaire.setIdSem(assoc.getID_SEM());
                        General.ListeBeneficiaires.add(beneficiaire);
                    }
                    catch (Exception ex) { LogSem.logE(ex); }
                }
            }
        }
        catch (Exception ex) { LogSem.logE(ex); }
        //endregion
    }

    /**
     * Converts received entries into Ecriture objects and assigns them to the matching accounts.
     * An input of more than 50 entries is dropped without any request: 51 returns at once while 50
     * proceeds. A null result from ConvertToEcriture is not added.
     */
    public static void loadEcritures(ArrayList listeEcritureRecu
            , Association selectedAssociation, Context context)
    {
        try
        {
            int maxNombreEcritures = listeEcritureRecu.size();
            if (maxNombreEcritures > 50)
            {
                // On ignore automatiquement les SELs avec trop d'historique ...
                return;
            }
            ArrayList<EcritureAPI> listeEcriture = SeoAPI.GetEcritures(selectedAssociation
                    , context, listeEcritureRecu,  true, true);
            if (listeEcriture != null)
            {
                Integer i = 0;
                for (EcritureAPI ecritureapi : listeEcriture)
                {
                    // The counter is incremented before the test, so the loop stops on the
                    // fifteenth entry and converts only the first fourteen. With 20 entries,
                    // entries 1 to 14 are converted and 15 to 20 are ignored.
                    i++;
                    // On limite le nombre d'écritures traitées ...
                    if (i == 15) { break; }
                    // On convertit les écritures API -> AppTurbo ...
                    Compte compteEnCours = CompteAPI.getComptebyId(ecritureapi.IdCompte, General.listeComptesConvertis);
                    Ecriture ecriturerequete = ecritureapi.ConvertToEcriture(compteEnCours);
                    if (ecriturerequete != null)
                    {
                        General.k.add(ecriturerequete);
                    }
                }
                // On ventile les écritures dans les comptes ...
                if (General.listeComptesConvertis != null && General.listeComptesConvertis.size() > 0)
                {
                    // Every converted account has its entry list replaced by a selection, by its
                    // id, from the accumulated entries. This must run after the loop above so the
                    // entries just converted are included.
                    for (Compte compte : (ArrayList<Compte>) General.listeComptesConvertis)
                    {
                        compte.setListeEcriture(EcritureAPI.getEcrituresByCompte(compte.getIdCompte(), General.k));
                    }
                }
            }
        }
        catch (Exception ex)
        { LogSem.logE(ex); }
    }

    /**
     * Fetches graph points for the given accounts and attaches them to the matching converted
     * accounts. The reply arrives as Gson LinkedTreeMap objects, one per account, each holding an
     * IdCompte and a Points list of PointValue and PointDate. An account with no match is skipped,
     * and an entry with no Points list gets an empty list.
     */
    public static void loadPointsGraph(Association selectedAssociation, Context context
            , ArrayList listeCompte)
    {
        // On récupère les points des comptes pour le graphique ...
        try
        {
            int maxNombreCt = listeCompte.size();
            LogSem.logD("GRAPH " + "ServiceAPI RecupererPointsGraphique"
                    + " [NB_COMPTES:" + maxNombreCt + "]"
                    + " [ID_SEM:" + selectedAssociation.getID_SEM() + "]");
            ArrayList<Object> donnees = SeoAPI.getPointsGraph(
                    selectedAssociation, context, listeCompte, true);
            if (donnees != null && donnees.size() > 0)
            {
                // The double cast through a raw ArrayList lets the untyped list be read as maps.
                // An element that is not a map fails with ClassCastException here, and the outer
                // catch then ends the whole loop.
                for (LinkedTreeMap mapPointsGraphique : (ArrayList<LinkedTreeMap>) (ArrayList) donnees)
                {
                    String idCompte = String.valueOf(mapPointsGraphique.get("IdCompte"));
                    ArrayList<LinkedTreeMap> listeMapPoint
                            = (ArrayList<LinkedTreeMap>) mapPointsGraphique.get("Points");
                    //region Conversion DataAPI -> DataSEOL
                    ArrayList<PointEvolution> listePointEvolution = new ArrayList<>();
                    if (listeMapPoint != null)
                    {
                        for (LinkedTreeMap mapPoint : listeMapPoint)
                        {
                            // Gson stores JSON numbers in untyped maps as Double, so this cast
                            // holds for numeric values. A missing PointValue gives a null point.
                            Double point = (Double) mapPoint.get("PointValue");
                            String dateStr = (String) mapPoint.get("PointDate");
                            PointEvolution pointEvolution = new PointEvolution(dateStr, point);
                            listePointEvolution.add(pointEvolution);
                        }
                    }
                    //endregion
                    int cid = Integer.parseInt(idCompte.replace(".0", ""));
                    Compte compteEnCours = CompteAPI.getComptebyId(cid, General.listeComptesConvertis);
                    if (compteEnCours != null)
                    {
                        compteEnCours.setListePointEvolution(listePointEvolution);
                    }
                }
            }
        }
        catch (Exception ex) { LogSem.logE(ex); }
    }

    /**
     * Lance la tache de synchronisation, après vérification de son état.
     */
    public final void runSync()
    {
        try
        {
            // Le runSync ne possède qu'une instance à la fois !
            if(syncTask == null)
            {
                syncTask = new AccountSyncTask(this);
            }
            // PENDING falls through to FINISHED, so a task that was created but never executed is
            // also replaced, and the new one starts with no arguments. While a task is RUNNING the
            // call is dropped, not queued.
            switch (syncTask.getStatus())
            {
                case RUNNING:
                    // Le processus est en train d'exécuter une synchronisation
                    // On attend la fin du processus en cours ...
                    break;
                case PENDING:
                    // Le processus est en attente
                case FINISHED:
                    // La dernier processus s'est terminé
                    // On lance un nouveau processus
                    syncTask = new AccountSyncTask(this);
                    syncTask.execute();
                    break;
            }
        }
        catch (Exception ex) { LogSem.logE(ex);  }
    }

    /**
     * Same state handling as runSync, but the task starts with the FORCAGE_RECUPERATION_API
     * argument. There is no try block, so an exception from creating or executing the task reaches
     * the caller, where onHandleIntent and onStart catch it.
     */
    public final void runForcedSync()
    {
        // Le runSync ne possède qu'une instance à la fois !
        if(syncTask == null)
        {
            syncTask = new AccountSyncTask(this);
        }
        switch (syncTask.getStatus())
        {
            case RUNNING:
                // Le processus est en train d'exécuter une synchronisation
                // On attend la fin du processus en cours ...
                break;
            case PENDING:
                // Le processus est en attente
            case FINISHED:
                // La dernier processus s'est terminé
                // On lance un nouveau processus
                syncTask = new AccountSyncTask(this);
                syncTask.execute("FORCAGE_RECUPERATION_API");
                break;
        }
    }

    /**
     * Builds the foreground notification. The channel from ComptesClickListener is registered with
     * the NotificationManager, a tap sends a broadcast to NotificationBroadcastReceiver, and
     * startForeground shows it under id 2, the id that onDestroy and onLowMemory cancel. Any
     * failure is only logged.
     */
    public final void startForegroundNotification()
    {
        try
        {
            NotificationHelper.doNothing();
            // On inscrit une notification pour le processus de synchronisation
            NotificationChannel channel = ComptesClickListener.createNotificationChannel();
            ComptesClickListener.setChannelDescription(channel);
            ComptesClickListener.enableLights(channel);

            // NotificationManager
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null)
            {
                // Channel creation exists only from API 26, which is why onCreate calls this
                // method only on those versions.
                notificationManager.createNotificationChannel(channel);
            }

            // Un clic sur la notification est transmis au NotificationBroadcastReceiver
            Intent intent = new Intent(this, NotificationBroadcastReceiver.class);
            // Recent Android versions require a mutability flag on a PendingIntent. FLAG_IMMUTABLE
            // stops whoever fires it from altering the intent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent,
                    PendingIntent.FLAG_IMMUTABLE);

            int notificationId = 2;
            //
            // Build the notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.turbo.notifications.services");
            builder.setOngoing(false);
            int notifyIcon = General.getNotificationIcon(getApplicationContext());
            builder.setSmallIcon(notifyIcon);
            builder.setContentTitle("Synchronisation avec le serveur API"); // Setting notification title
            builder.setContentText("Pour me masquer, décochez les \" Notification de Services\" dans le paramétrage des notifications"); // le text dessous sur la notification
            // Auto-cancel removes the notification once it is tapped.
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent); // Setting Content Intent
            builder.setPriority(Notification.PRIORITY_HIGH); // Setting priority
            builder.setCategory(Notification.CATEGORY_SERVICE);
            Notification notification = builder.build();
            startForeground(notificationId, notification);
        }
        catch (Exception ex)
        {
            LogSem.logE(ex);
        }
    }

    /**
     * Returning null means the service cannot be bound and is used only through start requests.
     */
    @Override
    public final IBinder onBind(Intent intent)
    {
        try
        {
            LogSem.logD("onBind");
        }
        catch (Exception ex) { LogSem.logE(ex); }
        return null;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        try
        {
            LogSem.logD("onConfigurationChanged");
            super.onConfigurationChanged(newConfig);
        }
        catch (Exception ex) { LogSem.logE(ex); }
    }

    /**
     * Foreground is requested before super.onCreate. Below API 26 an empty Notification is passed,
     * since channels do not exist there.
     */
    @Override
    public final void onCreate()
    {
        try
        {
            long startTime = System.currentTimeMillis() % 10000L;
            // On inscrit le service au premier plan
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                startForegroundNotification();
            }
            else
            {
                startForeground(2, new Notification());
            }
            super.onCreate();
        }
        catch (Exception ex) { LogSem.logE(ex); }
    }

    /**
     * Leaves the foreground state, requests its own stop and cancels notification 2 before handing
     * over to super.onDestroy.
     */
    @Override
    public final void onDestroy()
    {
        try
        {
            LogSem.logD("onDestroy");
            this.stopForeground(true);
            this.stopSelf();
            // On efface la notification de lancement du service
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (mNotifyMgr != null)
            {
                mNotifyMgr.cancel(2);
            }
            super.onDestroy();
        }
        catch (Exception ex) { LogSem.logE(ex); }
    }

    /**
     * Runs on the IntentService worker thread. When the extra is absent, the value set by
     * onStartCommand is kept. A null intent throws on getExtras and is logged by the catch.
     */
    @Override
    public final void onHandleIntent(Intent intent)
    {
        try
        {
            BaseBundle extras = intent.getExtras();
            if (extras != null)
            {
                if (extras.containsKey("FORCAGE_RECUPERATION_API"))
                {
                    forceRefresh = true;
                }
            }
            if (forceRefresh)
            {
                runForcedSync();
            }
            else
            {
                runSync();
            }
        }
        catch (Exception ex) { LogSem.logE(ex);  }
    }

    @Override
    public final void onLowMemory()
    {
        try
        {
            LogSem.logD("onLowMemory");
            this.stopForeground(true);
            this.stopSelf();
            // On efface la notification de lancement du service
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (mNotifyMgr != null)
            {
                mNotifyMgr.cancel(2);
            }
            super.onLowMemory();
        }
        catch (Exception ex) { LogSem.logE(ex); }
    }

    @Override
    public final void onRebind(Intent intent)
    {
        try
        {
            LogSem.logD("onRebind");
            super.onRebind(intent);
        }
        catch (Exception ex) { LogSem.logE(ex); }
    }

    /**
     * IntentService.onStartCommand calls onStart, so the sync is started here on the main thread,
     * using the flag set just before in onStartCommand.
     */
    @Override
    public final void onStart(Intent intent, int startId)
    {
        try
        {
            LogSem.logD("onStart");
            if (forceRefresh)
            {
                runForcedSync();
            }
            else
            {
                runSync();
            }
        }
        catch (Exception ex) { LogSem.logE(ex); }
    }

    /**
     * forceRefresh is reset first so that a start without the extra runs a normal sync even after
     * a forced one. It must be set before super.onStartCommand, because that call reaches onStart.
     * On an exception, 0 is returned.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId)
    {
        try
        {
            forceRefresh = false;
            BaseBundle extras = intent.getExtras();
            if (extras != null)
            {
                if (extras.containsKey("FORCAGE_RECUPERATION_API"))
                {
                    forceRefresh = true;
                }
            }
            LogSem.logD("onStartCommand");
            return super.onStartCommand(intent, flags, startId);
        }
        catch (Exception ex)
        {
            LogSem.logE(ex);
            return 0;
        }
    }

    /**
     * Leaves the foreground state before unbinding, and returns false when an exception has been
     * logged.
     */
    @Override
    public final boolean onUnbind(Intent intent)
    {
        try
        {
            this.stopForeground(true);
            LogSem.logD("onUnbind");
            return super.onUnbind(intent);
        }
        catch (Exception ex) { LogSem.logE(ex); }
        return false;
    }
}
