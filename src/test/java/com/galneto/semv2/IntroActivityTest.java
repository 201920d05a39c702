/*
 * Follows the app from the launcher: pairing with a code, the first PIN, and the login after a
 * restart by PIN, by the fingerprint screen or by the system's biometric prompt. Each login test
 * first reaches home with code 1234 and PIN 1397, then restarts and checks which screen opens. The
 * biometrics helper sets the shadowed BiometricManager so that the restart takes the PIN or
 * fingerprint path instead of the prompt. Success is read from the next started intent, which must
 * name MainActivity.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * From the launcher: pairing, and the login after a restart (the app's PIN, the fingerprint
 * screen, the system's biometric prompt), each ending on the home screen.
 */
@RunWith(AppRunner.class)
public class IntroActivityTest {

    @Before
    public void server() {
        Host.startServer();
    }

    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    /** The device's biometric prompt: usable (the default here) or not set up. */
    private static void biometrics(boolean usable) {
        Object manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(manager)).setCanAuthenticate(usable);
    }

    @Test
    public void pairingRefusesAnEmptyCode() throws Exception {
        Host.launcher().setup();
        Activity pairing = Host.open(Host.awaitStarted());
        ((EditText) Host.view(pairing, "et_code_appairage")).setText("  ");
        Host.view(pairing, "btn_add_appairage").performClick();
        assertEquals("Veuillez saisir votre code d'association", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());
        assertEquals(true, Host.view(pairing, "btn_add_appairage").isEnabled());
    }

    @Test
    public void demoCodeAsksTheFirstPinUntilItIsSet() throws Exception {
        Host.launcher().setup();
        Activity pairing = Host.open(Host.awaitStarted());
        ((EditText) Host.view(pairing, "et_code_appairage")).setText("1234");
        Host.view(pairing, "btn_add_appairage").performClick();
        Intent first = Host.nextStarted();
        assertEquals(CodePinActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("Demande_Premier_Mdp", first.getStringExtra("Type"));
        // Restarting before any PIN is set opens the first-PIN screen again, not a login.
        Activity again = Host.restart();
        assertEquals(CodePinActivity.class, again.getClass());
        assertEquals("Demande_Premier_Mdp", again.getIntent().getStringExtra("Type"));
    }

    @Test
    public void pinLoginAfterRestartRefusesAWrongPin() throws Exception {
        Host.home("1234", "1397");
        // With biometrics unusable, the restart opens CodePinActivity with the Login type.
        biometrics(false);
        Activity login = Host.restart();
        assertEquals("Login", login.getIntent().getStringExtra("Type"));
        // 2397 is wrong for the 1397 set at pairing, so a toast and a new CodePinActivity follow,
        // and the right PIN then opens home.
        Host.typePin(login, "2397");
        assertEquals("Erreur : le mot de passe est invalide,veuillez le saisir à nouveau", ShadowToast.getTextOfLatestToast());
        Activity retry = Host.open(Host.nextStarted());
        assertEquals(CodePinActivity.class, retry.getClass());
        Host.typePin(retry, "1397");
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void fingerprintLogin() throws Exception {
        Host.home("1234", "1397");
        biometrics(false);
        // Biometrics are off, but the shadowed sensor reports hardware and one enrolled
        // fingerprint; the login screen's fingerprint button then opens FingerAuthActivity.
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        Activity login = Host.restart();
        Host.view(login, "fingerprint").performClick();
        Activity finger = Host.open(Host.nextStarted());
        assertEquals(FingerAuthActivity.class, finger.getClass());
        // A simulated successful read leads straight to home.
        sensor.authenticationSucceeds();
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void biometricLogin() throws Exception {
        Host.home("1234", "1397");
        // Biometrics are usable by default here, so the restart opens BiometricActivity, and the
        // shadowed prompt's current session is then authenticated.
        Activity prompt = Host.restart();
        assertEquals(BiometricActivity.class, prompt.getClass());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
