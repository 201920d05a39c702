package com.galneto.lib.workers;

import android.content.Context;

import app.beneficiary.CacheDataStore;

import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Ecriture;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The statement sync in demo mode: once the home screen is up and the network with it, WorkerReleve
 * fetches the demo statement (TSS type 4, issuer SMART_PIPO) and stores it in the statement cache,
 * with the entry that the server added.
 */
@RunWith(AppRunner.class)
public class WorkerReleveTest {
    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    /** The cached accounts once the sync (unique work WORKER_RELEVE) has ended (null if it doesn't within 20 s). */
    public static ArrayList<Compte> awaitCachedAccounts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 200; i++) {
            Host.idle();
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("WORKER_RELEVE").get();
            boolean ended = !infos.isEmpty();
            for (WorkInfo info : infos) ended &= info.getState().isFinished();
            if (ended) return CacheDataStore.fetchAllExtraits(context);
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void syncStoresTheEntryTheServerAdded() throws Exception {
        Host.startServer();
        localserver.LocalServer.addEntry(901, "VIR AJOUTE PAR LE SERVEUR", 42.5);
        Host.home("1234", "1397");
        Host.networkUp();
        ArrayList<Compte> comptes = awaitCachedAccounts();
        assertNotNull("no statement stored", comptes);
        assertEquals(1, comptes.size());
        Compte compte = comptes.get(0);
        assertEquals(901, compte.getIdCompte());
        List<String> libelles = new ArrayList<>();
        for (Ecriture e : compte.getListeEcriture(false)) libelles.add(e.getLibelle());
        assertTrue(libelles.toString(), libelles.contains("VIR AJOUTE PAR LE SERVEUR"));
    }
}
