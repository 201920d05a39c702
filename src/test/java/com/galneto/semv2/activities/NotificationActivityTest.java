package com.galneto.semv2.activities;

import android.app.Activity;

import com.galneto.semv2.SettingActivityTest;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings > notifications: a switch is kept, and leaving the screen sends the choices to the server. */
@RunWith(AppRunner.class)
public class NotificationActivityTest {

    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    @Test
    public void switchKeptAndSentOnLeaving() throws Exception {
        Activity settings = SettingActivityTest.settings();
        Host.view(settings, "ll_notif").performClick();
        ActivityController<NotificationActivity> screen =
                Robolectric.buildActivity(NotificationActivity.class, Host.nextStarted()).setup();
        Activity notif = screen.get();
        Host.view(notif, "switch_new_flux").performClick();
        assertFalse(notif.getSharedPreferences("MyPrefsFile", 0).getBoolean("new_flux", true));

        screen.pause();
        boolean sent = false;
        for (int i = 0; i < 100 && !sent; i++) {
            sent = localserver.LocalServer.events().toString().contains("tss type 1 from SMART_PIPO");
            if (!sent) Thread.sleep(100);
        }
        assertTrue(localserver.LocalServer.events().toString(), sent);
    }
}
