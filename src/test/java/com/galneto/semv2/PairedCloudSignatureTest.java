package com.galneto.semv2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.galneto.lib.classes.Fichier;
import com.galneto.lib.cloudsignature.CloudSignatureService;
import com.galneto.lib.serveurapi.CertificatSignatureApi;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A paired file signed in the cloud from the home screen's files widget: its "Signer et Valider" and the dialog's
 * yes open CloudSignatureActivity, which asks the API for the signing page (CloudSignatureUrlTask) and loads it; the
 * consent page redirects to the localhost callback with its code, which the page's WebViewClient takes and sends
 * with the PKCE verifier (/CloudSignature/SignerFichiers): the server signs the file and, with validation, accepts it.
 * ComposeActivity (the list confirmed before signing, which reads the ConfirmationAvantSignature setting) is started
 * by the files list of TabbedFichierActivity (FichierListFragment's SignatureClickListener): PairedApiSignatureTest.
 */
@RunWith(AppRunner.class)
public class PairedCloudSignatureTest {
    private static final String SALAIRES = "SALAIRES_DECEMBRE.xml", HASH = "C9F0F895FB98AB9159F51FD0297E236D";

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /** The files syncs the server answered (API files to validate). */
    static long syncs() {
        return LocalServer.events().stream().filter(e -> e.contains("api /transmission/getfichiersavalider SEM0001")).count();
    }

    @Test
    public void aFileSignedAndValidatedInTheCloudFromTheHomeScreen() throws Exception {
        Host.startServer();
        Activity main = Host.home("ABCD2345", "1397");
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        Host.networkUp();
        String home = PairedSyncTest.texts(main, 60);
        // the files widget, to the paired file that the server asks to sign
        for (int i = 0; i < 6 && Host.find(main.getWindow().getDecorView(), "Signer et Valider") == null; i++) {
            Host.view(main, "ll_bouton_more_file").performClick();
            home = PairedSyncTest.texts(main, 5);
        }
        View sign = Host.find(main.getWindow().getDecorView(), "Signer et Valider");
        assertTrue(home, sign != null && home.contains("SALAIRES_DECEMBRE.xml, 6 430,00 €, Refuser, Signer et Valider"));
        while (!sign.isClickable()) sign = (View) sign.getParent();
        sign.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Êtes-vous sûr de vouloir signer et valider ce fichier ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the signature screen asks the API for the signing page and loads it with the PKCE challenge
        Activity cloud = Host.open(Host.awaitStarted());
        assertEquals(CloudSignatureActivity.class, cloud.getClass());
        assertTrue(LocalServer.events().toString(), LocalServer.events().toString().contains("api /cloudsignature/geturloauth SEM0001 Constructeur=CERTINOMIS"));
        WebView web = (WebView) Host.view(cloud, "cscadd");
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith(LocalServer.baseUrl() + "/csc/authorize?") && page.contains("&code_challenge_method=S256"));

        // the consent page (as the WebView loads it) sends the user back to the callback with a code
        HttpURLConnection consent = (HttpURLConnection) new URL(page).openConnection();
        consent.setInstanceFollowRedirects(false);
        assertEquals(302, consent.getResponseCode());
        Uri callback = Uri.parse(consent.getHeaderField("Location"));
        ShadowToast.reset();
        long before = syncs();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Host.redirect(callback)));
        for (int i = 0; i < 100 && !cloud.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("Signature terminée", ShadowToast.getTextOfLatestToast());
        String events = LocalServer.events().toString();
        assertTrue(events, events.contains("file " + HASH + " signed by SEM0001") && "ACCEPTED".equals(LocalServer.fileAction(HASH)));
        // the files sync that the signature starts leaves it out of the home screen's files
        for (int i = 0; i < 100 && syncs() == before; i++) Thread.sleep(100);
        StringBuilder files = new StringBuilder(PairedSyncTest.texts(main, 20));
        for (int i = 0; i < 4 && Host.view(main, "ll_bouton_more_file").getVisibility() == View.VISIBLE; i++) {
            Host.view(main, "ll_bouton_more_file").performClick();
            files.append(PairedSyncTest.texts(main, 5));
        }
        assertTrue(files.toString(), syncs() > before && files.indexOf("VIR_FOURNISSEURS_1212.xml") > 0 && files.indexOf(SALAIRES) < 0);
    }

    @Test
    public void filesOfAnotherSuiteAreLeftOutOfTheSignature() throws Exception {
        ArrayList<Fichier> files = new ArrayList<>();
        for (String idSem : new String[] {"SEM0001", "SEM0002", "SEM0001"}) {
            Fichier file = new Fichier();
            file.setID_SEM(idSem);
            file.CertificatSignature = new CertificatSignatureApi();
            file.CertificatSignature.NumeroSerie = "4F2A";
            file.CertificatSignature.AutoriteCertification = "CERTINOMIS";
            file.CertificatSignature.IsCertificatCloud = "true";
            files.add(file);
        }
        ArrayList<Fichier> signed = CloudSignatureService.validateFilesForCloud(files);
        assertEquals(2, signed.size());
        assertTrue(signed.stream().allMatch(f -> f.getID_SEM().equals("SEM0001")));
    }
}
