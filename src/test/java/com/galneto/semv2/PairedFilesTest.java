package com.galneto.semv2;

import android.app.Activity;
import android.app.Dialog;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The payment files of a TSS-only paired association (code WXYZ6789) over TSS (types 5, 6, 7): the files
 * the server holds, a file's remittance, one accepted and the other refused on their details, and
 * the next sync showing them decided.
 */
@RunWith(AppRunner.class)
public class PairedFilesTest {
    private static final String VIR = "VIR_LOYER.xml", FOURNITURES = "VIR_FOURNITURES.xml";

    private static String hash(String name) {
        return name.equals(VIR) ? "D3D9446802A44259755D38E6D163E820" : "6512BD43D9CAA6E02C990B0A82652DCA";
    }

    @Before
    public void server() {
        Host.startServer();
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /** Opens a file's details from the list (its remittance shown) and confirms the accept (or refusal) on them. */
    private static void decide(Activity files, String name, boolean accept) throws Exception {
        Host.shown(files);
        PairedApiFilesScreen.row(files.getWindow().getDecorView(), name).performClick();
        Host.idle();
        List<String> details = Host.shown(files);
        // the header: the file's company, type and account, and creation date
        assertTrue(details.toString(), details.contains(name.equals(VIR) ? "REM-1512-01" : "REM-1612-01") && details.contains("DURAND SARL")
                && details.contains("Virement - FR9330003000502222222222222") && details.contains(name.equals(VIR) ? "15/12/2026" : "16/12/2026"));
        Host.view(files, accept ? "btn_valider_fichier" : "btn_refuser_fichier").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(files.getResources().getIdentifier("btn_valider_fichier_popup", "id", files.getPackageName())).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(accept ? "Flux validé" : "Flux refusé", ShadowToast.getTextOfLatestToast());
    }

    /** The files screen again, from its drawer (a fresh sync and list). */
    private static Activity reopen(Activity files) throws Exception {
        NavigationView nav = (NavigationView) Host.view(files, "nav_fichiers_view");
        nav.getMenu().performIdentifierAction(files.getResources().getIdentifier("nav_files", "id", files.getPackageName()), 0);
        return Host.open(Host.nextStarted());
    }

    @Test
    public void serverFilesAreShownAcceptedAndRefusedAndTheNextSyncShowsIt() throws Exception {
        Activity main = Host.home("WXYZ6789", "1397");
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        Host.networkUp();
        // the home screen's files sync (WorkerFlux) brings the files the server holds
        assertTrue(LocalServer.events().toString(), Host.await(() -> LocalServer.events().stream().filter(e -> e.endsWith("tss type 6 from SEM0002")).count() >= 2));
        // the home screen's files item opens the TSS files screen for an association that isn't in API mode
        Activity files = PairedSyncTest.drawer(main, "nav_main_view", "nav_files");
        assertTrue(files.getClass().getName(), files instanceof FichierActivity);
        assertTrue(Host.texts(files).toString(), Host.await(() -> Host.texts(files).contains("Fichiers à valider (2)")));
        List<String> texts = Host.shown(files);
        assertTrue(texts.toString(), texts.contains("DURAND SARL") && texts.contains("2 fichier(s)") && texts.contains(VIR) && texts.contains(FOURNITURES));
        // one is accepted, the other refused
        String first = VIR, other = FOURNITURES;

        decide(files, first, true);
        assertTrue(LocalServer.events().toString(), Host.await(() -> "ACCEPTED".equals(LocalServer.fileAction(hash(first)))));
        // the next sync (the files screen again) shows it decided, in the history
        Activity again = reopen(files);
        Host.view(again, "btn_historique").performClick();
        assertTrue(Host.texts(again).toString(), Host.await(() -> Host.shown(again).contains("Historique (1)") && Host.texts(again).contains(first)));
        Host.view(again, "btn_fichier").performClick();
        assertTrue(Host.texts(again).toString(), Host.await(() -> Host.shown(again).contains("Fichiers à valider (1)") && Host.texts(again).contains(other)));
        decide(again, other, false);
        assertTrue(LocalServer.events().toString(), Host.await(() -> "REFUSED".equals(LocalServer.fileAction(hash(other)))));
        Activity last = reopen(again);
        Host.view(last, "btn_historique").performClick();
        assertTrue(Host.texts(last).toString(), Host.await(() -> Host.shown(last).contains("Historique (2)")));
    }
}
