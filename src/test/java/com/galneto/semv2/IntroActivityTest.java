package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;

import com.galneto.start.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * IntroActivity's routes, from the launcher that the manifest names: a fresh install goes to
 * pairing; once a (demo) pairing asked for the first PIN, the next start goes to the first-PIN
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Before
    public void server() {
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
        assertEquals(IntroActivity.class, intro.getClass());
        Intent next = Host.nextStarted();
        assertNotNull("the launcher started no screen", next);
        return next;
    }

    @Test
    public void freshInstallOpensPairing() throws Exception {
        Intent next = startFromLauncher();
        assertEquals(CreationAppairageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstPinStateOpensCodePin() throws Exception {
        CreationAppairageActivity pairing = (CreationAppairageActivity) Host.open(startFromLauncher());
        pairing.codeAppairage.setText("1234");
        pairing.btnAddAppairage.performClick();
        Intent afterPairing = Host.nextStarted();
        assertNotNull("pairing with the demo code started no screen", afterPairing);
        assertEquals(CodePinActivity.class.getName(), afterPairing.getComponent().getClassName());

        Intent next = startFromLauncher();
        assertEquals(CodePinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Demande_Premier_Mdp", next.getStringExtra("Type"));
    }
}
