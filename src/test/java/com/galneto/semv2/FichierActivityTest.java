package com.galneto.semv2;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.galneto.lib.classes.Fichier;
import com.galneto.lib.classes.InfosComplementairesFluxAValider;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The TSS files screen's history details (the screen from the drawer, with the paired association's
 * files: PairedFilesTest).
 */
@RunWith(AppRunner.class)
public class FichierActivityTest {
    @Before
    public void server() {
        Host.startServer();
    }

    @After
    public void stopServer() throws Exception {
        Class.forName("localserver.LocalServer").getMethod("stop").invoke(null);
    }

    /** A history row's signature and sending, from the server's "###" details: a date that doesn't parse still records who. */
    @Test
    public void signatureAndSendingDetailsGoOnTheFile() throws Exception {
        Fichier fichier = new Fichier();
        FichierActivity.applySignatureInfos(fichier, new InfosComplementairesFluxAValider(
                "Sent=true###Sent_By=Claire Martin###Sent_At=2026-12-03T08:30:00###Signed=true###Signed_By=Paul Roux###Signed_At=hier"));
        assertEquals("Claire Martin", fichier.getTransmetteur());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-03 08:30"), fichier.getDateEnvoi());
        assertEquals("Paul Roux", fichier.getSignataire());
        assertNull(fichier.getDateSignature());
    }
}
