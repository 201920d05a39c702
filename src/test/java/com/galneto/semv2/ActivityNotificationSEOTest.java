/*
 * Drives the authentication request screen from a pushed message. Before each test the local
 * server starts and the home screen is reached with the demo code and PIN. A test then pushes a
 * message whose auth_message field holds the content to show. screenFor runs ServiceSEO once,
 * checks that the next started activity is ActivityNotificationSEO and opens it. The tests read
 * the screen's texts and list, close the screen, or age the stored message in the database before
 * opening the screen directly, then check that the stored message has been cleared.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.widget.ListView;

import com.galneto.lib.General;
import com.galneto.lib.gestionBDD.MiviroBDD;
import com.galneto.lib.services.ServiceSEO;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The authentication request screen, from a push that carries the message: ServiceSEO announces
 * the stored message and the home screen opens it (the paired association's web login, approved
 * and refused: PairedAuthRequestTest).
 */
@RunWith(AppRunner.class)
public class ActivityNotificationSEOTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The notification permission is granted first, then setup pairs with code 1234 and logs in
     * with PIN 1397, ending on the home screen.
     */
    @Before
    public void home() throws Exception {
        Host.startServer();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Host.home("1234", "1397");
    }

    /**
     * Stops the local server after each test; the next test's setup starts a new one.
     */
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    private Activity screenFor(String message) throws Exception {
        Host.push("message", "Demande d'authentification", "idsem", "SMART_PIPO", "auth_message", message);
        // One start command (flags 0, start id 1) on a freshly created service lets it start the
        // screen, and awaitStarted returns that intent.
        Robolectric.buildService(ServiceSEO.class).create().startCommand(0, 1);
        Intent next = Host.awaitStarted();
        assertEquals(ActivityNotificationSEO.class.getName(), next.getComponent().getClassName());
        return Host.open(next);
    }

    @Test
    public void ibanRequestListsTheAccountsToActivate() throws Exception {
        Activity screen = screenFor("@@FR7630004000031234567890143:FR;FR9010907000011111111111111:DE+");
        List<String> texts = Host.texts(screen);
        assertTrue(texts.toString(), texts.contains("VALIDATION IBAN REQUISE"));
        assertTrue(texts.toString(), texts.contains("Activer") && texts.contains("Annuler"));
        assertEquals(3, ((ListView) Host.view(screen, "listView")).getAdapter().getCount());
    }

    @Test
    public void transactionAlertsAreListedAndClosed() throws Exception {
        // An alert message is the ALERTING_SEO: prefix followed by this Base64 text, without line
        // wraps, of a JSON array holding two entries, ecritureId 5 and 6.
        String alerts = Base64.encodeToString("[[{\"ecritureId\":5},{\"ecritureId\":6}]]".getBytes(StandardCharsets.ISO_8859_1), Base64.NO_WRAP);
        Activity screen = screenFor("ALERTING_SEO:" + alerts);
        List<String> texts = Host.texts(screen);
        assertTrue(texts.toString(), texts.contains("NOTIFICATION TRANSACTIONS"));
        // Validating finishes the screen and clears the stored message.
        Host.view(screen, "tv_Valider").performClick();
        assertTrue(screen.isFinishing());
        assertNull(General.loadAuthMessage(app).getAuthMessage());
    }

    @Test
    public void messageOlderThan80sIsDropped() throws Exception {
        Host.push("message", "Demande d'authentification", "idsem", "SMART_PIPO", "auth_message", "Connexion depuis un nouvel ordinateur");
        // the message arrived 90 s ago
        String then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(new Date(System.currentTimeMillis() - 90_000L));
        MiviroBDD bdd = new MiviroBDD(app);
        bdd.open();
        // Every row of SEO gets the earlier date, 10 s past the 80 s limit in the test's name, so
        // the screen finds an expired message.
        bdd.getBDD().execSQL("UPDATE SEO SET DATE_AUTH_MESSAGE = ?", new Object[] {then});
        // The screen is opened directly with DATA set to AUTH_MESSAGE, so no new push replaces the
        // aged date.
        Activity screen = Host.open(new Intent(app, ActivityNotificationSEO.class).putExtra("DATA", "AUTH_MESSAGE"));
        // Polls up to 100 times at 50 ms, about 5 s in all, for the screen to finish on its own.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) Thread.sleep(50);
        assertTrue(screen.isFinishing());
        assertNull(General.loadAuthMessage(app).getAuthMessage());
    }
}
