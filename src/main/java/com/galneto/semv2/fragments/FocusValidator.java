/*
 * Checks one field of a SepaCompanyFragment when that field gains focus, then sets or clears the
 * field's error message; mode 0 checks the SIREN field and any other mode checks the
 * intracommunity VAT field.
 */
package com.galneto.semv2.fragments;

import android.text.Editable;
import android.view.View;

import java.util.Objects;

public final class FocusValidator implements View.OnFocusChangeListener {
    public final int mode;
    public final SepaCompanyFragment owner;

    public FocusValidator(SepaCompanyFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int mode = this.mode;
        final SepaCompanyFragment owner = this.owner;
        // Both branches act only when focus is gained; losing focus triggers no check at all.
        if (mode != 0) {
            // Validation du n° de TVA intracommunautaire
            if (hasFocus) {
                Editable text = owner.tvaField.getText();
                // The VAT check is skipped while the field is empty, but this emptiness test is
                // not trimmed, so a field holding only spaces counts as filled and gets the length
                // error.
                if (!Objects.requireNonNull(text).toString().isEmpty()) {
                    // Any trimmed length of 13 or more clears the error, so a value of 11
                    // characters fails while one of 14 passes.
                    if (owner.tvaField.getText().toString().trim().length() < 13) {
                        owner.tvaField.setError("Le n° de TVA intracommunautaire est sur 13 caractères");
                    } else {
                        owner.tvaField.setError(null);
                    }
                }
            }
        } else if (hasFocus) {
            // Validation du SIREN
            Editable text = owner.sirenField.getText();
            // Unlike the VAT field, an empty SIREN fails too, since its trimmed length 0 is below
            // 9; requireNonNull throws if getText returns null.
            if (Objects.requireNonNull(text).toString().trim().length() < 9) {
                owner.sirenField.setError("Le SIREN est obligatoire et sur 9 caractères.");
            } else {
                owner.sirenField.setError(null);
            }
        }

    }
}
