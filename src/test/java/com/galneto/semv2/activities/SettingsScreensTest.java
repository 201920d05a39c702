/*
 * Opens each screen behind a settings row and checks what it does and keeps. On the demo pairing,
 * the pairings list refuses to add and empties on deleting its only row. A changed PIN is set,
 * confirmed and accepted at login. The notification switch is saved and sent to the server when
 * its screen pauses, including after Back. The widget account count survives reopening. A saved
 * choices list holding an unknown account keeps that entry when a shown account is toggled.
 * settings() and row() come from SettingActivityTest.
 */
package com.galneto.semv2.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.General;
import com.galneto.lib.workers.WorkerReleveTest;
import com.galneto.semv2.CodePinActivity;
import com.galneto.semv2.MainActivity;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.galneto.semv2.SettingActivityTest.row;
import static com.galneto.semv2.SettingActivityTest.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The screens that the settings rows open: pairings, PIN, notifications, account choice. */
@RunWith(AppRunner.class)
public class SettingsScreensTest {

    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    @Test
    public void pairingsListedAddRefusedInDemoLastDeleteResets() throws Exception {
        // The demo pairing's association appears in the list as SMART_PIPO.
        Activity list = row(settings(), "ll_assos");
        assertTrue(Host.texts(list).toString(), Host.texts(list).contains("SMART_PIPO"));

        Host.view(list, "btnAjouterAssociation").performClick();
        // In demo mode, adding another pairing shows a toast and starts no pairing screen.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Vous êtes en mode démo"));
        assertNull(Host.nextStarted());

        ((RecyclerView) Host.view(list, "rv_assos")).getChildAt(0).findViewById(id(list, "iv_delete")).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(id(list, "btn_valider_popup")).performClick();
        assertTrue(General.getAssociations().isEmpty());
    }

    @Test
    public void changedPinLogsIn() throws Exception {
        Activity auth = row(settings(), "ll_password");
        // Changing the PIN goes through two PIN screens, one for the new code and one for its
        // confirmation, then opens the home screen.
        Host.view(auth, "btn_changerpw").performClick();
        Host.typePin(Host.open(Host.nextStarted()), "2580");
        // The confirmation screen is awaited because it is started after work that may run off the
        // main thread.
        Host.typePin(Host.open(Host.awaitStarted()), "2580");
        assertEquals(MainActivity.class.getName(), Host.awaitStarted().getComponent().getClassName());

        // A fresh login screen built directly checks that the new PIN, not the old one, is now
        // accepted.
        Activity login = Host.open(new Intent(RuntimeEnvironment.getApplication(), CodePinActivity.class).putExtra("Type", "Login"));
        Host.typePin(login, "2580");
        assertEquals(MainActivity.class.getName(), Host.awaitStarted().getComponent().getClassName());
    }

    @Test
    public void notificationSwitchKeptAndSentOnLeaving() throws Exception {
        Activity settings = settings();
        Host.view(settings, "ll_notif").performClick();
        // The controller is kept so the test can drive the screen's pause and stop itself.
        ActivityController<NotificationActivity> screen =
                Robolectric.buildActivity(NotificationActivity.class, Host.nextStarted()).setup();
        Host.view(screen.get(), "switch_new_flux").performClick();
        // The default is true, so only a stored false passes.
        assertFalse(settings.getSharedPreferences("MyPrefsFile", 0).getBoolean("new_flux", true));

        // Pausing the screen is what sends the choices; the server must then log one type 1 event.
        screen.pause();
        assertTrue(localserver.LocalServer.events().toString(), sentTimes(1));

        // left with Back, which finishes the screen: the new choice is sent all the same
        ActivityController<NotificationActivity> again =
                Robolectric.buildActivity(NotificationActivity.class, new Intent(settings, NotificationActivity.class)).setup();
        Host.view(again.get(), "switch_new_flux").performClick();
        again.get().onBackPressed();
        // After Back finishes the screen, pause and stop are run as the system would; events
        // accumulate over the test, so the count must reach 2.
        again.pause().stop();
        assertTrue(localserver.LocalServer.events().toString(), sentTimes(2));
    }

    /** Whether the server got the notification choices (TSS type 1) at least n times, waiting up to 10 s. */
    private static boolean sentTimes(int n) throws InterruptedException {
        // Counts log entries ending with the TSS type 1 event from SMART_PIPO, up to 100 times 100
        // ms. It only sleeps and does not idle the main looper.
        for (int i = 0; i < 100; i++) {
            if (localserver.LocalServer.events().stream().filter(e -> e.endsWith("tss type 1 from SMART_PIPO")).count() >= n) return true;
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void accountCountIsKept() throws Exception {
        Activity settings = settings();
        Activity choice = row(settings, "ll_choix_compte");
        Host.view(choice, "rb_quinze").performClick();
        // Finishing the screen and opening the row again shows the count as it was saved.
        choice.finish();
        assertTrue(((CompoundButton) Host.view(row(settings, "ll_choix_compte"), "rb_quinze")).isChecked());
    }

    @Test
    public void hidingAnAccountMissingFromTheSavedChoicesKeepsThem() throws Exception {
        // This test pairs with ABCD2345 instead of using settings(), so it starts the server
        // itself.
        Host.startServer();
        Activity main = Host.home("ABCD2345", "1397");
        Host.networkUp();
        assertNotNull("no statement synced", WorkerReleveTest.awaitCachedAccounts());
        // Seeds the saved choices with a hidden account at priority 1 that is not among the synced
        // accounts; commit writes it at once, before the screen reads it.
        main.getSharedPreferences("MyPrefsFile", 0).edit()
                .putString("MesComptes", "[{\"accountName\":\"Ancien compte\",\"visible\":false,\"priority\":1}]").commit();
        NavigationView nav = (NavigationView) Host.view(main, "nav_main_view");
        nav.getMenu().performIdentifierAction(id(main, "nav_setting"), 0);
        Activity choice = row(Host.open(Host.nextStarted()), "ll_choix_compte");
        // The list is laid out in a tall window so that its first row exists as a child.
        Host.layoutTall(choice);
        View account = ((RecyclerView) Host.view(choice, "rv_choix_comptes")).getChildAt(0);
        account.findViewById(id(choice, "switch_soldes_widget")).performClick();
        String saved = main.getSharedPreferences("MyPrefsFile", 0).getString("MesComptes", "");
        String name = ((TextView) account.findViewById(id(choice, "tv_compte_nom"))).getText().toString();
        // The saved list must hold both the unknown account and the toggled one, so toggling does
        // not replace the stored choices.
        assertTrue(saved, saved.contains("Ancien compte") && saved.contains(name));
    }
}
