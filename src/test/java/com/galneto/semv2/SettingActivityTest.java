/*
 * Exercises the settings screen reached from the home drawer after a demo pairing with code 1234.
 * It covers widget switches and their effect on the dashboard, and the connection test with the
 * server up and then stopped. It also covers the PIN prompt after idle time, the mutually
 * exclusive chart switches, kept widget counts, and the developer, cloud-signature, log and reset
 * rows. The static helpers settings, row and awaitToast are reused by PairingTest, PairedTssTest
 * and SettingsScreensTest. Each test reaches the screen through settings(), which starts the
 * server; the @After stops it.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.CompoundButton;

import com.galneto.lib.General;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, from the home screen's drawer: widget switches, connection test, re-login after inactivity. */
@RunWith(AppRunner.class)
public class SettingActivityTest {

    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    /** From the start to the settings screen (demo pairing, drawer item nav_setting). */
    public static Activity settings() throws Exception {
        // Starts the server here so callers of settings() need not.
        Host.startServer();
        Activity main = Host.home("1234", "1397");
        NavigationView nav = (NavigationView) Host.view(main, "nav_main_view");
        // Running the menu item's action fires the drawer handler as a tap would, without opening
        // the drawer.
        nav.getMenu().performIdentifierAction(main.getResources().getIdentifier("nav_setting", "id", main.getPackageName()), 0);
        // The settings screen is the next activity the drawer item asked to start.
        return Host.open(Host.nextStarted());
    }

    /** The screen that a settings row opens. */
    public static Activity row(Activity settings, String row) throws Exception {
        // The caller gets the activity that the click asked to start, built and shown by
        // Host.open.
        Host.view(settings, row).performClick();
        return Host.open(Host.nextStarted());
    }

