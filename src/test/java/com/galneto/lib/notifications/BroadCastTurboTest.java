package com.galneto.lib.notifications;

import android.app.Application;
import android.content.Intent;

import com.galneto.lib.General;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The older push path: balance alerts queue their association ids, each once. */
@RunWith(AppRunner.class)
public class BroadCastTurboTest {
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void balanceAlertsQueueEachIdOnce() throws Exception {
        Host.startServer();
        Application app = RuntimeEnvironment.getApplication();
        Host.home("1234", "1397");
        for (String ids : new String[] {"SEM0001", "SEM0001;SEM0002"}) {
            app.sendBroadcast(new Intent("com.galneto.lib.notifications.BroadCastTurbo").setPackage(app.getPackageName())
                    .putExtra("message", "Alerte Soldes").putExtra("idsem", ids));
            Host.idle();
        }
        assertEquals("SEM0001;SEM0002", General.getPreferenceString(app, "ID_SEM_ALERTING", ""));
    }
}
