package com.galneto.semv2;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Authentication requests of the paired association: fetched from the server by the home screen
 * (TSS type 17) and shown, then approved with the PIN, and another, announced by a push, refused (type 18), as the server
 * records.
 */
@RunWith(AppRunner.class)
public class PairedAuthRequestTest {
    private static final String WEB_LOGIN = "Connexion à votre espace Entreprise le 16/12/2026 depuis un nouvel ordinateur";
    private static final String OTHER_LOGIN = "Connexion à votre espace Entreprise le 17/12/2026 depuis un téléphone inconnu";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        Host.startServer();
        LocalServer.addAuthMessage("SEM0001", WEB_LOGIN);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /** The home screen fetches the pending request (type 17) and opens it. */
    private Activity announced() throws Exception {
        Intent next;
        do {
            next = Host.awaitStarted();
        } while (next != null && !ActivityNotificationSEO.class.getName().equals(next.getComponent().getClassName()));
        assertTrue("no request screen: " + LocalServer.events(), next != null);
        return Host.open(next);
    }

    @Test
    public void requestIsFetchedShownApprovedAndAnotherRefused() throws Exception {
        Host.home("ABCD2345", "1397");
        Host.networkUp();
        Activity screen = announced();
        List<String> texts = Host.texts(screen);
        assertTrue(texts.toString(), texts.contains("AUTHENTIFICATION REQUISE"));

        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        Host.view(screen, "tv_Valider").performClick();
        Intent pin = Host.nextStarted();
        assertEquals(CodePinActivity.class.getName(), pin.getComponent().getClassName());
        // a wrong PIN asks for it again, for the same request
        Host.typePin(Host.open(pin), "0000");
        Intent retry = Host.nextStarted();
        assertEquals(CodePinActivity.class.getName(), retry.getComponent().getClassName());
        Host.typePin(Host.open(retry), "1397");
        Intent answer = Host.awaitStarted();
        assertEquals("ACCEPTED", answer.getStringExtra("action"));
        Activity progress = Host.open(answer);
        assertTrue(LocalServer.events().toString(), Host.await(() -> "ACCEPTED".equals(LocalServer.authMessageStatus(WEB_LOGIN))));
        assertTrue(Host.texts(progress).toString(), Host.await(() -> Host.texts(progress).contains("OK")));

        // another request, added on the server and announced by a push, is refused: the notification's tap opens the
        // home screen, which fetches it
        LocalServer.addAuthMessage("SEM0001", OTHER_LOGIN);
        Host.push("message", "Demande d'authentification", "idsem", "SEM0001");
        Notification banner = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2);
        Host.open(shadowOf(banner.contentIntent).getSavedIntent());
        Host.view(announced(), "tv_Refuser").performClick();
        Intent refusal = Host.nextStarted();
        assertEquals("REFUSED", refusal.getStringExtra("action"));
        Host.open(refusal);
        assertTrue(LocalServer.events().toString(), Host.await(() -> "REFUSED".equals(LocalServer.authMessageStatus(OTHER_LOGIN))));
    }
}
