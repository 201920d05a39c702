package com.galneto.semv2;

import android.app.Activity;

import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * One file accepted and another refused on their details (ApiFichierValidator: the decision and
 * its authentication packet to /transmission/ValidateFichier), as the server then holds.
 */
public class PairedApiFileDecisionTest extends PairedApiFilesScreen {
    @Test
    public void oneFileAcceptedAndAnotherRefusedOnTheirDetails() throws Exception {
        Activity files = files();
        details(files, VIR, "REM-1212-01", "PAPETERIE MOREAU");
        decide(files, true);
        assertEquals("ACCEPTED", LocalServer.fileAction(VIR_HASH));
        files.onBackPressed();
        assertEquals(0, TabbedFichierActivity.viewPager.getCurrentItem());
        details(files, SALAIRES, "REM-1412-01", "PETIT MARC");
        decide(files, false);
        assertEquals("REFUSED", LocalServer.fileAction(SALAIRES_HASH));
        // no longer offered to sign
        files.onBackPressed();
        assertTrue(shown(files).toString(), Host.await(() -> row(page(files, "f0"), SALAIRES) == null));
        // by the API, not by the TSS decision (type 7) of the same files
        assertTrue(LocalServer.events().toString(), LocalServer.events().stream().noneMatch(e -> e.endsWith("tss type 7 from SEM0001")));
    }
}
