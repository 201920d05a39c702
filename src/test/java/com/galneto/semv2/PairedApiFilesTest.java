package com.galneto.semv2;

import android.app.Activity;
import android.view.View;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * The API payment files of the paired association (API mode), on the tabbed files screen that the
 * home screen's drawer opens: the files to validate, a file's details, validation and refusal of one
 * file and of several selected, and the history.
 */
@RunWith(AppRunner.class)
public class PairedApiFilesTest {

    @Before
    public void server() {
        Host.startServer();
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        return condition.getAsBoolean();
    }

    private static List<String> shown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels, h = 4 * activity.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, decor.getMeasuredHeight());
        Host.idle();
        List<String> texts = new java.util.ArrayList<>();
        // amounts are grouped with a no-break space
        for (String t : Host.texts(activity)) texts.add(t.replace('\u00a0', ' ').replace('\u202f', ' '));
        return texts;
    }

    /** Home, the files sync done, then the drawer's files item: the tabbed files screen. */
    private static Activity files() throws Exception {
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
    private static final String VIR = "12/12/2026", SALAIRES = "14/12/2026";

    @Test
    public void apiFilesToValidateAreListed() throws Exception {
        Activity files = files();
        assertTrue(files.getClass().getName(), files instanceof TabbedFichierActivity);
        assertTrue(Host.texts(files).toString(), await(() -> shown(files).contains(VIR)));
        List<String> texts = shown(files);
        assertTrue(texts.toString(), texts.contains("ACME SAS") && texts.contains(SALAIRES) && texts.contains("1 980,40 €") && texts.contains("6 430,00 €"));
    }
}
