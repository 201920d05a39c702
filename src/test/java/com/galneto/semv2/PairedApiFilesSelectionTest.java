package com.galneto.semv2;

import android.app.Activity;
import android.app.AlertDialog;

import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** Several files selected on the files page and accepted together, in one request, as the server then holds. */
public class PairedApiFilesSelectionTest extends PairedApiFilesScreen {
    @Test
    public void severalSelectedFilesAccepted() throws Exception {
        Activity files = files();
        awaitShown(files, VIR, SALAIRES);
        page(files, "f0", "ivSelectAll").performClick();
        shown(files);
        row(page(files, "f0"), VIR).performClick();
        row(page(files, "f0"), SALAIRES).performClick();
        page(files, "f0", "btn_valider").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(LocalServer.events().toString(), Host.await(() -> "ACCEPTED".equals(LocalServer.fileAction(VIR_HASH)) && "ACCEPTED".equals(LocalServer.fileAction(SALAIRES_HASH))));
        // by the API, not by the TSS decision (type 7) of the same files
        assertTrue(LocalServer.events().toString(), LocalServer.events().stream().noneMatch(e -> e.endsWith("tss type 7 from SEM0001")));
    }
}
