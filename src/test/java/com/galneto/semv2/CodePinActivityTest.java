/*
 * Checks the PIN screen's rules. firstPin runs the launcher, pairs with code 1234 on the pairing
 * screen and opens the first-PIN screen that follows. A weak PIN is refused with a toast and the
 * first-PIN request starts again. A good PIN leads to the confirmation screen, and a confirmation
 * that doesn't match goes back to the first PIN. The last test changes the PIN from Settings and
 * logs in with the new PIN after a restart.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The first PIN's rules (strength, confirmation) and the PIN change from Settings. */
@RunWith(AppRunner.class)
public class CodePinActivityTest {

    @Before
    public void server() {
        Host.startServer();
    }

    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    private static Activity firstPin() throws Exception {
        Host.launcher().setup();
        Activity pairing = Host.open(Host.awaitStarted());
        ((EditText) Host.view(pairing, "et_code_appairage")).setText("1234");
        Host.view(pairing, "btn_add_appairage").performClick();
        return Host.open(Host.nextStarted());
    }

    @Test
    public void weakFirstPinIsRefused() throws Exception {
        // 6789 is refused as too weak, while 1397 is accepted in the same flow, so the error toast
        // and a new Demande_Premier_Mdp screen are expected.
        Host.typePin(firstPin(), "6789");
        assertEquals("Erreur : le mot de passe saisie n'est pas assez fiable. Veuillez choisir un autre mot de passe",
                ShadowToast.getTextOfLatestToast());
        Activity again = Host.open(Host.nextStarted());
        assertEquals("Demande_Premier_Mdp", again.getIntent().getStringExtra("Type"));
        Host.typePin(again, "1397");
        assertEquals("Confirmation_Mdp", Host.nextStarted().getStringExtra("Type"));
    }

    @Test
    public void eraseOnAnEmptyKeypadKeepsTheScreen() throws Exception {
        Activity first = firstPin();
        // Three erasures with no digit typed must not leave the screen or spoil the next entry:
        // the four digits that follow still reach the confirmation.
        for (int i = 0; i < 3; i++) Host.view(first, "erase").performClick();
        Host.typePin(first, "1397");
        assertEquals("Confirmation_Mdp", Host.nextStarted().getStringExtra("Type"));
    }

    @Test
    public void confirmationMismatchAsksTheFirstPinAgain() throws Exception {
        Host.typePin(firstPin(), "1397");
        Activity confirm = Host.open(Host.nextStarted());
        assertEquals("Confirmation_Mdp", confirm.getIntent().getStringExtra("Type"));
        // 2397 differs from the 1397 just entered, so CodePinActivity starts again with the
        // first-PIN type instead of going on.
        Host.typePin(confirm, "2397");
        Intent again = Host.nextStarted();
        assertEquals(CodePinActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("Demande_Premier_Mdp", again.getStringExtra("Type"));
    }

    @Test
    public void pinChangedFromSettingsIsTheNewLogin() throws Exception {
        Activity main = Host.home("1234", "1397");
        NavigationView nav = (NavigationView) Host.view(main, "nav_main_view");
        // The Settings item's menu id is looked up by its resource name at run time.
        nav.getMenu().performIdentifierAction(main.getResources().getIdentifier("nav_setting", "id", main.getPackageName()), 0);
        Activity settings = Host.open(Host.nextStarted());
        Host.view(settings, "ll_password").performClick();
        Activity auth = Host.open(Host.nextStarted());
        Host.view(auth, "btn_changerpw").performClick();
        Activity change = Host.open(Host.nextStarted());
        assertEquals("RAZ_Mot_de_passe", change.getIntent().getStringExtra("Type"));
        // The new PIN goes in twice, on the change screen and then on its confirmation, before
        // MainActivity is started.
        Host.typePin(change, "2580");
        Host.typePin(Host.open(Host.nextStarted()), "2580");
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        // Biometrics are switched off so that the restart lands on the PIN login and not on the
        // system's biometric prompt.
        org.robolectric.shadows.ShadowBiometricManager bm = org.robolectric.shadow.api.Shadow.extract(
                main.getSystemService(android.hardware.biometrics.BiometricManager.class));
        bm.setCanAuthenticate(false);
        Activity login = Host.restart();
        // Only the new PIN is typed, so reaching MainActivity shows that it replaced 1397.
        Host.typePin(login, "2580");
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
