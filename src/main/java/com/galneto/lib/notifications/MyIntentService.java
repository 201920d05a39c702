/*
 * Starts this service under a shared partial wake lock and handles push registration intents in
 * it. startWithWakeLock creates the static wake lock once, acquires it with a 10-minute timeout,
 * and writes a LAST_CODE_PIN timestamp. It then starts the service, as a foreground service from
 * API 26. onCreate puts the service in the foreground on those versions. onHandleIntent stores a
 * registration id for REGISTRATION intents, ignores RECEIVE ones, and releases the wake lock in a
 * finally block.
 */
package com.galneto.lib.notifications;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Misc;
import com.galneto.lib.NotificationHelper;

import app.comptes.ComptesClickListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyIntentService extends IntentService
{
    /**
     * Shared by all starts. It is created once, acquired on each start and released after each
     * handled intent; wake locks are reference counted by default, so each acquire needs its own
     * release.
     */
    public static PowerManager.WakeLock wakeLock;

    public static void startWithWakeLock(Context context, Intent serviceIntent)
    {
        // Creation is synchronized on the class so concurrent starts do not build two locks; the
        // acquire itself runs outside the block.
        synchronized (MyIntentService.class)
        {
            if(wakeLock == null)
            {
                PowerManager mgr 	= (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if(mgr != null)
                {
                    wakeLock 		= mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "sem:my_wakelock");
                }
            }
        }

        // With a timeout, the system releases this acquire after 600000 ms even if onHandleIntent
        // never runs.
        wakeLock.acquire(10 * 60 * 1_000L); // 10 minutes
        // Retargets the caller's intent to this service while keeping its action and extras, so
        // the handler sees the original broadcast action.
        serviceIntent.setClassName(context, MyIntentService.class.getName());

        try
        {
            SharedPreferences.Editor editor = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
            // The value is the date from Misc.Companion.dateTenDaysAgo, formatted with the device
            // locale in the same pattern BroadCastTurbo uses for DERNIERE_NOTIF; apply writes it
            // asynchronously.
            editor.putString("LAST_CODE_PIN",
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(Misc.Companion.dateTenDaysAgo()));
            editor.apply();
        }
        catch(Throwable e)
        {
            LogSem.Companion.logThrowableWithStack(e);
        }

        // Older versions take the plain startService path and skip the foreground notification set
        // up in onCreate.
        if (Build.VERSION.SDK_INT >= 26)
        {
            NotificationHelper.startForegroundService(context, serviceIntent);
        }
        else
        {
            context.startService(serviceIntent);
        }
    }

    public MyIntentService()
    {
        super("SERVICE MY INTENT SERVICE");
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();
        // From API 26 the service is started with startForegroundService, so it has to go to the
        // foreground with a notification of its own.
        if (Build.VERSION.SDK_INT >= 26)
        {
            NotificationChannel channel = ComptesClickListener.createNotificationChannel();
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            startForeground(3, new NotificationCompat.Builder(this, channel.getId())
                    .setSmallIcon(General.getNotificationIcon(getApplicationContext())).build());
        }
    }

    @Override
    public final void onHandleIntent(Intent serviceIntent)
    {
        try
        {
            // Any action other than the two tested, or none, is ignored, but the finally block
            // still releases the lock.
            String action	= serviceIntent.getAction();

            if(action != null)
            {
                if (action.equals("com.google.android.c2dm.intent.REGISTRATION"))
                {
                    try
                    {
                        this.handleRegistration(serviceIntent);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        LogSem.logE(e);
                    }
                }
                else if (action.equals("com.google.android.c2dm.intent.RECEIVE"))
                {
                    // Aucun traitement à la réception d'un message
                }
            }
        }
        finally
        {
            synchronized (MyIntentService.class)
            {
                // Runs even when handling throws, so each handled intent releases the lock once.
                MyIntentService.wakeLock.release();
            }
        }
    }

	public final void handleRegistration(Intent intent)
    {
        // registration_id and error are read independently, so one intent can both store an id and
        // log an error.
        String registrationId   = intent.getStringExtra("registration_id");

		try
		{
			// Store the registered id
            this.getApplicationContext();
			if(registrationId != null)
			{
				// The id is stored only when present; an error-only intent leaves the previous
				// REG_ID unchanged.
				General.storeSetting("REG_ID",registrationId);
			}
		}
		catch (Exception e)
		{
			LogSem.logE(e);
		}

        String error    = intent.getStringExtra("error");

        if(error != null)
        {
            // SERVICE_NOT_AVAILABLE is not logged; any other error text is.
            if ("SERVICE_NOT_AVAILABLE".equals(error))
            {
                // Erreur ignorée
            }
            else
            {
                LogSem.logE("Notifications MyIntentService: Received error: " + error);
            }
        }
    }
}
