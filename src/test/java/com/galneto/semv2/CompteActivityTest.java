package com.galneto.semv2;

import android.app.Activity;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/** The accounts list from the balances chart's drawer: the synced account with its balance and the total. */
@RunWith(AppRunner.class)
public class CompteActivityTest {
    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    @Test
    public void listShowsTheAccountsWithTheirBalances() throws Exception {
        Activity soldes = SoldesActivityTest.openSoldes();
        NavigationView nav = (NavigationView) Host.view(soldes, "nav_soldes_view");
        nav.getMenu().performIdentifierAction(soldes.getResources().getIdentifier("nav_comptes", "id", soldes.getPackageName()), 0);
        Activity comptes = Host.open(Host.nextStarted());
        String texts = SoldesActivityTest.texts(comptes);
        assertTrue(texts, texts.contains("Comptes (1)"));
        assertTrue(texts, texts.contains("Compte démonstration, 16/"));
        assertTrue(texts, texts.contains("Total, 1 250,00 €"));
    }
}
