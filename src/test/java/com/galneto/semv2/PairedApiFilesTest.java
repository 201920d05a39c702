package com.galneto.semv2;

import android.app.Activity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * The home screen's files item opens the API files screen (TabbedFichierActivity) for the paired
 * association, in API mode: the files the server has to validate (REST /transmission/GetFichiersAValider).
 */
public class PairedApiFilesTest extends PairedApiFilesScreen {
    @Test
    public void apiFilesToValidateAreListed() throws Exception {
        Activity files = files();
        assertTrue(files.getClass().getName(), files instanceof TabbedFichierActivity);
        awaitShown(files, "ACME SAS", VIR, "1 980,40 €", SALAIRES, "6 430,00 €");
    }
}
