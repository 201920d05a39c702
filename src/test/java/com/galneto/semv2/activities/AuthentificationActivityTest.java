package com.galneto.semv2.activities;

import android.app.Activity;
import android.content.Intent;

import com.galneto.semv2.CodePinActivity;
import com.galneto.semv2.MainActivity;
import com.galneto.semv2.SettingActivityTest;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Settings > authentication: the PIN is changed, and the new one then logs in. */
@RunWith(AppRunner.class)
public class AuthentificationActivityTest {

    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    @Test
    public void newPinLogsIn() throws Exception {
        Activity auth = SettingActivityTest.row(SettingActivityTest.settings(), "ll_password");
        Host.view(auth, "btn_changerpw").performClick();
        Activity first = Host.open(Host.nextStarted());
        Host.typePin(first, "2580");
        Activity confirm = Host.open(Host.awaitStarted());
        Host.typePin(confirm, "2580");
        assertEquals(MainActivity.class.getName(), Host.awaitStarted().getComponent().getClassName());

        Activity login = Host.open(new Intent(RuntimeEnvironment.getApplication(), CodePinActivity.class).putExtra("Type", "Login"));
        Host.typePin(login, "2580");
        assertEquals(MainActivity.class.getName(), Host.awaitStarted().getComponent().getClassName());
    }
}
