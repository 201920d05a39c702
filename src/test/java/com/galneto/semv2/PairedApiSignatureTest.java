package com.galneto.semv2;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.galneto.semv2.compose.ComposeActivity;
import com.galneto.semv2.compose.ConfirmationAvantSignatureActivity;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A paired file signed in the cloud from the tabbed files screen: in selection mode the user checks the file to
 * sign (SALAIRES_DECEMBRE, cloud certificate) and one without a certificate (VIR_FOURNISSEURS); "Signer et valider"
 * opens ComposeActivity, which with the "Confirmation avant signature" setting on lists the one file it will sign
 * for confirmation and, with it turned off on the settings screen, goes straight on to CloudSignatureActivity.
 */
@RunWith(AppRunner.class)
public class PairedApiSignatureTest {
    private static final String HASH = "C9F0F895FB98AB9159F51FD0297E236D";

    @Before
    public void server() {
        Host.startServer();
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /** The view showing this text (no-break spaces read as spaces), laid out on a tall screen. */
    private static View shown(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels, h = 4 * activity.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, decor.getMeasuredHeight());
        Host.idle();
        return find(decor, text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().replace('\u00a0', ' ').replace('\u202f', ' '))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The files list's row of that date, scrolled to (rows of the API files come after those of the TSS). */
    private static View row(Activity files, String date) {
        StickyListHeadersListView list = (StickyListHeadersListView) Host.view(files, "stickyliste");
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            shown(files, date);
            View row = find(list, date);
            if (row != null) return row;
        }
        return null;
    }

    private static void click(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        Host.idle();
    }

    private static boolean synced(Activity activity) {
        try {
            return WorkManager.getInstance(activity).getWorkInfosForUniqueWork("WORKER_FLUX").get().stream().allMatch(w -> w.getState().isFinished());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Home, drawer's files item, selection mode, both files checked, "Signer et valider": the screen it opens. */
    private static Activity signFromTheFilesScreen(Activity main) throws Exception {
        Host.networkUp();
        Activity files = PairedSyncTest.drawer(main, "nav_main_view", "nav_files");
        assertEquals(TabbedFichierActivity.class, files.getClass());
        // the API rows show their creation date: SALAIRES_DECEMBRE the 14th, VIR_FOURNISSEURS_1212 the 12th; the
        // files syncs ended and their list shown (a later sync would reload the list and leave the selection mode)
        for (int i = 0, settled = 0; i < 150 && settled < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            settled = synced(files) && shown(files, "14/12/2026") != null ? settled + 1 : 0;
        }
        // selection mode (the select-all box shows; the mode is kept in a static across screens)
        for (int i = 0; i < 2 && !Host.view(files, "cbSelectAll").isShown(); i++) Host.view(files, "ivSelectAll").performClick();
        // the rows of the files list (the details page shows the file it last opened)
        click(row(files, "14/12/2026"));
        click(row(files, "12/12/2026"));
        View sign = Host.view(files, "btn_signer_et_valider");
        assertTrue(Host.texts(files).toString(), sign.isShown());
        sign.performClick();
        return Host.open(Host.nextStarted());
    }

    /** The consent page's callback handed to the signing page's WebViewClient: the server signs the file. */
    private static void consentAndSigned(Activity cloud) throws Exception {
        assertEquals(CloudSignatureActivity.class, cloud.getClass());
        WebView web = (WebView) Host.view(cloud, "cscadd");
        HttpURLConnection consent = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        consent.setInstanceFollowRedirects(false);
        Uri callback = Uri.parse(consent.getHeaderField("Location"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Host.redirect(callback));
        for (int i = 0; i < 100 && !cloud.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        String events = LocalServer.events().toString();
        assertTrue(events, events.contains("file " + HASH + " signed by SEM0001") && "ACCEPTED".equals(LocalServer.fileAction(HASH)));
        // the file without a certificate, checked too, is left as it was
        assertEquals("NONE", LocalServer.fileAction("8F14E45FCEEA167A5A36DEDD4BEA2543"));
    }

    @Test
    public void theFileToSignIsConfirmedThenSignedInTheCloud() throws Exception {
        Activity main = Host.home("ABCD2345", "1397");
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        Activity confirm = signFromTheFilesScreen(main);
        assertEquals(ComposeActivity.class, confirm.getClass());
        String texts = Host.texts(confirm).toString().replace('\u00a0', ' ').replace('\u202f', ' ');
        assertTrue(texts, texts.contains("Signature et validation") && texts.contains("Fichiers à signer (1)") && texts.contains("14/12/2026, 6 430,00 €") && !texts.contains("1 980,40 €"));
        click(shown(confirm, "SIGNER ET VALIDER"));
        consentAndSigned(Host.open(Host.awaitStarted()));
    }

    @Test
    public void withTheConfirmationTurnedOffTheSignatureStartsStraightAway() throws Exception {
        Activity main = Host.home("ABCD2345", "1397");
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        Activity settings = PairedSyncTest.drawer(main, "nav_main_view", "nav_setting");
        Host.view(settings, "ll_ConfirmationAvantSignature").performClick();
        Activity setting = Host.open(Host.nextStarted());
        assertEquals(ConfirmationAvantSignatureActivity.class, setting.getClass());
        click(shown(setting, "Activée"));
        assertTrue(Host.texts(setting).toString(), Host.texts(setting).contains("Désactivée"));
        setting.finish();
        settings.finish();
        Activity compose = signFromTheFilesScreen(main);
        assertEquals(ComposeActivity.class, compose.getClass());
        assertTrue(compose.isFinishing());
        consentAndSigned(Host.open(Host.awaitStarted()));
    }
}
