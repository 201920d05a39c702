/*
 * Timer task that closes ActivityNotificationSEO once the stored authentication message is stale
 * or gone. Each run loads the message, and if it is older than 80 seconds, it clears the message
 * and finishes the activity. Otherwise it asks General to refresh the message and reloads it,
 * finishing the activity when no message or an empty one remains. An exception during the age
 * check is swallowed and the refresh still runs.
 */
package com.galneto.semv2;

import android.content.Context;

import com.galneto.lib.General;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.StringUtils;

import java.util.Date;
import java.util.TimerTask;

public final class AuthMessageExpiryTask extends TimerTask {
    public final ActivityNotificationSEO activity;
    public final Context context;

    public AuthMessageExpiryTask(ActivityNotificationSEO activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        Context context = this.context;
        ActivityNotificationSEO activity = this.activity;
        try {
            Auth_Message message = General.loadAuthMessage(context);
            if (!StringUtils.isEmpty(message.getAuthMessage())) {
                Date dateAuthMessage = message.getDateAuthMessage();
                long now = (new Date()).getTime();
                // Integer division truncates, so an age of 80.9 s counts as 80 and does not expire
                // yet; 81 s does.
                long seconds = (now - dateAuthMessage.getTime()) / 1000L;
                // The authentication message expires after 80 seconds
                if(seconds>80L){
                    General.clearAuthMessage(activity.getApplicationContext());
                    activity.finish();
                    return;
                }
            }
        } catch (Throwable ignored) {
        }

        // Reached when the message is empty, still fresh, or when the age check threw.
        General.refreshAuthMessage(activity.getApplicationContext());
        Auth_Message message = General.loadAuthMessage(context);
        if (message == null) {
            activity.finish();
        } else if (StringUtils.isEmpty(message.getAuthMessage())) {
            activity.finish();
        }

    }
}
