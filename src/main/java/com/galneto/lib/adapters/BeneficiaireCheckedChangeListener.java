/*
 * Keeps BeneficiaireActivity's selection lists in step with one beneficiary's checkbox: checking
 * adds the beneficiary to selectedBenefs, and unchecking takes it out of both removedBenefs and
 * selectedBenefs.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.widget.CompoundButton;

import com.galneto.lib.classes.Beneficiaire;
import com.galneto.semv2.BeneficiaireActivity;

public final class BeneficiaireCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BeneficiaireAdapter adapter;
    public final Beneficiaire beneficiaire;

    public BeneficiaireCheckedChangeListener(BeneficiaireAdapter beneficiaireAdapter, Beneficiaire beneficiaire) {
        this.adapter = beneficiaireAdapter;
        this.beneficiaire = beneficiaire;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The adapter's context is read at each change and cast to BeneficiaireActivity, so the
        // adapter must have been built from that activity or the cast throws ClassCastException.
        final Context context = adapter.context;
        final Beneficiaire beneficiaire = this.beneficiaire;
        if (checked) {
            ((BeneficiaireActivity) context).selectedBenefs.add(beneficiaire);
        } else {
            BeneficiaireActivity beneficiaireActivity = (BeneficiaireActivity) context;
            beneficiaireActivity.removedBenefs.remove(beneficiaire);
            beneficiaireActivity.selectedBenefs.remove(beneficiaire);
        }
    }
}
