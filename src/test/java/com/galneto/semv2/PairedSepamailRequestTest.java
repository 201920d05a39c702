package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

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

    @Test
    public void olderRequestScreenOpenedWithAPayeeSendsItsRequest() throws Exception {
        Activity main = PairedSepamailTest.home();
        Intent intent = new Intent().setClassName(main, DemandeSepamailActivity.class.getName()).putExtra("idBenef", 304).putExtra("idSem", "SEM0001");
        Activity screen = Host.open(intent);
        Host.layoutTall(screen);
        assertTrue(Host.texts(screen).toString(), Host.texts(screen).contains("STUDIO NOVA"));
        // a company named without its SIREN
        ((android.widget.TextView) Host.view(screen, "txtSiren")).setText("");
        Host.view(screen, "btn_Verifier_Sepamail").performClick();
        assertTrue(LocalServer.events().toString(), Host.await(300, 20, () -> PairedSepamailTest.requests() == 1));
        assertTrue(Host.await(300, 20, () -> Host.texts(screen).contains("La demande a été envoyée")));
    }

}
