package com.galneto.semv2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.galneto.lib.workers.WorkerReleveTest;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The paired account's entries page from the API (GET /Ecritures, five entries a page on the local server): the
 * next page (its @odata.nextLink) loads when the list is scrolled to its end, and a search goes to the server
 * ($filter) and shows the entries it answers; the "A venir" switch brings the upcoming ones.
 */
@RunWith(AppRunner.class)
public class PairedApiStatementsTest {
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /** The Compose screen's semantics nodes, in order. */
    static List<SemanticsNode> nodes(View v, List<SemanticsNode> out) {
        if (v instanceof ViewRootForTest) {
            ((ViewRootForTest) v).measureAndLayoutForTest();
            collect(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) nodes(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static void collect(SemanticsNode n, List<SemanticsNode> out) {
        out.add(n);
        for (SemanticsNode c : n.getChildren()) collect(c, out);
    }

    @Test
    public void theNextPageLoadsOnScrollingAndASearchIsAnsweredByTheServer() throws Exception {
        Host.startServer();
        Activity main = Host.home("ABCD2345", "1397");
        Host.networkUp();
        assertNotNull("no statement synced", WorkerReleveTest.awaitCachedAccounts());
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        Activity comptes = PairedSyncTest.drawer(main, "nav_main_view", "nav_comptes");
        String entries = PairedSyncTest.texts(comptes, 60);
        assertTrue(entries, entries.contains("VIR SEPA CLIENT LEROY") && !entries.contains("PRLV EDF ENTREPRISES"));

        // the search button of the top bar (after the back arrow), then a text typed in its field
        List<SemanticsNode> buttons = new ArrayList<>();
        for (SemanticsNode n : nodes(comptes.getWindow().getDecorView(), new ArrayList<>())) {
            if ("Button".equals(String.valueOf(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getRole(), () -> null)))) buttons.add(n);
        }
        buttons.get(buttons.size() - 2).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        PairedSyncTest.texts(comptes, 5);
        type(comptes, "EDF");
        String found = PairedSyncTest.texts(comptes, 40);
        assertTrue(found, found.contains("PRLV EDF ENTREPRISES, PR011201") && !found.contains("VIR SEPA CLIENT LEROY"));
        assertTrue(LocalServer.events().toString().contains("api /ecritures SEM0001 idCompte=101&$filter=contains(Reference,%27EDF%27)"));
        type(comptes, "");
        PairedSyncTest.texts(comptes, 20);

        // scrolled to the end of the list, the next page is asked for (its nextLink), and its entries come below
        scroll(comptes, 5000f);
        assertTrue(LocalServer.events().toString().contains("api /ecritures SEM0001 idCompte=101&withPrev=false&$count=true&$orderby=DateOp%20desc&$skip=5"));
        scroll(comptes, 5000f);
        String more = PairedSyncTest.texts(comptes, 0);
        assertTrue(more, more.contains("PRLV EDF ENTREPRISES, PR011201, -312,47 €, 2026-11-28T00:00:00, VIR SEPA CLIENT DUPONT"));

        // the "A venir" switch, at the top of the list: the entries again with the upcoming ones
        scroll(comptes, -5000f);
        for (SemanticsNode n : nodes(comptes.getWindow().getDecorView(), new ArrayList<>())) {
            if (n.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        }
        // the main thread runs on while they load, as a device's does (the screen redraws when the loading ends)
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        String upcoming = PairedSyncTest.texts(comptes, 10);
        assertTrue(upcoming, upcoming.contains("PRLV URSSAF"));
    }

    static void scroll(Activity activity, float by) throws InterruptedException {
        for (SemanticsNode n : nodes(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (n.getConfig().contains(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange())) {
                n.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, by);
            }
        }
        PairedSyncTest.texts(activity, 40);
    }

    static void type(Activity activity, String text) {
        for (SemanticsNode n : nodes(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                n.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
            }
        }
    }
}
