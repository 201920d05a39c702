/*
 * Starts the background work and a service on every resume, and gates access behind a device
 * authentication prompt that accepts weak biometrics or the device credential. onCreate stores the
 * "Type" extra in loginType and wires the login button to startAuthentication. When biometrics are
 * enabled, onCreate also checks what the device can do, may open the enrollment settings, and then
 * starts the prompt. The prompt reports its result to authCallback, which is built with this
 * activity.
 */
package com.galneto.semv2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.NotificationHelper;
import com.galneto.lib.classes.Association;
import com.galneto.lib.services.ServiceFCM;
import com.galneto.lib.workers.WorkerScheduler;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class BiometricActivity extends FragmentActivity {

    /**
     * Starts as "Login". It becomes the "Type" extra when any extras are present, or an empty
     * string when that key is missing.
     */
    public String loginType = "Login";
    public BiometricPrompt promptCompat;

    public final void demarrerServices() {
        try {

            // The three works are enqueued with the same arguments, false and 2, on every call.
            WorkerScheduler.enqueueReleveWork(this, false, 2);
            WorkerScheduler.enqueueFluxWork(this, false, 2);
            WorkerScheduler.enqueueBeneficiaireWork(this, false, 2);

            // Service pour signal
            final Intent serviceFCM = new Intent(this, ServiceFCM.class);

            ArrayList ass = General.getAssociations();

            // Only the first association is checked. When its ID equals the listed value, a
            // validation state is saved as a parameter.
            if (ass != null && ass.size() > 0) {
                if (((Association) ass.get(0)).getID_SEM().equals("SMART_PIPO")) {
                    General.saveParam("ETAT_VALIDATION", "UTILISATEUR_VALIDE_MODE_DEMO");
                }
            }

            // From API 26 the service is started as a foreground service, because plain
            // startService calls from the background are restricted on those versions.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationHelper.startForegroundService(getApplicationContext(), serviceFCM);
            } else {
                getApplicationContext().startService(serviceFCM);
            }
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    @Override
    public final void onResume() {
        try {

            // Runs before super.onResume on every resume, so the work is enqueued and the service
            // started again each time.
            demarrerServices();

        } catch (final Exception e) {
            LogSem.logE(e);
        }
        super.onResume();
    }

    /**
     * Builds the prompt settings, checks them and starts authentication on the main-thread
     * executor. Each failed check throws IllegalArgumentException before anything is shown.
     */
    public final void startAuthentication() {
        final Executor executor = ContextCompat.getMainExecutor(this);

        promptCompat = new BiometricPrompt(this, executor, authCallback);

        androidx.biometric.t_2 info = new androidx.biometric.t_2();

        String title = "Authentification requise";

        // The title is a non-empty constant, so this check always passes.
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        info.a = title;
        String description = "Identifiez-vous avec la biométrie, code PIN ou modèle paramétrés pour le téléphone";
        info.b = description;

        int authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL;

        // Rejects an authenticator combination that the running API level does not support.
        if (!i5.i0_2.J(authenticators)) {
            throw new IllegalArgumentException("Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": BIOMETRIC_WEAK | DEVICE_CREDENTIAL");
        }

        final boolean willShowDeviceCredentialButton = i5.i0_2.I(authenticators);

        final String negativeText = null;
        // negativeText is always null, so this branch throws unless the device credential button
        // will be shown, and the second branch is never taken.
        if (TextUtils.isEmpty(negativeText) && !willShowDeviceCredentialButton) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        } else if (!TextUtils.isEmpty(negativeText) && willShowDeviceCredentialButton) {
            throw new IllegalArgumentException("Negative text must not be set if device credential " + "authentication is allowed.");
        }

        info.c = null;
        info.d = null;
        info.e = true;
        info.f = false;
        info.g = authenticators;

        // the prompt is shown by the biometric fragment that the real BiometricPrompt attaches to this activity
        promptCompat.authenticate(info.build());
    }

    public static final int NO_ERROR = 0;
    /**
     * Initialised when the activity is constructed, so it already exists when startAuthentication
     * passes it to BiometricPrompt.
     */
    public final androidx.biometric.v_2 authCallback = new androidx.biometric.v_2(this, 1);


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_biometric);

            android.widget.Button loginButton = (android.widget.Button) findViewById(R.id.loginButton);

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                loginType = extras.getString("Type");
                if (loginType == null) loginType = "";
            }
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAuthentication();
                }
            });

            // The switch only logs or opens settings. Any status, including ones not listed,
            // continues to startAuthentication.
            if (General.isBiometricEnabled()) {
                BiometricManager biometricManager = BiometricManager.from(BiometricActivity.this);
                final int authStatus = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
                String message;
                switch (authStatus) {
                    case BiometricManager.BIOMETRIC_SUCCESS:
                        message = "App can authenticate using biometrics.";
                        LogSem.logI(message);
                        break;
                    case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                        message = "No biometric features available on this device.";
                        LogSem.logE(message);
                        break;
                    case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                        message = "Biometric features are currently unavailable.";
                        LogSem.logE(message);
                        break;
                    case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                        // Prompts the user to create credentials that your app accepts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            final Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                            startActivity(enrollIntent);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            final Intent enrollIntent = new Intent(Settings.ACTION_FINGERPRINT_ENROLL);
                            startActivity(enrollIntent);
                        } else {
                            final Intent enrollIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                            startActivity(enrollIntent);
                        }
                        break;
                }

                // Called right after any settings screen is started, so the prompt request is made
                // in the same pass.
                startAuthentication();
            }

        } catch (Exception ex) {
            LogSem.logE(ex);
        }
    }

}
