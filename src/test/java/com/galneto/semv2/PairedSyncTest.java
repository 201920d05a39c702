package com.galneto.semv2;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.galneto.lib.General;
import com.galneto.lib.workers.WorkerReleveTest;
import com.galneto.pulceomobile.R;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.navigation.NavigationView;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * After real pairing (code ABCD2345, user SEM0001 of the local server): what the app syncs for that association. The
 * server's pairing reply names its URL in Infos_Seo, so the app reads this association's statements, files and payees
 * from the REST API (the TSS type 4 statement is the demo's and TSS-only associations').
 */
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

        // the balances widget shows once the chart's points are worked out
        int chart = main.getResources().getIdentifier("ll_revealiew_chartsmulti", "id", main.getPackageName());
        for (int i = 0; i < 100 && main.findViewById(chart) == null; i++) texts(main, 5);
        Host.view(main, "ll_revealiew_chartsmulti").performClick();
        Activity soldes = Host.open(Host.nextStarted());
        assertTrue(texts(soldes, 30), texts(soldes, 0).contains("Compte courant ACME, Solde au "));
        assertFalse(((LineChart) Host.view(soldes, "lineChart")).getData().i.get(0).entries.isEmpty());
        Activity byCompany = drawer(soldes, "nav_soldes_view", "nav_comptes");
        String comptes = texts(byCompany, 0);
        assertTrue(comptes, comptes.contains("Comptes (3)") && comptes.contains("Compte épargne ACME, Banque Populaire"));
        // the toolbar's sort shows the accounts by group
        ((Toolbar) Host.view(byCompany, "toolbar_comptes")).getMenu().performIdentifierAction(R.id.action_tri, 0);
        Host.layoutTall(byCompany);
        String byGroup = texts(byCompany, 5);
        assertTrue(byGroup, byGroup.contains(", ACME, ") && !byGroup.contains("ACME SAS"));
        String entries = texts(drawer(main, "nav_main_view", "nav_comptes"), 60);
        assertTrue(entries, entries.contains("COMPTE COURANT ACME, 8 568,83 €") && entries.contains("VIR SEPA CLIENT LEROY"));

        LocalServer.addEntry(101, "VIR AJOUTE PAR LE SERVEUR", 42.5);
        // the bank tells the phone that statements are waiting: the push starts the sync
        int runs = WorkManager.getInstance(main).getWorkInfosForUniqueWork("WORKER_RELEVE").get().size();
        Host.push("message", "Nouveaux releves disponibles");
        for (int i = 0; i < 100 && WorkManager.getInstance(main).getWorkInfosForUniqueWork("WORKER_RELEVE").get().size() == runs; i++) Thread.sleep(100);
        assertNotNull("no statement synced again", WorkerReleveTest.awaitCachedAccounts());
        home = texts(main, 30);
        assertTrue(home, home.contains("Compte courant ACME, ACME SAS, 8 611,33 €"));
        entries = texts(drawer(main, "nav_main_view", "nav_comptes"), 60);
        assertTrue(entries, entries.contains("VIR AJOUTE PAR LE SERVEUR, REF"));
    }

    @Test
    public void notificationTestRegistersThePushTokenWithTheServer() throws Exception {
        Host.startServer();
        Activity settings = drawer(Host.home("ABCD2345", "1397"), "nav_main_view", "nav_setting");
        ShadowToast.reset();
        Host.view(settings, "ll_tester_notif").performClick();
        assertEquals("Notifications : inscription envoyée au serveur", SettingActivityTest.awaitToast());
        assertTrue(LocalServer.events().toString(), LocalServer.events().toString().contains("tss type 1 from SEM0001"));
        assertEquals(General.getPreference(settings, "REG_ID_FCM", ""), LocalServer.deviceToken("SEM0001"));
    }

    @Test
    public void workersBringTheServersStatementsFilesAndPayees() throws Exception {
        Host.startServer();
        Activity main = Host.home("ABCD2345", "1397");
        Host.networkUp();
        WorkManager work = WorkManager.getInstance(main);
        for (String name : new String[] {"WORKER_RELEVE", "WORKER_FLUX", "WORKER_BENEF"}) {
            WorkInfo info = work.getWorkInfosForUniqueWork(name).get().get(0);
            for (int i = 0; i < 200 && !info.getState().isFinished(); i++) {
                Thread.sleep(100);
                Host.idle();
                info = work.getWorkInfosForUniqueWork(name).get().get(0);
            }
            assertEquals(name, "OK", info.getOutputData().getString("RESULT"));
        }
        String home = texts(main, 30);
        // the files widget pages through the files, which come in either order: one of the server's shows first
        assertTrue(home, home.contains("Compte courant ACME") && home.contains("PAPETERIE MOREAU")
                && (home.contains("VIR_FOURNISSEURS_1212.xml") || home.contains("SALAIRES_DECEMBRE.xml")));
    }
}
