package com.galneto.semv2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What the tests of the API payment files share (PairedApiFile*Test, one job each, each class in its
 * own JVM): the paired association (API mode) at home, the tabbed files screen that the home
 * screen's drawer opens, its pages and rows, a file's details and a decision on them.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "h1200dp") // a tall screen: the pager's pages show every row
public abstract class PairedApiFilesScreen {

    @Before
    public void server() {
        Host.startServer();
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    static List<String> shown(Activity activity) {
        List<String> texts = new java.util.ArrayList<>();
        // amounts are grouped with a no-break space
        for (String t : Host.shown(activity)) texts.add(t.replace('\u00a0', ' ').replace('\u202f', ' '));
        return texts;
    }

    /** Waits for the screen to show all these texts. */
    static void awaitShown(Activity activity, String... texts) throws InterruptedException {
        Host.await(() -> shown(activity).containsAll(java.util.Arrays.asList(texts)));
        assertTrue(shown(activity).toString(), shown(activity).containsAll(java.util.Arrays.asList(texts)));
    }

    /** Home, the files sync done, then the drawer's files item: the tabbed files screen. */
    static Activity files() throws Exception {
        Activity main = Host.home("ABCD2345", "1397");
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        Host.networkUp();
        NavigationView nav = (NavigationView) Host.view(main, "nav_main_view");
        nav.getMenu().performIdentifierAction(main.getResources().getIdentifier("nav_files", "id", main.getPackageName()), 0);
        return Host.open(Host.nextStarted());
    }

    /** The API rows show their creation date: VIR_FOURNISSEURS_1212 (501) the 12th, SALAIRES_DECEMBRE (502) the 14th. */
    static final String VIR = "12/12/2026", SALAIRES = "14/12/2026";
    static final String VIR_HASH = "8F14E45FCEEA167A5A36DEDD4BEA2543", SALAIRES_HASH = "C9F0F895FB98AB9159F51FD0297E236D";

    /** The file row showing this text: its card. */
    static View row(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (v.getParent() instanceof View && !(v.getId() != View.NO_ID && "ll_card_fichier".equals(v.getResources().getResourceEntryName(v.getId())))) {
                v = (View) v.getParent();
            }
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

    /** One page of the pager (f0 files, f1 history, f2 details): the pages reuse ids. */
    static View page(Activity files, String tag) {
        return ((TabbedFichierActivity) files).getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    static View page(Activity files, String tag, String name) {
        return page(files, tag).findViewById(files.getResources().getIdentifier(name, "id", files.getPackageName()));
    }

    /** Opens a file's details from the files page: its remittance and operations, from the server. */
    static void details(Activity files, String date, String remise, String operant) throws Exception {
        // the files page's row (the page may still be replaced by the sync's reload)
        assertTrue(shown(files).toString(), Host.await(() -> shown(files) != null && row(page(files, "f0"), date) != null));
        row(page(files, "f0"), date).performClick();
        assertEquals(2, TabbedFichierActivity.viewPager.getCurrentItem());
        awaitShown(files, remise, operant);
    }

    /** Accepts (or refuses) the file shown on the details page, confirmed on the popup. */
    static void decide(Activity files, boolean accept) throws Exception {
        page(files, "f2", accept ? "btn_valider_fichier" : "btn_refuser_fichier").performClick();
        ShadowDialog.getLatestDialog().findViewById(files.getResources().getIdentifier("btn_valider_fichier_popup", "id", files.getPackageName())).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(accept ? "Flux validé" : "Flux refusé", ShadowToast.getTextOfLatestToast());
    }
}
