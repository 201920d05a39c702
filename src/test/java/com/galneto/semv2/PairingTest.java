/*
 * Pairs the app with the local server through the pairing screen. One test sends a code the server
 * rejects, then checks the server's text in the toast and that no next screen starts. The other
 * pairs a first suite through Host.home and adds a second from the Settings pairings list. It
 * checks that both the server and General see two associations, then deletes the second row
 * through its confirmation popup. The pair helper is shared with PairedTssTest.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.General;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Pairing with the local server: a code it doesn't know; a second pairing added from Settings, then removed there. */
@RunWith(AppRunner.class)
public class PairingTest {

    /**
     * Starts the server before every test, since both the launcher's pairing screen and Host.home
     * send codes to its URL.
     */
    @Before
    public void server() {
        Host.startServer();
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /** Types the code on the pairing screen and sends it; returns the toast it ends with (up to 20 s). */
    static String pair(Activity pairing, String code) throws InterruptedException {
        // awaitToast waits only while there is no toast at all, so resetting first keeps it from
        // returning a toast from an earlier step.
        ShadowToast.reset();
        ((EditText) Host.view(pairing, "et_code_appairage")).setText(code);
        Host.view(pairing, "btn_add_appairage").performClick();
        // The result is null when no toast comes within about 20 s.
        return SettingActivityTest.awaitToast();
    }

    @Test
    public void unknownCodeIsRefusedWithTheServersText() throws Exception {
        // Creating the launcher makes it start the pairing screen, which awaitStarted then picks
        // up.
        Host.launcher().setup();
        Activity pairing = Host.open(Host.awaitStarted());
        assertEquals("Code d'activation inconnu ou expiré", pair(pairing, "QRST2345"));
        // A refused code starts no further screen, so the user stays on pairing.
        assertNull(Host.nextStarted());
    }

    @Test
    public void secondPairingAddedFromSettingsThenRemoved() throws Exception {
        // Host.home with ABCD2345 creates the first association, SEM0001, which is the one
        // expected to remain at the end.
        Activity settings = PairedSyncTest.drawer(Host.home("ABCD2345", "1397"), "nav_main_view", "nav_setting");
        Activity list = SettingActivityTest.row(settings, "ll_assos");
        Host.view(list, "btnAjouterAssociation").performClick();
        Activity pairing = Host.open(Host.nextStarted());
        assertEquals("Association correctement créée", pair(pairing, "WXYZ6789"));
        // A successful pairing from Settings returns to the settings screen.
        assertEquals(SettingActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(LocalServer.isPaired("SEM0002"));
        assertEquals(2, General.getAssociations().size());
        // the pairings list shows both: the second one is removed there
        Activity pairings = SettingActivityTest.row(settings, "ll_assos");
        RecyclerView rows = (RecyclerView) Host.view(pairings, "rv_assos");
        // Runs posted work so the list's rows are bound before its texts are read and position 1
        // is looked up.
        Host.idle();
        String texts = Host.texts(pairings).toString();
        assertTrue(texts, texts.contains("SEM0001") && texts.contains("SEM0002"));
        // Adapter position 1 is the second association; the view holder exists only for a row that
        // has been bound.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(id(pairings, "iv_delete")).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(id(pairings, "btn_valider_popup")).performClick();
        // The confirmation toast names the association that was deleted.
        assertEquals("L'association a bien été supprimé : Asso Pulceo Web", ShadowToast.getTextOfLatestToast());
        assertEquals(1, General.getAssociations().size());
        assertEquals("SEM0001", General.getAssociations().get(0).getID_SEM());
    }

    /**
     * Resolves an R.id by name in the app's package; getIdentifier gives 0 when no such id exists.
     */
    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }
}
