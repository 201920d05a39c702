package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.galneto.lib.workers.WorkerActivationBeneficiaire;
import com.galneto.pulceomobile.R;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The paired association's payees over the REST API: the payee sync lists those to activate by
 * company, one is activated from its details, a selection of several is activated, and a selection
 * holding a payee activated elsewhere meanwhile is refused; the server holds each state and the
 * next sync's list shows it.
 */
@RunWith(AppRunner.class)
public class PairedPayeesTest {
    @Before
    public void server() {
        Host.startServer();
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /** Until a payee sync not seen yet (WORKER_BENEF) has run and every one has ended; the syncs seen now. */
    private static Set<UUID> synced(Activity a, Set<UUID> seen) throws Exception {
        for (int i = 0; i < 400; i++) {
            List<WorkInfo> infos = WorkManager.getInstance(a).getWorkInfosForUniqueWork("WORKER_BENEF").get();
            Set<UUID> ids = new HashSet<>(seen);
            infos.forEach(w -> ids.add(w.getId()));
            if (ids.size() > seen.size() && infos.stream().allMatch(w -> w.getState().isFinished())) return ids;
            Thread.sleep(50);
            Host.idle();
        }
        throw new AssertionError("no payee sync");
    }

    /** Back from the payees screen to the home screen, once the payee sync that it starts has run. */
    private static Activity home(Activity benefs, Set<UUID> seen) throws Exception {
        benefs.onBackPressed();
        Intent home = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Activity main = Host.open(home);
        seen.addAll(synced(main, seen));
        return main;
    }

    /** The payees screen from a drawer, laid out tall so that every row is bound. */
    private static Activity payees(Activity from, String drawer) throws Exception {
        NavigationView nav = (NavigationView) Host.view(from, drawer);
        nav.getMenu().performIdentifierAction(R.id.nav_benef, 0);
        Intent started = Host.nextStarted();
        assertEquals(BeneficiaireActivity.class.getName(), started.getComponent().getClassName());
        Activity benefs = Host.open(started);
        Host.layoutTall(benefs);
        return benefs;
    }

    private static String title(Activity benefs) {
        return ((Toolbar) Host.view(benefs, "toolbar_benefs")).getTitle().toString();
    }

    private static View card(Activity benefs, String name) {
        View v = Host.find(Host.view(benefs, "listview_benefs_header"), name);
        if (v == null) throw new AssertionError(name + " not in " + Host.texts(benefs));
        while (v.getId() != R.id.ll_card_benef) v = (View) v.getParent();
        return v;
    }

    /** Selection mode, the payees checked, and the selection validated. */
    private static void activateSelected(Activity benefs, String... names) {
        Host.view(benefs, "img_list").performClick();
        Host.view(benefs, "img_uncheck_box").performClick();
        Host.layoutTall(benefs);
        for (String name : names) card(benefs, name).performClick();
        Host.view(benefs, "btn_valider_all_benef").performClick();
        Host.idle();
    }

    @Test
    public void payeesAreActivatedOneAndSeveralAndARefusedSelectionChangesNothing() throws Exception {
        Activity main = Host.home("ABCD2345", "1397");
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        Host.networkUp();
        Set<UUID> seen = synced(main, new HashSet<>());
        Activity benefs = payees(main, "nav_main_view");
        assertEquals("4 bénéficiaires à activer", title(benefs));
        List<String> texts = Host.texts(benefs);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("ACME SAS", "PAPETERIE MOREAU", "SERRURERIE VIDAL", "STUDIO NOVA", "VITRERIE BLANC")));
        assertFalse(texts.toString(), texts.contains("TRANSPORTS ROUX"));

        // one, from its details: the app goes back home and syncs the payees again
        card(benefs, "PAPETERIE MOREAU").performClick();
        Host.idle();
        Host.layoutTall(benefs);
        assertTrue(Host.texts(benefs).toString(), Host.texts(benefs).contains("FR7111315000015555555555555"));
        Host.view(benefs, "btn_activer_benef").performClick();
        Intent back = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(LocalServer.events().toString(), Host.await(200, 50, () -> "ACTIVE".equals(LocalServer.payeeState(301))));
        Activity home = Host.open(back);
        seen = synced(home, seen);
        Activity again = payees(home, "nav_main_view");
        assertEquals("3 bénéficiaires à activer", title(again));
        assertFalse(Host.texts(again).contains("PAPETERIE MOREAU"));

        // another user activates STUDIO NOVA meanwhile: a selection holding it is refused as a whole
        LocalServer.setPayeeState(304, "ACTIVE");
        activateSelected(again, "SERRURERIE VIDAL", "STUDIO NOVA");
        finished(again, WorkerActivationBeneficiaire.class.getName());
        assertEquals("A_ACTIVER", LocalServer.payeeState(303));
        Activity list = payees(home(again, seen), "nav_main_view");
        assertEquals("2 bénéficiaires à activer", title(list));
        assertTrue(Host.texts(list).toString(), Host.texts(list).contains("SERRURERIE VIDAL") && !Host.texts(list).contains("STUDIO NOVA"));

        // several selected
        activateSelected(list, "SERRURERIE VIDAL", "VITRERIE BLANC");
        assertTrue(LocalServer.events().toString(), Host.await(200, 50, () -> "ACTIVE".equals(LocalServer.payeeState(303)) && "ACTIVE".equals(LocalServer.payeeState(305))));
        finished(list, WorkerActivationBeneficiaire.class.getName());
        seen = synced(list, seen);
        assertEquals("Aucun bénéficiaire à activer", title(payees(home(list, seen), "nav_main_view")));
    }

    @Test
    public void aSecondSuitesPayeesStayWhenOnlyTheFirstSuitesChange() throws Exception {
        Activity main = Host.home("ABCD2345", "1397");
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        Host.networkUp();
        Set<UUID> seen = synced(main, new HashSet<>());
        Activity settings = PairedSyncTest.drawer(main, "nav_main_view", "nav_setting");
        Host.view(SettingActivityTest.row(settings, "ll_assos"), "btnAjouterAssociation").performClick();
        assertEquals("Association correctement créée", PairingTest.pair(Host.open(Host.nextStarted()), "WXYZ1357"));
        seen = synced(settings, seen);
        // the sync that the pairing queues may run before the new suite is saved: the home screen's is after
        while (Host.nextStarted() != null) {
            // what the pairing started
        }
        seen = synced(Host.open(new Intent(main, MainActivity.class)), seen);
        assertEquals("5 bénéficiaires à activer", title(payees(main, "nav_main_view")));

        // the first suite's payees change on the server; the next sync keeps the second suite's
        LocalServer.setPayeeState(305, "ACTIVE");
        while (Host.nextStarted() != null) {
            // what was started meanwhile
        }
        synced(Host.open(new Intent(main, MainActivity.class)), seen);
        Activity benefs = payees(main, "nav_main_view");
        assertEquals("4 bénéficiaires à activer", title(benefs));
        assertTrue(Host.texts(benefs).toString(), Host.texts(benefs).contains("GARAGE PETIT"));
    }

    /** Until every run of the tagged work has ended. */
    private static void finished(Activity a, String tag) throws Exception {
        for (int i = 0; i < 300; i++) {
            List<WorkInfo> infos = WorkManager.getInstance(a).getWorkInfosByTag(tag).get();
            if (!infos.isEmpty() && infos.stream().allMatch(w -> w.getState().isFinished())) return;
            Thread.sleep(50);
            Host.idle();
        }
        throw new AssertionError("work still running: " + tag);
    }

}
