/*
 * Each test starts the local server, grants the notification permission and reaches the demo home
 * screen with the PIN pair. It then either hands the messaging service a push through Host.push or
 * starts the token service itself. The authentication request must be saved through
 * loadAuthMessage and notified under id 2. The statements message must be notified under id 1 and
 * queue two unique works. The token service must save a token in REG_ID_FCM without a TSS type 1
 * call to the server.
 */
package com.galneto.lib.services;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkManager;

import com.galneto.lib.General;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages handed to the app's messaging service, after the demo pairing. */
@RunWith(AppRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * The one application that the setup, the notification lookup and every assertion work on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void home() throws Exception {
        Host.startServer();
        // Granted before the home screen comes up, so that the notifications the tests look for
        // can be posted.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Host.home("1234", "1397");
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /**
     * Reads, through the shadow NotificationManager, the notification posted under the given id: 1
     * for the statements banner, 2 for the authentication request.
     */
    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void authenticationRequestIsStoredAndNotified() throws Exception {
        Host.push("message", "Demande d'authentification", "idsem", "SMART_PIPO", "auth_message", "Connexion depuis un nouvel ordinateur");
        assertEquals("Connexion depuis un nouvel ordinateur", General.loadAuthMessage(app).getAuthMessage());
        assertEquals("SMART_PIPO", General.loadAuthMessage(app).getIdSem());
        assertEquals("Demande d'authentification", shadowOf(notification(2)).getContentTitle());
    }

    @Test
    public void statementsBannerQueuesTheirSyncAndTheAuthFetch() throws Exception {
        Host.push("message", "Nouveaux releves disponibles");
        assertEquals("Nouveaux releves disponibles", shadowOf(notification(1)).getContentText());
        WorkManager work = WorkManager.getInstance(app);
        assertFalse(work.getWorkInfosForUniqueWork("WORKER_RELEVE").get().isEmpty());
        // no idsem: the authentication messages are fetched for every association
        assertFalse(work.getWorkInfosForUniqueWork("WORKER_SEO_AUTHENT").get().isEmpty());
    }

    @Test
    public void pinScreenRenewsThePushTokenWithoutSendingItInDemo() throws Exception {
        Intent started;
        // Walks the queue of services started since the home screen until the ServiceFCM start
        // comes up, or until the queue runs out and gives null.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !ServiceFCM.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("the PIN screen started no ServiceFCM", started);
        // Creates the service from the captured intent and runs one start command, with flags 0
        // and start id 1.
        Robolectric.buildService(ServiceFCM.class, started).create().startCommand(0, 1);
        // The token is saved some time after the start, so this polls at most 200 × 100 ms = 20 s
        // until REG_ID_FCM is no longer empty.
        for (int i = 0; i < 200 && General.getPreference(app, "REG_ID_FCM", "").isEmpty(); i++) Thread.sleep(100);
        assertFalse(General.getPreference(app, "REG_ID_FCM", "").isEmpty());
        // Half a second more, so that a registration request, had one been sent, would already be
        // among the server's events.
        Thread.sleep(500);
        // demo: the token is not registered with the server (TSS type 1)
        assertTrue(LocalServer.events().toString(), LocalServer.events().stream().noneMatch(e -> e.contains("tss type 1 ")));
    }
}
