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

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The accounts pager from the drawer's "Comptes": once the demo statement is synced, the account's
 * page shows the synced account (title, balance) and lists its entries; the search field finds an entry by a word
 * of its label, and shows none for a word that matches none.
 */
@RunWith(AppRunner.class)
public class ViewPagerComptesEcrituresActivityTest {
    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    @Test
    public void accountPageListsAndFindsItsEntries() throws Exception {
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

        // the top bar's actions, from the left: back, search and menu
        List<SemanticsNode> buttons = new ArrayList<>();
        for (SemanticsNode n : nodes(pager, SemanticsActions.INSTANCE.getOnClick())) if (n.getBoundsInRoot().getBottom() <= 64) buttons.add(n);
        buttons.sort((a, b) -> Float.compare(a.getBoundsInRoot().getLeft(), b.getBoundsInRoot().getLeft()));
        ((Function0<?>) ((AccessibilityAction<?>) buttons.get(1).getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction()).invoke();
        assertTrue(search(pager, "monstra").contains("VIR DEMONSTRATION"));
        List<String> none = search(pager, "loyer");
        assertTrue(none.toString(), none.contains("Aucune écriture trouvée.") && !none.contains("VIR DEMONSTRATION"));
    }

    /** Types the word in the search field, then the texts once the search has run. */
    @SuppressWarnings("unchecked")
    private static List<String> search(Activity pager, String word) throws InterruptedException {
        frames();
        SemanticsNode field = nodes(pager, SemanticsActions.INSTANCE.getSetText()).get(0);
        ((Function1<AnnotatedString, ?>) ((AccessibilityAction<?>) field.getConfig().get(SemanticsActions.INSTANCE.getSetText())).getAction())
                .invoke(new AnnotatedString(word, Collections.emptyList(), Collections.emptyList()));
        frames();
        return Host.texts(pager);
    }

    /** Two seconds of frames, with the work they start on other threads. */
    private static void frames() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** The Compose nodes of the screen that have the given action, in screen order. */
    private static List<SemanticsNode> nodes(Activity activity, SemanticsPropertyKey<?> action) {
        List<SemanticsNode> out = new ArrayList<>();
        Host.texts(activity);
        View content = activity.findViewById(android.R.id.content);
        List<View> views = new ArrayList<>(Collections.singletonList(content));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof ViewRootForTest) add(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), action, out);
            if (v instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) views.add(((ViewGroup) v).getChildAt(c));
        }
        return out;
    }

    private static void add(SemanticsNode node, SemanticsPropertyKey<?> action, List<SemanticsNode> out) {
        if (node.getConfig().contains(action)) out.add(node);
        for (SemanticsNode child : node.getChildren()) add(child, action, out);
    }
}
