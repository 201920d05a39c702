package com.galneto.semv2.activities;

import android.app.Activity;
import android.widget.CompoundButton;

import com.galneto.semv2.SettingActivityTest;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/** Settings > account choice: the number of accounts shown is kept for the next visit. */
@RunWith(AppRunner.class)
public class SettingComptesActivityTest {

    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    @Test
    public void accountCountIsKept() throws Exception {
        Activity settings = SettingActivityTest.settings();
        Activity choice = SettingActivityTest.row(settings, "ll_choix_compte");
        Host.view(choice, "rb_quinze").performClick();
        choice.finish();
        Activity again = SettingActivityTest.row(settings, "ll_choix_compte");
        assertTrue(((CompoundButton) Host.view(again, "rb_quinze")).isChecked());
    }
}
