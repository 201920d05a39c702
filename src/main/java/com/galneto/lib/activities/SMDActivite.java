/*
 * Opens the screen for one beneficiary. onCreate reads the idSem and idBenef extras and finds the
 * beneficiary in General.ListeBeneficiaires. It then derives the display fields and passes them,
 * with General.comptesSMD, into the content it sets. Unless the activity is being recreated,
 * onDestroy clears the shared beneficiary list and enqueues beneficiary work through
 * WorkerScheduler.
 */
package com.galneto.lib.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.Keep;

import com.galneto.lib.General;
import com.galneto.lib.application.ApplicationSem;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.lib.workers.WorkerScheduler;

import java.util.ArrayList;

import util.ContextProvider;

@Keep
public final class SMDActivite extends ComponentActivity {
    public static final int $stable = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ArrayList items = General.comptesSMD;
        String stringExtra = getIntent().getStringExtra("idSem");
        // A missing idBenef extra reads as -1 and is passed on unchanged, both to the lookup and
        // to the content.
        int intExtra = getIntent().getIntExtra("idBenef", -1);
        Beneficiaire beneficiaireById = Beneficiaire.getBeneficiaireById(stringExtra, General.ListeBeneficiaires, intExtra);
        // This is an exact, case-sensitive match, so only "PP" counts as this person type.
        boolean isTypePersonnePP = beneficiaireById.getTypePersonne().equals("PP");
        String nomDeduit = beneficiaireById.getNomDeduit();
        String prenomDeduit = beneficiaireById.getPrenomDeduit();
        String numeroFormate = beneficiaireById.getNumeroFormate();
        String numero = beneficiaireById.getNumero();
        ed.v_2 recuperationReferenceContrat = new ed.v_2();
        recuperationReferenceContrat.a = beneficiaireById.getNom();
        String siren = beneficiaireById.getSIREN();
        String type = beneficiaireById.getType();
        CharSequence charSequence = (CharSequence) recuperationReferenceContrat.a;
        // A null or empty value becomes "", so the content always receives a non-null string in
        // this holder.
        if (charSequence == null || charSequence.length() == 0) {
            recuperationReferenceContrat.a = "";
        }
        c.a_2.a(this, q5.f_2.v(1483270017, new androidx.compose.material3.w0_2(intExtra, isTypePersonnePP, nomDeduit, prenomDeduit, numeroFormate, numero, recuperationReferenceContrat, items, type, siren), true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A rotation recreates the screen, which looks its beneficiary up again in the list.
        if (isChangingConfigurations()) return;
        Context context = ApplicationSem.applicationContext;
        Context appContext = ContextProvider.getContext();
        // The shared list is set to null before the work is enqueued with the arguments true and
        // 3.
        General.ListeBeneficiaires = null;
        WorkerScheduler.enqueueBeneficiaireWork(appContext, true, 3);
    }
}
