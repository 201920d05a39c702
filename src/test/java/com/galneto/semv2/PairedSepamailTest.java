package com.galneto.semv2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.galneto.lib.General;
import com.galneto.lib.activities.SMDActivite;
import com.galneto.pulceomobile.R;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Sepamail checks of the paired association's payees (REST API): the request sent from a payee's
 * details, given an id by the server and polled until the server's result (from its directory) is
 * shown, then in the payee's details after the next sync; a SIREN that the form's check refuses is
 * not sent.
 */
@RunWith(AppRunner.class)
public class PairedSepamailTest {
    @After
    public void stopServer() {
        LocalServer.stop();
        General.ListeBeneficiaires = new ArrayList<>();
        General.comptesSMD = new ArrayList<>();
    }

    /** Home, once the payee sync and the Sepamail accounts' sync have run. */
    static Activity home() throws Exception {
        Host.startServer();
        Activity main = Host.home("ABCD2345", "1397");
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        Host.networkUp();
        for (String name : new String[] {"WORKER_BENEF", "WORKER_SMD"}) {
            assertTrue(name, Host.await(300, 20, () -> {
                try {
                    List<WorkInfo> infos = WorkManager.getInstance(main).getWorkInfosForUniqueWork(name).get();
                    return !infos.isEmpty() && infos.get(0).getState() == WorkInfo.State.SUCCEEDED;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
        // the Sepamail accounts that the forms offer (a sync empties the list before filling it again)
        assertTrue(Host.await(() -> !General.comptesSMD.isEmpty()));
        return main;
    }

    private static Activity payees(Activity main) throws Exception {
        NavigationView nav = (NavigationView) Host.view(main, "nav_main_view");
        nav.getMenu().performIdentifierAction(R.id.nav_benef, 0);
        return Host.open(Host.nextStarted());
    }

    /** A payee's details, and their "Vérifier Sepamail": the form it opens. */
    private static ActivityController<SMDActivite> check(Activity benefs, String name) throws Exception {
        Host.layoutTall(benefs);
        View card = Host.find(Host.view(benefs, "listview_benefs_header"), name);
        while (card.getId() != R.id.ll_card_benef) card = (View) card.getParent();
        card.performClick();
        Host.layoutTall(benefs);
        Host.view(benefs, "btn_Verifier_Sepamail").performClick();
        Intent form = Host.nextStarted();
        assertEquals(SMDActivite.class.getName(), form.getComponent().getClassName());
        ActivityController<SMDActivite> activity = Robolectric.buildActivity(SMDActivite.class, form).setup();
        Host.layoutTall(activity.get());
        return activity;
    }

    private static int syncs(Activity a) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(a).getWorkInfosForUniqueWork("WORKER_BENEF").get();
        return infos.stream().allMatch(w -> w.getState().isFinished()) ? infos.size() : -1;
    }

    static long requests() {
        return LocalServer.events().stream().filter(e -> e.contains(" sepamail request ")).count();
    }

    @Test
    public void payeeCheckIsSentPolledAndShowsTheServersResult() throws Exception {
        Activity main = home();
        Activity benefs = payees(main);
        // turning the phone builds the form again, for the same payee
        Activity refused = check(benefs, "PAPETERIE MOREAU").recreate().get();
        Host.layoutTall(refused);
        List<String> texts = Host.texts(refused);
        assertTrue(texts.toString(), texts.contains("512345678"));
        click(refused, "Envoyer");
        Host.layoutTall(refused);
        assertTrue(Host.texts(refused).toString(), Host.texts(refused).contains("Le SIREN renseigné est invalide"));
        assertEquals(0, requests());

        benefs.onBackPressed();
        ActivityController<SMDActivite> controller = check(benefs, "STUDIO NOVA");
        Activity form = controller.get();
        assertTrue(Host.texts(form).toString(), Host.texts(form).contains("552100554"));
        click(form, "Envoyer");
        assertTrue(LocalServer.events().toString(), Host.await(300, 20, () -> requests() == 1));
        assertTrue(Host.await(300, 20, () -> texts(ShadowDialog.getLatestDialog()).contains("Traitement terminé")));
        List<String> result = texts(ShadowDialog.getLatestDialog());
        assertTrue(result.toString(), result.contains("Coordonnées vérifiées") && result.contains("Score : 400"));

        // back from the form, which ends it: the payees sync again, and the payee's details show the check
        int before = syncs(benefs);
        form.onBackPressed();
        controller.pause().stop().destroy();
        assertTrue(Host.await(300, 20, () -> {
            try {
                return syncs(benefs) > before;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        while (Host.nextStarted() != null) {
            // what was asked for meanwhile
        }
        Activity again = payees(main);
        Host.layoutTall(again);
        View card = Host.find(Host.view(again, "listview_benefs_header"), "STUDIO NOVA");
        while (card.getId() != R.id.ll_card_benef) card = (View) card.getParent();
        card.performClick();
        Host.layoutTall(again);
        List<String> details = Host.texts(again);
        assertTrue(details.toString(), details.contains("Coordonnées vérifiées") && details.contains("400"));
    }

    private static void click(Activity a, String text) {
        View v = Host.find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        Host.idle();
    }

    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        if (dialog != null) collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString().trim());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

}
