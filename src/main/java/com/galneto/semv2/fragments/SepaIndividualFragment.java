/*
 * Builds the individual version of a SEPA request form from a Beneficiaire: it inflates the
 * layout, fills last name, first name and account number, and generates a random contract
 * reference. For type "PP" it passes the birth-date field's clicks to a DialogClickListener
 * carrying a DateSetListener, which writes the chosen date back into this fragment's calendar and
 * naissanceField.
 */
package com.galneto.semv2.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.w_2;

import com.google.android.material.textfield.TextInputEditText;
import com.galneto.lib.classes.Beneficiaire;

import listeners.DialogClickListener;

import java.util.Calendar;
import java.util.concurrent.ThreadLocalRandom;

public final class SepaIndividualFragment extends w_2 {
    public static final int ZERO_VALUE = 0;

    public final Beneficiaire beneficiary;
    /**
     * Shared with DateSetListener. It starts at the current time and then holds the last chosen
     * birth date, so this calendar and the field text stay in step.
     */
    public final Calendar calendar = Calendar.getInstance();

    public TextInputEditText compteField;
    public TextInputEditText naissanceField;
    public TextInputEditText nomField;
    public TextInputEditText prenomField;
    public TextInputEditText refContratField;

    public SepaIndividualFragment(Beneficiaire beneficiaire) {
        this.beneficiary = beneficiaire;
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View mView = inflater.inflate(com.galneto.pulceomobile.R.layout.fragment_demande_sepamail_particulier, container, false);
        Beneficiaire beneficiary = this.beneficiary;
        if (beneficiary != null && beneficiary.getTypePersonne() != null) {
            this.nomField = mView.findViewById((int) com.galneto.pulceomobile.R.id.txtNom);
            this.prenomField = mView.findViewById((int) com.galneto.pulceomobile.R.id.txtPreNom);
            // getNom() must be non-null here. A name containing a space is split by getNomDeduit
            // and getPrenomDeduit; a single word goes wholly into the last-name field and the
            // first-name field stays empty.
            if (beneficiary.getNom().contains(" ")) {
                this.nomField.setText(beneficiary.getNomDeduit());
                this.prenomField.setText(beneficiary.getPrenomDeduit());
            } else {
                this.nomField.setText(beneficiary.getNom());
            }

            // For other types naissanceField stays null. DateSetListener writes to it without a
            // null check, so the listener is created only on this path.
            if (beneficiary.getTypePersonne().equals("PP")) {
                this.naissanceField = mView.findViewById((int) com.galneto.pulceomobile.R.id.txtNaissance);
                DateSetListener dateListener = new DateSetListener(this);
                this.naissanceField.setOnClickListener(new DialogClickListener(13, this, dateListener));
            }

            this.compteField = mView.findViewById((int) com.galneto.pulceomobile.R.id.txtCompte);
            this.compteField.setText(beneficiary.getNumero());
            this.refContratField = mView.findViewById((int) com.galneto.pulceomobile.R.id.txtRefContrat);
            String[] t_references = new String[]{"FAC", "CLI", "ORD", "NUM", "CONT"};
            // Uses the same scheme as the company form: one of five prefixes plus an unpadded
            // number from 0 to 99998.
            this.refContratField.setText(t_references[ThreadLocalRandom.current().nextInt(0, 5)] + ThreadLocalRandom.current().nextInt(0, 99999));
        }

        return mView;
    }
}
