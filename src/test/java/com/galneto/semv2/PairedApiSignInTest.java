package com.galneto.semv2;

import android.app.Activity;

import com.galneto.lib.workers.WorkerReleveTest;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The sign-in of the paired association (code ABCD2345, SEM0001) with the server's identity stand-in: the OTP from
 * /auth/loginsem signed with the device's key and exchanged at /connect/token for the token the API calls carry.
 * The app renews the token by the expiry it stored (expires_in) before a call, so the API doesn't answer 401; a 401
 * itself starts no renewal (the client has no authenticator and nothing reads the "Pas authentifié" result).
 */
@RunWith(AppRunner.class)
public class PairedApiSignInTest {
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void theTokenSignedForIsSentToTheApiAndRefreshedOnceExpired() throws Exception {
        Host.startServer();
        LocalServer.tokenLifetime(3);
        Activity main = Host.home("ABCD2345", "1397");
        Host.networkUp();
        assertNotNull("no statement synced", WorkerReleveTest.awaitCachedAccounts());
        String events = LocalServer.events().toString();
        assertTrue(events, events.contains("token SEM0001 customAppGrant") && events.contains("api /releve/getsoldecomptes SEM0001"));
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        Thread.sleep(3500);
        String entries = PairedSyncTest.texts(PairedSyncTest.drawer(main, "nav_main_view", "nav_comptes"), 60);
        assertTrue(entries, entries.contains("VIR SEPA CLIENT LEROY"));
        String later = LocalServer.events().toString();
        int refreshed = later.indexOf("token SEM0001 refresh_token");
        assertTrue(later, refreshed > 0 && later.indexOf("api /ecritures SEM0001", refreshed) > 0 && !later.contains(" 401"));
    }

    @Test
    public void anOtpSignatureTheServerRefusesLeavesTheAppWithoutItsApiData() throws Exception {
        Host.startServer();
        int from = LocalServer.events().size();
        Activity main = Host.home("ABCD2345", "1397");
        LocalServer.renewDeviceKey("SEM0001");
        Host.networkUp();
        WorkerReleveTest.awaitCachedAccounts();
        // the refused grant's body is read as a model without a token: no API call is made with it
        String events = LocalServer.events().subList(from, LocalServer.events().size()).toString();
        assertTrue(events, events.contains("token SEM0001 refused") && !events.contains("api /"));
        String home = PairedSyncTest.texts(main, 30);
        assertTrue(home, home.contains("Comptes") && !home.contains("Compte courant ACME"));
    }
}
