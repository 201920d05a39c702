// Stand-in for a minified androidx.core.app.NotificationCompat.Builder (y2.z_2): e/f = title/text, g = content intent,
// j = priority, n = category, t = the notification (icon), c(flag, on) = setFlag, b = limitCharSequenceLength, a() = build,
// handed on to the real NotificationCompat.Builder.
package y2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class z_2 {
    private final NotificationCompat.Builder builder;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int j;
    public String n;
    public final Notification t = new Notification();

    public z_2(Context context, String channelId) {
        this.builder = new NotificationCompat.Builder(context, channelId);
        this.t.when = System.currentTimeMillis();
    }

    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    public final void c(int flag, boolean on) {
        if (on) {
            t.flags |= flag;
        } else {
            t.flags &= ~flag;
        }
    }

    public final Notification a() {
        builder.setSmallIcon(t.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(j)
                .setCategory(n)
                .setWhen(t.when)
                .setOngoing((t.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((t.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        return builder.build();
    }
}
