/*
 * A no-argument action that picks the form type from kind, writes it both to typeState and to the
 * view model, then flips expandedState. k() runs it and returns the unit value, and both kinds
 * follow the same three steps.
 */
package com.galneto.lib.activities;

public final class FormulaireTypeToggle extends ed.j_2 implements dd.a_2 {
    /** 0 selects {@link TypeFormulaire#Particulier}, any other value {@link TypeFormulaire#Entreprise}. */
    public final int kind;
    public final MyViewModel viewModel;
    public final p0.k1_2 typeState;
    public final p0.k1_2 expandedState;

    public FormulaireTypeToggle(MyViewModel myViewModel, p0.k1_2 typeState, p0.k1_2 expandedState, int kind) {
        // Arity 0 matches k(), which takes no arguments.
        super(0);
        this.kind = kind;
        this.viewModel = myViewModel;
        this.typeState = typeState;
        this.expandedState = expandedState;
    }

    public final void invoke() {
        int kind = this.kind;
        p0.k1_2 expandedState = this.expandedState;
        MyViewModel viewModel = this.viewModel;
        p0.k1_2 typeState = this.typeState;
        switch (kind) {
            case 0:
                {
                    TypeFormulaire typeFormulaire = TypeFormulaire.Particulier;
                    typeState.setValue(typeFormulaire);
                    viewModel.setTypeFormulaire(typeFormulaire);
                    // The toggle runs after the type is stored, so for example expanded true
                    // becomes false once the new type is already visible in both places.
                    expandedState.setValue(!(Boolean) expandedState.getValue());
                    return;
                }
            default:
                {
                    TypeFormulaire typeFormulaire = TypeFormulaire.Entreprise;
                    typeState.setValue(typeFormulaire);
                    viewModel.setTypeFormulaire(typeFormulaire);
                    expandedState.setValue(!(Boolean) expandedState.getValue());
                    return;
                }
        }
    }

    @Override
    public final Object k() {
        tc.l_2 unit = tc.l_2.a;
        switch (this.kind) {
            case 0:
                invoke();
                return unit;
            default:
                invoke();
                return unit;
        }
    }
}
