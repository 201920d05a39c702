/*
 * Waits for the home screen's WORKER_PUBLICITES unique work to finish, and expects it to succeed.
 * It then opens MainActivity and looks for the bank's phone number among its texts. Finally it
 * queries the bank image table through BankImageStore for a row with a PNG for bank code 10907.
 */
package com.galneto.lib.workers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;
import support.BankImageStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home screen fetches the bank's contact, ads and images (TSS types 11 and 10, demo). */
@RunWith(AppRunner.class)
public class WorkerPublicitesImagesBanquesTest {
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void contactAndBankImagesAreStoredAndShown() throws Exception {
        Host.startServer();
        Application app = RuntimeEnvironment.getApplication();
        Host.home("1234", "1397");
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WORKER_PUBLICITES").get();
        // Polls at most 200 × 100 ms = 20 s and looks only at the first WorkInfo of the unique
        // work. Host.idle runs the main looper's pending work between reads.
        for (int i = 0; i < 200 && !infos.get(0).getState().isFinished(); i++) {
            Thread.sleep(100);
            Host.idle();
            infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WORKER_PUBLICITES").get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, infos.get(0).getState());

        // A new MainActivity is opened only after the work has succeeded, so its texts are those
        // shown once the work has ended.
        Activity main = Host.open(new Intent(app, com.galneto.semv2.MainActivity.class));
        assertTrue(Host.texts(main).toString(), Host.texts(main).contains("01 23 45 67 89"));
        BankImageStore store = new BankImageStore(app, BankImageStore.DATABASE_VERSION);
        try (Cursor c = store.helper.getReadableDatabase().rawQuery("SELECT NOM_BANQUE FROM IMAGE_BANQUE WHERE CODE_BANQUE = 10907 AND IMG_PNG IS NOT NULL", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Banque Populaire Exemple", c.getString(0));
        } finally {
            // Closed in finally, so the store is released even when an assertion on the cursor
            // fails.
            store.close();
        }
    }
}
