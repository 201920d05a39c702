package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.galneto.lib.workers.WorkerReleveTest;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import kotlin.jvm.functions.Function0;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The paired association's PSD2 account whose consent has expired (account 103 of the local server): from the home
 * screen's account list to its page, whose "Expiré" button opens the bank's renewal page; the page's redirect with its
 * code renews the consent on the server and the app goes back home.
 */
@RunWith(AppRunner.class)
public class PairedPsd2RenewTest {
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /** The Compose node with a click action whose own or children's text is this. */
    static SemanticsNode clickable(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            for (SemanticsNode child : node.getChildren()) {
                if (child.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                        && child.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child, text);
            if (found != null) return found;
        }
        return null;
    }

    static SemanticsNode clickable(android.view.View v, String text) {
        if (v instanceof ViewRootForTest) {
            SemanticsNode found = clickable(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (found != null) return found;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                SemanticsNode found = clickable(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anExpiredConsentIsRenewedFromItsAccountPage() throws Exception {
        Host.startServer();
        Activity main = Host.home("ABCD2345", "1397");
        Host.networkUp();
        assertNotNull("no statement synced", WorkerReleveTest.awaitCachedAccounts());
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        List<String> home = Host.shown(main);
        assertTrue(home.toString(), home.contains("Compte autre banque (DSP2..."));
        PairedPsd2Test.row(main.getWindow().getDecorView(), "Compte autre banque (DSP2...").performClick();
        Activity pager = Host.open(Host.nextStarted());
        SemanticsNode expired = null;
        for (int i = 0; i < 100 && expired == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Host.texts(pager);
            expired = clickable(pager.getWindow().getDecorView(), "Expiré");
        }
        assertNotNull(Host.texts(pager).toString(), expired);
        assertTrue(Host.texts(pager).contains("COMPTE AUTRE BANQUE (DSP2)"));
        ((Function0<?>) ((AccessibilityAction<?>) expired.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction()).invoke();
        Intent renew = Host.awaitStarted();
        assertEquals(Dsp2RenewActivity.class.getName(), renew.getComponent().getClassName());
        Activity renewal = Host.open(renew);
        // the same page is also handed to the browser
        assertEquals(Intent.ACTION_VIEW, Host.nextStarted().getAction());

        // the page loaded in the screen's web view: the bank's consent page answers with a redirect carrying the code
        WebView web = (WebView) Host.view(renewal, "dsp2renew");
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        Uri redirect = Uri.parse(page.getHeaderField("Location"));
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Host.redirect(redirect));
        assertTrue(handled);
        assertTrue(LocalServer.events().toString(), Host.await(() -> LocalServer.events().stream().anyMatch(e -> e.endsWith("psd2 consent renewed for account 103"))));
        // then back home, 300 ms later
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            next = shadowOf(renewal).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
