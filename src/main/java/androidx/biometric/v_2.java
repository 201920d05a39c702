package androidx.biometric;

import android.content.Intent;
import android.widget.Toast;

import com.galneto.lib.LogSem;
import com.galneto.lib.Misc;
import com.galneto.semv2.BiometricActivity;
import com.galneto.semv2.MainActivity;

/**
 * The app's own prompt callback, kept by the shrinker under this library name. Mode 1 is BiometricActivity's login:
 * on success it opens MainActivity as the PIN login does; on an error or a cancel it stays on the screen, whose
 * button shows the prompt again.
 */
public final class v_2 extends BiometricPrompt.AuthenticationCallback {
    public final Object a;
    public final int b;

    public v_2(Object owner, int mode) {
        this.a = owner;
        this.b = mode;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        BiometricActivity activity = (BiometricActivity) this.a;
        LogSem.logI("Authentification biométrique réussie [" + activity.loginType + "]");
        Misc.saveLastCodePin(activity.getApplicationContext());
        activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        activity.finish();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        BiometricActivity activity = (BiometricActivity) this.a;
        LogSem.logE("Authentification biométrique : " + errorCode + " " + errString);
        Toast.makeText(activity.getApplicationContext(), "Erreur d'authentification : " + errString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        LogSem.logI("Authentification biométrique refusée");
    }
}
