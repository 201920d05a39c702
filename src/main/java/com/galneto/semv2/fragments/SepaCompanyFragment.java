/*
 * Builds the company version of a SEPA request form from a Beneficiaire: it inflates the layout,
 * prefills company name, SIREN and account number, generates a random contract reference, and
 * attaches FocusValidator instances to the SIREN and VAT fields. The field references are public
 * because FocusValidator reads them and writes their error messages through this fragment.
 */
package com.galneto.semv2.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.w_2;

import com.google.android.material.textfield.TextInputEditText;
import com.galneto.lib.classes.Beneficiaire;

import java.util.concurrent.ThreadLocalRandom;

public final class SepaCompanyFragment extends w_2 {
    public TextInputEditText compteField;
    public TextInputEditText raisonSocialeField;
    public TextInputEditText refContratField;
    public TextInputEditText sirenField;
    public TextInputEditText tvaField;
    public final Beneficiaire beneficiary;

    public SepaCompanyFragment(Beneficiaire beneficiaire) {
        this.beneficiary = beneficiaire;
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View mView = inflater.inflate(com.galneto.pulceomobile.R.layout.fragment_demande_sepamail_entreprise, container, false);
        Beneficiaire beneficiary = this.beneficiary;
        // Without a beneficiary or a person type, the empty layout is returned and every field
        // reference stays null.
        if (beneficiary != null && beneficiary.getTypePersonne() != null) {
            // For type "PP" the company block is skipped, so sirenField and tvaField stay null and
            // the null checks below attach no validators.
            if (!beneficiary.getTypePersonne().equals("PP")) {
                this.raisonSocialeField = mView.findViewById((int) com.galneto.pulceomobile.R.id.txtRS);
                this.raisonSocialeField.setText(beneficiary.getNom());
                this.sirenField = mView.findViewById((int) com.galneto.pulceomobile.R.id.txtSiren);
                this.sirenField.setText(beneficiary.getSIREN());
                this.tvaField = mView.findViewById((int) com.galneto.pulceomobile.R.id.txttva);
            }

            this.compteField = mView.findViewById((int) com.galneto.pulceomobile.R.id.txtCompte);
            this.compteField.setText(beneficiary.getNumero());
            this.refContratField = mView.findViewById((int) com.galneto.pulceomobile.R.id.txtRefContrat);
            String[] t_references = new String[]{"FAC", "CLI", "ORD", "NUM", "CONT"};
            // The reference is one of five prefixes followed by a number from 0 to 99998 (the
            // upper bound is exclusive), with no padding. For example, index 1 with 4217 gives
            // "CLI4217". A new value is drawn each time the layout is inflated.
            this.refContratField.setText(t_references[ThreadLocalRandom.current().nextInt(0, 5)] + ThreadLocalRandom.current().nextInt(0, 99999));
            View siren = this.sirenField;
            if (siren != null) {
                siren.setOnFocusChangeListener(new FocusValidator(this, 0));
            }

            View tva = this.tvaField;
            if (tva != null) {
                tva.setOnFocusChangeListener(new FocusValidator(this, 1));
            }
        }

        return mView;
    }

}
