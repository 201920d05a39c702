/*
 * Checks the confirmation-before-signing setting. After a demo pairing, the test opens Settings
 * from the home drawer and then the row for this setting. It checks the screen's class and that
 * SignatureScreens reads the confirmation as on. It then taps the Compose option shown as
 * "Activée" and checks that the setting reads off and that the screen shows "Désactivée". The
 * server is started before each test and stopped after it.
 */
package com.galneto.semv2.compose;

import android.app.Activity;
import android.view.View;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import screens.SignatureScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The "confirmation before signing" setting, from the settings screen: its switch turns off the
 * confirmation that ComposeActivity reads before signing.
 */
@RunWith(AppRunner.class)
public class ConfirmationAvantSignatureActivityTest {
    @Before
    public void server() {
        Host.startServer();
    }

    @After
    public void stopServer() throws Exception {
        // The server is stopped by reflection, as Host.startServer starts it.
        Class.forName("localserver.LocalServer").getMethod("stop").invoke(null);
    }

    @Test
    public void settingSwitchTurnsTheConfirmationOff() throws Exception {
        Activity main = Host.home("1234", "1397");
        // Drains every activity the home screen started on its own, so the next started activity
        // after the drawer action is the settings screen.
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        NavigationView nav = (NavigationView) Host.view(main, "nav_main_view");
        nav.getMenu().performIdentifierAction(main.getResources().getIdentifier("nav_setting", "id", main.getPackageName()), 0);
        Activity settings = Host.open(Host.nextStarted());
        Host.view(settings, "ll_ConfirmationAvantSignature").performClick();
        Activity setting = Host.open(Host.nextStarted());
        assertEquals(ConfirmationAvantSignatureActivity.class, setting.getClass());
        assertTrue(SignatureScreens.isConfirmationAvantSignature(setting));

        // Finds the TextView whose text is exactly "Activée"; on failure the message lists the
        // screen's texts.
        View on = Host.find(setting.getWindow().getDecorView(), "Activée");
        assertNotNull(Host.texts(setting).toString(), on);
        while (!on.isClickable()) on = (View) on.getParent();
        on.performClick();
        // Running posted work applies the change before the setting and the texts are read again.
        Host.idle();
        assertFalse(SignatureScreens.isConfirmationAvantSignature(setting));
        assertTrue(Host.texts(setting).toString(), Host.texts(setting).contains("Désactivée"));
    }
}
