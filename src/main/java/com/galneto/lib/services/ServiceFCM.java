/*
 * Runs a foreground IntentService whose work is to create a RegistrationSender and call renew.
 * onCreate first puts the service in the foreground under notification id 2, then sets up logging.
 * onLowMemory and onDestroy leave the foreground state and cancel that same id. Failures are
 * logged, and in the foreground and work steps the service also stops itself.
 */
package com.galneto.lib.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.NotificationHelper;

import registration.RegistrationSender;

import app.comptes.ComptesClickListener;

public class ServiceFCM  extends IntentService
{
    public ServiceFCM()    { super("ServiceFCM"); }

    /**
     * From API 26 the notification needs a registered channel, so the channel is created before
     * the notification is built; older versions get an empty Notification. If any step on the
     * newer path throws, the service leaves the foreground state and asks to stop. Logging is
     * still initialised and super.onCreate still runs.
     */
    @Override
    public final void onCreate()
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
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
                    notificationManager.createNotificationChannel(channel);
                }

                // Un clic sur la notification est transmis au NotificationBroadcastReceiver
                Intent intent = new Intent(this, NotificationBroadcastReceiver.class);
                // A tap on the notification sends a broadcast to NotificationBroadcastReceiver
                // with request code 1. FLAG_IMMUTABLE stops the intent being altered.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent,
                        PendingIntent.FLAG_IMMUTABLE);

                int notificationId = 2;
                //
                // Build the notification
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.turbo.notifications.services");
                builder.setOngoing(false);
                int notifyIcon = General.getNotificationIcon(getApplicationContext());
                builder.setSmallIcon(notifyIcon);
                builder.setContentTitle("Synchronisation en cours..."); // Setting notification title
                builder.setContentText("Pour me masquer, décochez les \" Notification de Services\" dans le paramétrage des notifications"); // le text dessous sur la notification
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
                stopForeground(true);
                this.stopSelf();
            }
        }
        else
        {
            startForeground(2, new Notification());
        }
        // Initialisation de la journalisation
        LogSem.initialiserXlog(this.getApplicationContext());
        LogSem.logI("Service FCM créé");
        super.onCreate();
    }

    @Override
    public final IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * Runs on the worker thread. A null intent or missing extras are tolerated, and renew is still
     * called. Catching Throwable also covers Errors raised by renew, after which the service
     * leaves the foreground and stops itself.
     */
    @Override
    public final void onHandleIntent(Intent intent)
    {
        try
        {
            if (intent != null)
            {
                BaseBundle extras = intent.getExtras();
                if (extras != null)
                {
                    // Le résultat de ce test n'est pas exploité
                    extras.getString("RENEW_TOKEN", "NO").equals("YES");
                }
            }
            RegistrationSender renewFCM = new RegistrationSender(getApplicationContext());
            renewFCM.renew();
        }
        catch (Throwable ex)
        {
            LogSem.logE(ex);
            this.stopForeground(true);
            this.stopSelf();
        }
    }

    /**
     * Id 2 is the id given to startForeground in onCreate, so this removes that notification. An
     * exception is logged twice: first as a message built from its text, then in full.
     */
    @Override
    public final void onLowMemory()
    {
        try
        {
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
        catch (Exception e)
        {
            LogSem.logE("Exception Service FCM" + e.getMessage() + " ...");
            LogSem.logE(e);
        }
    }

    /**
     * Same teardown as onLowMemory: leave the foreground state, request a stop and cancel
     * notification 2 before super.onDestroy.
     */
    @Override
    public final void onDestroy()
    {
        try
        {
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
        catch (Exception e)
        {
            LogSem.logE("Exception Service FCM" + e.getMessage() + " ...");
            LogSem.logE(e);
        }
    }
}
