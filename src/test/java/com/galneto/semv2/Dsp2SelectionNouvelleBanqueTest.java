package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's "add a bank" button opens the bank choice, whose back arrow returns home. */
@RunWith(AppRunner.class)
public class Dsp2SelectionNouvelleBanqueTest {

    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    @Test
    public void addBankOpensTheBankChoiceAndBackReturnsHome() throws Exception {
        Host.startServer();
        Activity main = Host.home("1234", "1397");
        Host.view(main, "bt_ajout_banque").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent next = Host.nextStarted();
        assertEquals(Dsp2SelectionNouvelleBanque.class.getName(), next.getComponent().getClassName());

        Activity banks = Host.open(next);
        Host.view(banks, "searchBanque");
        Toolbar toolbar = (Toolbar) Host.view(banks, "toolbar_new_dsp2");
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
