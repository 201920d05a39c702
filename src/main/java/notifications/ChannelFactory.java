package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The notification channel of the server's messages ("com.turbo.notifications"), shown as banners. */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    public static NotificationChannel create() {
        NotificationChannel channel = new NotificationChannel("com.turbo.notifications", "Notifications", NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(true);
        return channel;
    }
}
