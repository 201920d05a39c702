package com.galneto.lib.activities;

import android.app.Activity;
import android.content.Intent;

import com.galneto.lib.workers.WorkerReleveTest;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The accounts pager from the drawer's "Comptes": once the demo statement is synced, the account's
 * page shows the synced account (title, balance) and lists its entries.
 */
@RunWith(AppRunner.class)
public class ViewPagerComptesEcrituresActivityTest {
    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    @Test
    public void accountPageListsItsEntries() throws Exception {
        Host.startServer();
        Activity main = Host.home("1234", "1397");
        Host.networkUp();
        assertNotNull("no statement synced", WorkerReleveTest.awaitCachedAccounts());
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        NavigationView nav = (NavigationView) Host.view(main, "nav_main_view");
        nav.getMenu().performIdentifierAction(main.getResources().getIdentifier("nav_comptes", "id", main.getPackageName()), 0);
        Activity pager = Host.open(Host.nextStarted());
        List<String> texts = null;
        // frames and the entries' load: the clock moves on until the list shows (at most 10 s)
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            texts = Host.texts(pager);
            if (texts.contains("VIR DEMONSTRATION")) break;
        }
        assertTrue(texts.toString(), texts.contains("COMPTE DÉMONSTRATION"));
        // French amounts group digits with a no-break space
        assertTrue(texts.toString(), texts.toString().replace('\u202f', ' ').replace('\u00a0', ' ').contains("1 250,00 €"));
        assertTrue(texts.toString(), texts.contains("VIR DEMONSTRATION"));
    }
}
