package com.galneto.semv2;

import android.app.Activity;

import com.galneto.lib.workers.WorkerReleveTest;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** After real pairing (code ABCD2345, user SEM0001 of the local server): what the app syncs for that association. */
@RunWith(AppRunner.class)
public class PairedSyncTest {
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /** The texts on screen once the clock has moved on (French amounts group digits with a no-break space). */
    static String texts(Activity activity, int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return Host.texts(activity).toString().replace('\u202f', ' ').replace('\u00a0', ' ');
    }

    static Activity drawer(Activity activity, String drawer, String item) throws Exception {
        NavigationView nav = (NavigationView) Host.view(activity, drawer);
        nav.getMenu().performIdentifierAction(activity.getResources().getIdentifier(item, "id", activity.getPackageName()), 0);
        return Host.open(Host.nextStarted());
    }

    @Test
    public void serversAccountsShowOnEachScreenAndANewEntryAfterItsPush() throws Exception {
        Host.startServer();
        Activity main = Host.home("ABCD2345", "1397");
        Host.networkUp();
        assertNotNull("no statement synced", WorkerReleveTest.awaitCachedAccounts());
        String home = texts(main, 30);
        assertTrue(home, home.contains("Compte courant ACME, ACME SAS, 8 568,83 €"));
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }

        Host.view(main, "ll_revealiew_chartsmulti").performClick();
        Activity soldes = Host.open(Host.nextStarted());
        assertTrue(texts(soldes, 0), texts(soldes, 0).contains("Compte courant ACME, Solde au "));
        String comptes = texts(drawer(soldes, "nav_soldes_view", "nav_comptes"), 0);
        assertTrue(comptes, comptes.contains("Comptes (3)") && comptes.contains("Compte épargne ACME, Banque Populaire"));
        String entries = texts(drawer(main, "nav_main_view", "nav_comptes"), 60);
        assertTrue(entries, entries.contains("COMPTE COURANT ACME, 8 568,83 €") && entries.contains("VIR SEPA CLIENT LEROY"));

        LocalServer.addEntry(101, "VIR AJOUTE PAR LE SERVEUR", 42.5);
        // the bank tells the phone that statements are waiting: the push starts the sync
        Host.push("message", "Nouveaux releves disponibles");
        assertNotNull("no statement synced again", WorkerReleveTest.awaitCachedAccounts());
        home = texts(main, 30);
        assertTrue(home, home.contains("Compte courant ACME, ACME SAS, 8 611,33 €"));
        entries = texts(drawer(main, "nav_main_view", "nav_comptes"), 60);
        assertTrue(entries, entries.contains("VIR AJOUTE PAR LE SERVEUR, REF"));
    }
}
