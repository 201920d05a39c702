package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * The older Sepamail request screen (DemandeSepamailActivity), which nothing in the app starts: opened
 * by an explicit intent with a paired payee's extras, as the system opens a screen of the app, it
 * sends its request through WorkerSMD and shows that the server took it.
 */
@RunWith(AppRunner.class)
public class PairedSepamailRequestTest {
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        return condition.getAsBoolean();
    }

    /** Home, once the payee sync and the Sepamail accounts' sync have run. */
    private static Activity home() throws Exception {
        Host.startServer();
        Activity main = Host.home("ABCD2345", "1397");
        while (Host.nextStarted() != null) {
            // what the home screen started on its own
        }
        Host.networkUp();
        for (String name : new String[] {"WORKER_BENEF", "WORKER_SMD"}) {
            assertTrue(name, await(() -> {
                try {
                    List<WorkInfo> infos = WorkManager.getInstance(main).getWorkInfosForUniqueWork(name).get();
                    return !infos.isEmpty() && infos.get(0).getState() == WorkInfo.State.SUCCEEDED;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
        return main;
    }

    private static long requests() {
        return LocalServer.events().stream().filter(e -> e.contains(" sepamail request ")).count();
    }

    @Test
    public void olderRequestScreenOpenedWithAPayeeSendsItsRequest() throws Exception {
        Activity main = home();
        Intent intent = new Intent().setClassName(main, DemandeSepamailActivity.class.getName()).putExtra("idBenef", 304).putExtra("idSem", "SEM0001");
        Activity screen = Host.open(intent);
        layout(screen);
        assertTrue(Host.texts(screen).toString(), Host.texts(screen).contains("STUDIO NOVA"));
        Host.view(screen, "btn_Verifier_Sepamail").performClick();
        assertTrue(LocalServer.events().toString(), await(() -> requests() == 1));
        assertTrue(await(() -> Host.texts(screen).contains("La demande a été envoyée")));
    }

    /** A tall window (after what is due has run, which lays the window out at the display's size). */
    private static void layout(Activity a) {
        Host.idle();
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
    }
}
