package com.galneto.semv2;

import android.app.Activity;

import org.junit.Test;

/** A file of the API files screen opened: its details from the server (its remittance and operations). */
public class PairedApiFileDetailsTest extends PairedApiFilesScreen {
    @Test
    public void aFilesDetailsAreShown() throws Exception {
        Activity files = files();
        details(files, SALAIRES, "REM-1412-01", "LEROY ANNE");
        awaitShown(files, "3 opération(s)", "DUPONT JEAN", "PETIT MARC");
    }
}
