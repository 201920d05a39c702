package com.galneto.semv2;

import android.app.Activity;
import android.view.View;

import com.galneto.start.Host;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A file refused, then the history page (REST /HistoriqueTransmission): it shows refused, dated
 * today, beside the file accepted before on the site; a history row opens its details.
 */
public class PairedApiFilesHistoryTest extends PairedApiFilesScreen {
    /** The row's icon of the decision: visible or not. */
    private static boolean icon(View row, String name) {
        return row.findViewById(row.getResources().getIdentifier(name, "id", row.getContext().getPackageName())).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theHistoryShowsTheDecidedFiles() throws Exception {
        Activity files = files();
        details(files, VIR, "REM-1212-01", "PAPETERIE MOREAU");
        decide(files, false);
        files.onBackPressed();
        page(files, "f0", "btn_refuser_fichier").performClick();
        assertEquals(1, TabbedFichierActivity.viewPager.getCurrentItem());
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(new Date());
        // PRLV_ABONNEMENTS (49,90 €) was accepted on the 3rd
        assertTrue(Host.await(() -> row(page(files, "f1"), today) != null && row(page(files, "f1"), "03/12/2026") != null));
        View refused = row(page(files, "f1"), today), accepted = row(page(files, "f1"), "03/12/2026");
        assertTrue(icon(refused, "iv_refuse") && !icon(refused, "iv_valide"));
        assertTrue(icon(accepted, "iv_valide") && !icon(accepted, "iv_refuse"));
        refused.performClick();
        assertEquals(2, TabbedFichierActivity.viewPager.getCurrentItem());
        awaitShown(files, "REM-1212-01", "TRANSPORTS ROUX");
    }
}
