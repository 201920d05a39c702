/*
 * Drives the app from pairing code WXYZ6789 to the home screen against the local server, then
 * checks the server's event log rather than only the screens. One test waits for the synced
 * statement to appear on the home screen and for a TSS type 4 event. It then runs the update
 * service that the home screen queued and waits for a version event. The other test pairs again
 * from Settings and checks the refusal toast, a flux-removal event and that no association was
 * added. Each test starts the server itself, and the @After stops it.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;

import com.galneto.lib.General;
import com.galneto.lib.services.IntentServiceEnvoiMaj;
import com.galneto.lib.workers.WorkerReleveTest;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A pairing whose reply has no Infos_Seo (code WXYZ6789, user SEM0002 of the local server): a TSS-only association,
 * whose statements come over TSS (type 4), whose version the home screen sends (type 15), and whose suite can't be
 * paired a second time (type 14).
 */
@RunWith(AppRunner.class)
public class PairedTssTest {
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /**
     * Polls the whole event log as one string, up to 200 rounds of 100 ms (about 20 s), and
     * returns whether the text appeared. The final check after the loop counts a hit on the last
     * round. Matching is by substring, so "version SEM0002 NUM=" matches whatever number follows.
     */
    static boolean awaitEvent(String text) throws InterruptedException {
        for (int i = 0; i < 200 && !LocalServer.events().toString().contains(text); i++) {
            // Idling lets main-looper work that background replies posted run, so further events
            // can be sent.
            Host.idle();
            Thread.sleep(100);
        }
        return LocalServer.events().toString().contains(text);
    }

    @Test
    public void statementsOverTssAndTheVersionSentFromHome() throws Exception {
        // The server must run before Host.home, which sends the pairing code to the URL that
        // startServer stores in the system property.
        Host.startServer();
        Activity main = Host.home("WXYZ6789", "1397");
        // Reporting the network to the callbacks registered so far is what lets work held by
        // WorkManager's network constraint run.
        Host.networkUp();
        assertNotNull("no statement synced", WorkerReleveTest.awaitCachedAccounts());
        String home = PairedSyncTest.texts(main, 30);
        assertTrue(home, home.contains("Compte courant DURAND"));
        assertTrue(LocalServer.events().toString(), awaitEvent("tss type 4 from SEM0002"));
        // the service that the home screen started, run as the device runs it
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // If that service was never started, the queue yields null and the loop ends with an
        // exception on the null intent.
        while (!started.getComponent().getClassName().equals(IntentServiceEnvoiMaj.class.getName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Robolectric only records a started service; building it from the recorded intent and
        // calling create, then startCommand with flags 0 and start id 1, runs it as the device
        // would.
        Robolectric.buildService(IntentServiceEnvoiMaj.class, started).create().startCommand(0, 1);
        assertTrue(LocalServer.events().toString(), awaitEvent("version SEM0002 NUM="));
    }

    @Test
    public void theSameSuitePairedAgainIsRefusedAndItsFluxRemoved() throws Exception {
        Host.startServer();
        Activity settings = PairedSyncTest.drawer(Host.home("WXYZ6789", "1397"), "nav_main_view", "nav_setting");
        Host.view(SettingActivityTest.row(settings, "ll_assos"), "btnAjouterAssociation").performClick();
        Activity pairing = Host.open(Host.nextStarted());
        assertEquals("Cette Suite a déjà été activée sur ce terminal, veuillez appairer avec une autre Suite",
                PairingTest.pair(pairing, "WXYZ2468"));
        // The refused second pairing still leaves a trace on the server: its flux for that suite
        // code is removed.
        assertTrue(LocalServer.events().toString(), awaitEvent("remove client flux SEM0002 ota WXYZ2468"));
        // Only the first pairing's association remains; the refused one added none.
        assertEquals(1, General.getAssociations().size());
    }
}