    /** The toast that a background task shows when it ends (up to 20 s). */
    public static String awaitToast() throws InterruptedException {
        // Up to 200 rounds of idling the main looper and sleeping 100 ms; it stops as soon as any
        // toast exists and returns null if none came.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Host.idle();
            Thread.sleep(100);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void widgetSwitchedOffIsGoneFromTheDashboard() throws Exception {
        Activity settings = settings();
        ((CompoundButton) Host.view(settings, "switchBenefWidget")).performClick();
        // Leaving settings starts the home screen again, which is rebuilt from the saved switches.
        settings.onBackPressed();
        Activity main = Host.open(Host.nextStarted());
        // Only the switched-off widget is hidden; the files widget stays visible, so the switch
        // affects its own widget only.
        assertEquals(View.GONE, Host.view(main, "ll_widget_benefs").getVisibility());
        assertEquals(View.VISIBLE, Host.view(main, "ll_widget_fichiers").getVisibility());
    }

    @Test
    public void connectionTestReachesTheServerOrSaysWhyNot() throws Exception {
        Activity settings = settings();
        Host.view(settings, "ll_tester_connexion").performClick();
        assertEquals("Connexion Mobilia réussie", awaitToast());

        // With the server stopped, the same row must now report a failure.
        localserver.LocalServer.stop();
        // Without this reset, awaitToast would return the earlier success toast at once.
        ShadowToast.reset();
        Host.view(settings, "ll_tester_connexion").performClick();
        // The second awaitToast call returns at once, because the toast already exists.
        assertTrue(awaitToast(), awaitToast().startsWith("Erreur"));
    }

    @Test
    public void returningAfterFourIdleMinutesAsksForThePin() throws Exception {
        Activity settings = settings();
        // 241 000 ms is four minutes and one second, so the last interaction lies just past four
        // minutes ago.
        General.lastInteractionTime = System.currentTimeMillis() - 241_000L;
        ((SettingActivity) settings).onRestart();
        Intent next = Host.nextStarted();
        assertEquals(CodePinActivity.class.getName(), next.getComponent().getClassName());
        // The PIN screen is opened in its login mode, not to set a new PIN.
        assertEquals("Login", next.getStringExtra("Type"));
    }

    @Test
    public void chartModesExcludeEachOther() throws Exception {
        Activity settings = settings();
        CompoundButton company = (CompoundButton) Host.view(settings, "switchMultiSocieteChart");
        CompoundButton account = (CompoundButton) Host.view(settings, "switchMultiCompteChart");
        // Turning the company mode on first means the check below holds whatever was saved before.
        if (!company.isChecked()) company.performClick();
        account.performClick();
        assertTrue(account.isChecked());
        assertFalse(company.isChecked());
        assertTrue(settings.getSharedPreferences("MyPrefsFile", 0).getBoolean("multi_compte", false));
        // The default passed is the opposite of the expected value, so a missing key also fails;
        // the same holds for the default 5 against the expected 10 below.
        assertFalse(settings.getSharedPreferences("MyPrefsFile", 0).getBoolean("multi_societe", true));
    }

    @Test
    public void eachTouchPutsOffTheIdleReset() throws Exception {
        Activity settings = settings();
        settings.onUserInteraction();
        // Advances the main looper's clock by 120 s, which is less than the idle delay that the
        // second touch restarts.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        settings.onUserInteraction();
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        // Although 240 s pass in all, only 120 s follow the last touch, and the associations still
        // exist, so no idle reset ran.
        assertFalse(General.getAssociations().isEmpty());
    }

    @Test
    public void balanceWidgetCountIsKept() throws Exception {
        Activity settings = settings();
        Host.view(settings, "ll_goto_settings_solde").performClick();
        Host.idle();
        Host.view(settings, "rb_dix").performClick();
        // Back closes the balance panel; opening the row again shows the panel as it reads the
        // saved count.
        settings.onBackPressed();
        Host.idle();
        Host.view(settings, "ll_goto_settings_solde").performClick();
        Host.idle();
        assertTrue(((CompoundButton) Host.view(settings, "rb_dix")).isChecked());
        assertEquals(10, settings.getSharedPreferences("MyPrefsFile", 0).getInt("nb_Compte", 5));
    }

    @Test
    public void rowsOfTheSettingsScreen() throws Exception {
        Activity settings = settings();
        // developer mode: three clicks count down, the fourth shows the card
        for (int i = 0; i < 4; i++) Host.view(settings, "tv_parametrage").performClick();
        assertEquals(View.VISIBLE, Host.view(settings, "cv_dev").getVisibility());

        // the cloud-signature identifier must be an e-mail address or a phone number
        Host.view(settings, "ll_identifiantCloudSignature").performClick();
        // The identifier prompt is the latest dialog; its custom view is the EditText read below.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("pas un identifiant");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals("Identifiant incorrect, veuillez vérifier votre saisie", ShadowToast.getTextOfLatestToast());
        // A rejected entry stores nothing under ID_SEM_NT.
        assertEquals("", General.getPreference(settings, "ID_SEM_NT", ""));
        Host.view(settings, "ll_identifiantCloudSignature").performClick();
        dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("signataire@example.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals("signataire@example.com", General.getPreference(settings, "ID_SEM_NT", ""));

        // the log file opens through the app's file provider
        java.io.File log = new java.io.File(settings.getExternalCacheDir(), "SuiteEntreprise/semv2.txt");
        log.getParentFile().mkdirs();
        java.nio.file.Files.write(log.toPath(), "log".getBytes());
        Host.view(settings, "ll_tester_log").performClick();
        Intent view = Host.nextStarted();
        // The viewer is handed a content URI from the provider, not a file path.
        assertEquals("content", view.getData().getScheme());

        // resetting the app, once confirmed, removes the pairing
        Host.view(settings, "ll_reinit_app").performClick();
        dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The reset runs only after the popup's confirm button is pressed.
        dialog.findViewById(settings.getResources().getIdentifier("btn_valider_popup", "id", settings.getPackageName())).performClick();
        assertTrue(General.getAssociations().isEmpty());
    }
}
