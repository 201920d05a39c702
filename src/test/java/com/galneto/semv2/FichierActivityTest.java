package com.galneto.semv2;

import android.app.Activity;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.galneto.lib.classes.Fichier;
import com.galneto.lib.classes.InfosComplementairesFluxAValider;

import java.text.SimpleDateFormat;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The TSS files screen in demo mode, from the drawer: the files stored on the device (none: the
 * demo association's sync can't be read by the TSS stand-in, see the README) with the history tab,
 * and the sync that the screen starts on opening.
 */
@RunWith(AppRunner.class)
public class FichierActivityTest {
    @Before
    public void server() {
        Host.startServer();
    }

    @After
    public void stopServer() throws Exception {
        Class.forName("localserver.LocalServer").getMethod("stop").invoke(null);
    }

    @SuppressWarnings("unchecked")
    private static List<String> events() throws Exception {
        return (List<String>) Class.forName("localserver.LocalServer").getMethod("events").invoke(null);
    }

    /** The files syncs (TSS type 5) that the server has had from the demo association. */
    private static int syncs() throws Exception {
        int n = 0;
        for (String e : events()) if (e.endsWith("tss type 5 from SMART_PIPO")) n++;
        return n;
    }

    @Test
    public void drawerOpensFilesAndHistoryAndSyncAsksTheServer() throws Exception {
        Activity main = Host.home("1234", "1397");
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        int syncsBefore = syncs();
        NavigationView nav = (NavigationView) Host.view(main, "nav_main_view");
        nav.getMenu().performIdentifierAction(main.getResources().getIdentifier("nav_files", "id", main.getPackageName()), 0);
        Activity files = Host.open(Host.nextStarted());
        List<String> texts = Host.texts(files);
        assertTrue(texts.toString(), texts.contains("Fichiers à valider (0)") && texts.contains("Aucun fichier"));

        boolean synced = false;
        for (int i = 0; i < 100 && !synced; i++) {
            synced = syncs() > syncsBefore;
            if (!synced) Thread.sleep(100);
        }
        assertTrue("the files sync (TSS type 5) never reached the server: " + events(), synced);

        Host.view(files, "btn_historique").performClick();
        Host.idle();
        texts = Host.texts(files);
        assertTrue(texts.toString(), texts.contains("Historique (0)") && texts.contains("Aucun historique"));
    }

    /** A history row's signature and sending, from the server's "###" details: a date that doesn't parse still records who. */
    @Test
    public void signatureAndSendingDetailsGoOnTheFile() throws Exception {
        Fichier fichier = new Fichier();
        FichierActivity.applySignatureInfos(fichier, new InfosComplementairesFluxAValider(
                "Sent=true###Sent_By=Claire Martin###Sent_At=2026-12-03T08:30:00###Signed=true###Signed_By=Paul Roux###Signed_At=hier"));
        assertEquals("Claire Martin", fichier.getTransmetteur());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-03 08:30"), fichier.getDateEnvoi());
        assertEquals("Paul Roux", fichier.getSignataire());
        assertNull(fichier.getDateSignature());
    }
}
