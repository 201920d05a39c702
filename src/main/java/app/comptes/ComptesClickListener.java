package app.comptes;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.galneto.lib.NotificationHelper;

/**
 * The notification channel of the app's foreground sync services (ServiceAPI, ServiceFCM):
 * "com.turbo.notifications.services". The description comes from NotificationHelper.
 */
public abstract class ComptesClickListener extends NotificationHelper {

    public static NotificationChannel createNotificationChannel() {
        return new NotificationChannel("com.turbo.notifications.services", "Synchronisation", NotificationManager.IMPORTANCE_LOW);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }
}
