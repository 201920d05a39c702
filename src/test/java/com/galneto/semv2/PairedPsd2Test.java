package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.SearchView;

import com.galneto.lib.workers.WorkerReleveTest;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A new PSD2 connection for the paired association (code ABCD2345): the server's banks on the "add a bank" screen and
 * their search, the bank's consent page, its redirect handed back to the app as the browser does, the accounts picked
 * and the trusted payees added, as the server then holds them.
 */
@RunWith(AppRunner.class)
public class PairedPsd2Test {
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /** The clickable row (or the view itself) that shows this text. */
    static View row(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** On the setup step's card of this account (or payee): switched on, and the company chosen in its popup. */
    static void pick(Activity setup, String name, String company) {
        Host.shown(setup);
        View card = row(setup.getWindow().getDecorView(), name);
        while (card.findViewById(setup.getResources().getIdentifier("dsp2_ischoisi", "id", setup.getPackageName())) == null) card = (View) card.getParent();
        card.findViewById(setup.getResources().getIdentifier("dsp2_ischoisi", "id", setup.getPackageName())).performClick();
        card.findViewById(setup.getResources().getIdentifier("btn_choix_societe", "id", setup.getPackageName())).performClick();
        Host.idle();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView list = popup.getContentView().findViewById(setup.getResources().getIdentifier("listSoc", "id", setup.getPackageName()));
        for (int i = 0; i < list.getCount(); i++) {
            if (company.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        }
        Host.idle();
    }

    @Test
    public void aNewBankConnectionAddsItsAccountsAndTrustedPayees() throws Exception {
        Host.startServer();
        Activity main = Host.home("ABCD2345", "1397");
        Host.networkUp();
        // the statement sync also brings the banks the server offers for a new connection
        assertNotNull("no statement synced", WorkerReleveTest.awaitCachedAccounts());
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        Host.view(main, "bt_ajout_banque").performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Activity banks = Host.open(Host.nextStarted());
        List<String> groups = Host.shown(banks);
        assertTrue(groups.toString(), groups.contains("Caisse d'Epargne") && groups.contains("Crédit Agricole"));
        ((SearchView) Host.view(banks, "searchBanque")).setQuery("agricole", true);
        List<String> found = Host.shown(banks);
        assertTrue(found.toString(), found.contains("Crédit Agricole Centre-Est (11315)") && !found.contains("Caisse d'Epargne"));
        row(banks.getWindow().getDecorView(), "Crédit Agricole Centre-Est (11315)").performClick();
        Host.open(Host.nextStarted());

        // the bank's consent page, opened in the browser, sends its code back to the app's callback address
        Intent browser = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getData().toString()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE);
        callback.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(callback, 0).activityInfo.getComponentName());
        Host.open(callback);
        Activity setup = Host.open(Host.awaitStarted());
        // an account not yet attached to a company asks for one
        List<String> accounts = Host.shown(setup);
        assertTrue(accounts.toString(), accounts.contains("FR7111315000015555555555555") && accounts.contains("Choisir une société"));

        pick(setup, "Compte pro CA", "ACME SAS");
        Host.view(setup, "button_continuerSoc").performClick();
        assertTrue(LocalServer.events().toString(), Host.await(() -> LocalServer.events().stream().anyMatch(e -> e.contains("psd2 account") && e.endsWith("Compte pro CA of ACME SAS added for SEM0001"))));
        // the next step: the bank's trusted payees
        assertTrue(Host.await(() -> Host.texts(setup).contains("IMPRIMERIE VIDAL")));
        pick(setup, "IMPRIMERIE VIDAL", "ACME SAS");
        Host.view(setup, "button_continuerBenef").performClick();
        assertTrue(LocalServer.events().toString(), Host.await(() -> LocalServer.events().stream().anyMatch(e -> e.endsWith("IMPRIMERIE VIDAL of ACME SAS added for SEM0001"))));
        Intent home = Host.awaitStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // the home screen says that the payee was created
        Host.open(home);
        assertEquals("1 bénéficiaire créé", ShadowToast.getTextOfLatestToast());
    }
}
