/*
 * Routes a text input to one MyViewModel setter, chosen by fieldIndex, and applies a length cap
 * before writing. invoke casts its single argument to String and calls applyInput. Each instance
 * is bound to one field index and one view model for its whole life.
 */
package com.galneto.lib.activities;

import kotlin.jvm.internal.Intrinsics;

public final class FormFieldSetter extends ed.j_2 implements dd.c_2 {
    public final int fieldIndex;
    public final MyViewModel viewModel;

    public FormFieldSetter(MyViewModel viewModel, int fieldIndex) {
        super(1);
        this.fieldIndex = fieldIndex;
        this.viewModel = viewModel;
    }

    /**
     * Indexes 0 to 3, 5 and 6 drop input longer than 255 characters, and index 4 accepts any
     * length. Every other index goes to setNewSiren with a 9-character cap. Indexes 1 and 5 both
     * call setNewReferenceContrat. Over-long input is ignored, so the model keeps its previous
     * value. For example, with index 7 a 10-character string is dropped, while a 9-character
     * string is stored.
     */
    public final void applyInput(String input) {
        int index = this.fieldIndex;
        MyViewModel model = this.viewModel;
        switch (index) {
            case 0:
                // A null input throws here, before any length check or model write.
                Intrinsics.checkNotNullParameter(input, "it");
                // The cap is inclusive: 255 characters pass and 256 are rejected.
                if (input.length() <= 255) {
                    model.setNewNumeroTva(input);
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(input, "it");
                if (input.length() <= 255) {
                    model.setNewReferenceContrat(input);
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(input, "it");
                if (input.length() <= 255) {
                    model.setNewNom(input);
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(input, "it");
                if (input.length() <= 255) {
                    model.setNewPrenom(input);
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(input, "it");
                model.setNewDateDeNaissance(input);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(input, "it");
                if (input.length() <= 255) {
                    model.setNewReferenceContrat(input);
                }
                return;
            case 6:
                Intrinsics.checkNotNullParameter(input, "it");
                if (input.length() <= 255) {
                    model.setNewRaisonSociale(input);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(input, "it");
                if (input.length() <= 9) {
                    model.setNewSiren(input);
                }
        }
    }

    /**
     * A non-String argument fails the cast with ClassCastException before applyInput runs.
     */
    @Override
    public final Object invoke(Object p1) {
        tc.l_2 unit = tc.l_2.a;
        switch (this.fieldIndex) {
            case 0:
                applyInput((String) p1);
                return unit;
            case 1:
                applyInput((String) p1);
                return unit;
            case 2:
                applyInput((String) p1);
                return unit;
            case 3:
                applyInput((String) p1);
                return unit;
            case 4:
                applyInput((String) p1);
                return unit;
            case 5:
                applyInput((String) p1);
                return unit;
            case 6:
                applyInput((String) p1);
                return unit;
            default:
                applyInput((String) p1);
                return unit;
        }
    }
}
