package com.galneto.semv2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;

import securestore.SecurePrefs;

/**
 * Launcher. onCreate shows the intro layout and runs IntroStartupCoroutine on this activity's
 * lifecycle scope; the coroutine ends in navigateNext, which picks the first screen from the
 * stored state.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ja.y0_2.l0(i5.i0_2.B(this), null, 0, new IntroStartupCoroutine(Build.VERSION.SDK_INT, this, null), 3);
    }

    /**
     * No association yet: pairing. ETAT_VALIDATION = DEMANDE_PREMIER_MOT_DE_PASSE (written by
     * CreationAppairageActivity and AssociationTask): first PIN. UTILISATEUR_VALIDE or
     * UTILISATEUR_VALIDE_MODE_DEMO (written by CodePinActivity once the PIN is confirmed): login,
     * through the biometric prompt when General.isBiometricEnabled, else the PIN screen (which
     * offers the fingerprint when the device has one). The intro screen is then finished.
     */
    public static void navigateNext(IntroActivity activity) {
        try {
            ArrayList<Association> associations = General.getListeAssociations();
            String etat = new SecurePrefs().getString("ETAT_VALIDATION", "");
            LogSem.logI("INTRO navigateNext [ETAT_VALIDATION=" + etat + "]");
            Intent intent;
            if (associations == null || associations.isEmpty()) {
                intent = new Intent(activity, CreationAppairageActivity.class);
            } else if (etat.equals("DEMANDE_PREMIER_MOT_DE_PASSE")) {
                intent = new Intent(activity, CodePinActivity.class);
                intent.putExtra("Type", "Demande_Premier_Mdp");
            } else if (etat.equals("UTILISATEUR_VALIDE") || etat.equals("UTILISATEUR_VALIDE_MODE_DEMO")) {
                if (General.isBiometricEnabled()) {
                    intent = new Intent(activity, BiometricActivity.class);
                    intent.putExtra("Type", "Login");
                } else {
                    intent = new Intent(activity, CodePinActivity.class);
                    intent.putExtra("Type", "Login");
                }
            } else {
                // An association without a validation state was never finished: pair again.
                intent = new Intent(activity, CreationAppairageActivity.class);
            }
            activity.startActivity(intent);
            activity.finish();
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }
}
