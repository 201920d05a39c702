package com.galneto.semv2;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.pulceomobile.R;

import app.support.DelegateHost;

/**
 * Fingerprint screen: login, or approval of an SEO request when "Type" is AuthentificationSEO or
 * ValidationIBANSEO. The sensor listens while the screen is in front; FingerprintAuthCallback
 * handles the scan and finishes this screen through DelegateHost.
 */
@SuppressWarnings("deprecation")
public class FingerAuthActivity extends DelegateHost {

    /** "Type" extra as received; a missing one is a login. */
    private String authType = General.EnumTypeActivite.Login.toString();
    private FingerprintAuthCallback fingerprintCallback;

    /** Button 0 of FingerAuthClickListener: the PIN keypad, with the same Type. */
    public static void onCodePinClick(FingerAuthActivity activity, View v) {
        try {
            activity.stopListening();
            Intent intent = new Intent(activity, CodePinActivity.class);
            intent.putExtra("Type", activity.authType);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    /** Button 1 of FingerAuthClickListener: the sensor listens again. */
    public static void onFingerClick(FingerAuthActivity activity, View v) {
        activity.startListening();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            setContentView(R.layout.activity_finger_auth);

            Bundle params = getIntent().getExtras();
            if (params != null && params.getString("Type") != null) {
                authType = params.getString("Type");
            }

            findViewById(R.id.btn_code_pin).setOnClickListener(new FingerAuthClickListener(this, 0));
            findViewById(R.id.btn_empreinte).setOnClickListener(new FingerAuthClickListener(this, 1));
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        General.setCurrentActivity(this);
        startListening();
    }

    @Override
    protected void onPause() {
        // The sensor is released when the screen leaves the front.
        stopListening();
        super.onPause();
    }

    /**
     * Starts a scan on the device's sensor. Without a sensor or an enrolled finger the message
     * says so and only the PIN remains.
     */
    public final void startListening() {
        TextView message = findViewById(R.id.tv_libelle_finger);
        try {
            FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
                message.setText("Aucun lecteur d'empreinte sur cet appareil");
                return;
            }
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                message.setText("Aucune empreinte enregistrée sur cet appareil");
                return;
            }
            stopListening();
            fingerprintCallback = new FingerprintAuthCallback(this, authType);
            fingerprintCallback.cancellationSignal = new CancellationSignal();
            fingerprintManager.authenticate(null, fingerprintCallback.cancellationSignal, 0, fingerprintCallback, null);
            message.setText("Posez votre doigt sur le lecteur");
        } catch (Exception e) {
            LogSem.logE(e);
            message.setText("Lecteur d'empreinte indisponible");
        }
    }

    private void stopListening() {
        FingerprintAuthCallback callback = fingerprintCallback;
        if (callback != null && callback.cancellationSignal != null && !callback.cancellationSignal.isCanceled()) {
            callback.cancellationSignal.cancel();
        }
        fingerprintCallback = null;
    }
}
