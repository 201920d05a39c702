package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.PointEvolution;
import com.galneto.lib.workers.WorkerReleveTest;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The balances chart: once the demo statement is synced, the home screen's chart widget opens
 * SoldesActivity on a click, which shows the account and charts each of its balance points.
 */
@RunWith(AppRunner.class)
public class SoldesActivityTest {
    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    /** From the start to the balances chart of the synced demo account (the home opened again after the sync). */
    static Activity openSoldes() throws Exception {
        Host.startServer();
        Activity main = Host.home("1234", "1397");
        Host.networkUp();
        assertNotNull("no statement synced", WorkerReleveTest.awaitCachedAccounts());
        Activity home = Host.open(new Intent().setClassName(main, MainActivity.class.getName()));
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        RecyclerView charts = (RecyclerView) Host.view(home, "rv_charts_widget");
        for (int i = 0; i < 100 && charts.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        Host.view(home, "ll_revealiew_chartsmulti").performClick();
        return Host.open(Host.nextStarted());
    }

    static String texts(Activity activity) {
        // French amounts group digits with a no-break space
        return Host.texts(activity).toString().replace('\u202f', ' ').replace('\u00a0', ' ');
    }

    @Test
    public void chartShowsTheAccountsPoints() throws Exception {
        Activity soldes = openSoldes();
        assertTrue(texts(soldes), texts(soldes).contains("Compte démonstration"));
        assertTrue(texts(soldes), texts(soldes).contains("1 250,00 €"));
        Compte compte = WorkerReleveTest.awaitCachedAccounts().get(0);
        List<Float> expected = new ArrayList<>();
        for (Object p : compte.getListePointEvolution()) expected.add(((PointEvolution) p).getValeur().floatValue());
        List<Float> shown = new ArrayList<>();
        for (i6.e_2 e : ((LineChart) Host.view(soldes, "lineChart")).getData().i.get(0).entries) shown.add(e.y);
        assertTrue(shown.toString(), shown.size() > 0);
        assertEquals(expected, shown);
    }
}
