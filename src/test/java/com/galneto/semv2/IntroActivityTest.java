package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galneto.start.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galneto.start.AppRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * IntroActivity's routes, from the launcher that the manifest names: a fresh install goes to
 * pairing; once a (demo) pairing asked for the first PIN, the next start goes to the first-PIN
 * screen. Screens are named as the manifest names them, views by their resource names.
 */
@RunWith(AppRunner.class)
public class IntroActivityTest {
    private static final String INTRO = "com.galneto.semv2.IntroActivity";
    private static final String PAIRING = "com.galneto.semv2.CreationAppairageActivity";
    private static final String CODE_PIN = "com.galneto.semv2.CodePinActivity";

    @Before
    public void server() {
        Host.assumeBuilt(INTRO, PAIRING, CODE_PIN);
        Host.startServer();
    }

    @After
    public void stopServer() throws Exception {
        try {
            Class.forName("localserver.LocalServer").getMethod("stop").invoke(null);
        } catch (ClassNotFoundException ignored) {
        }
    }

    private static Intent startFromLauncher() throws Exception {
        Activity intro = Host.launcher().setup().get();
        assertEquals(INTRO, intro.getClass().getName());
        Intent next = Host.nextStarted();
        assertNotNull("the launcher started no screen", next);
        return next;
    }

    @Test
    public void freshInstallOpensPairing() throws Exception {
        assertEquals(PAIRING, startFromLauncher().getComponent().getClassName());
    }

    @Test
    public void firstPinStateOpensCodePin() throws Exception {
        Activity pairing = Host.open(startFromLauncher());
        assertEquals(PAIRING, pairing.getClass().getName());
        ((EditText) Host.view(pairing, "et_code_appairage")).setText("1234");
        Host.view(pairing, "btn_add_appairage").performClick();
        Intent afterPairing = Host.nextStarted();
        assertNotNull("pairing with the demo code started no screen", afterPairing);
        assertEquals(CODE_PIN, afterPairing.getComponent().getClassName());

        Intent next = startFromLauncher();
        assertEquals(CODE_PIN, next.getComponent().getClassName());
        assertEquals("Demande_Premier_Mdp", next.getStringExtra("Type"));
    }
}
