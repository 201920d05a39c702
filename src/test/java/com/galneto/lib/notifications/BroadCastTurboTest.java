/*
 * Sends the app's BroadCastTurbo action twice, once the demo home screen is up, with the "Alerte
 * Soldes" message and a growing list of ids. It checks that the ID_SEM_ALERTING preference ends up
 * holding each id once. It then sends a message with other text, finds the MyIntentService start
 * among the started services and creates that service from its intent, expecting a foreground
 * notification.
 */
package com.galneto.lib.notifications;

import android.app.Application;
import android.content.Intent;

import com.galneto.lib.General;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The older push path: balance alerts queue their association ids, each once. */
@RunWith(AppRunner.class)
public class BroadCastTurboTest {
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void balanceAlertsQueueEachIdOnce() throws Exception {
        Host.startServer();
        Application app = RuntimeEnvironment.getApplication();
        Host.home("1234", "1397");
        // The second broadcast repeats SEM0001 and adds SEM0002. If ids were appended as they
        // came, the preference would read "SEM0001;SEM0001;SEM0002" and the assertion below would
        // fail.
        for (String ids : new String[] {"SEM0001", "SEM0001;SEM0002"}) {
            app.sendBroadcast(new Intent("com.galneto.lib.notifications.BroadCastTurbo").setPackage(app.getPackageName())
                    .putExtra("message", "Alerte Soldes").putExtra("idsem", ids));
            Host.idle();
        }
        assertEquals("SEM0001;SEM0002", General.getPreferenceString(app, "ID_SEM_ALERTING", ""));

        // any other message goes through the service, started in the foreground: it shows its notification, as it must
        app.sendBroadcast(new Intent("com.galneto.lib.notifications.BroadCastTurbo").setPackage(app.getPackageName())
                .putExtra("message", "Bonjour"));
        Host.idle();
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        while (!started.getComponent().getClassName().equals(MyIntentService.class.getName())) started = Shadows.shadowOf(app).getNextStartedService();
        // Only create() is run, so the notification checked next must have been posted while the
        // service was created.
        MyIntentService service = Robolectric.buildService(MyIntentService.class, started).create().get();
        assertNotNull(Shadows.shadowOf(service).getLastForegroundNotification());
    }
}
