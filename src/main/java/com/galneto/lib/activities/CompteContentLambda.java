/*
 * Holds an account, a context, a bit mask and a key, and on invoke passes them with the composer
 * argument to CompteScreens.Dsp2RenewButton, then returns tc.l_2.a.
 */
package com.galneto.lib.activities;

import android.content.Context;

import com.galneto.lib.classes.Compte;

import p0.j_2;
import p7.a_2;

public final class CompteContentLambda extends ed.j_2 implements dd.e_2 {
    /**
     * Selects a branch in invoke, but every branch, for key 0 or any other value, makes the same
     * Dsp2RenewButton call with the same arguments.
     */
    public final int switchKey;
    public final Compte compte;
    public final Context context;
    /**
     * Never changed after construction; each invoke ORs in the value 1 and passes the result
     * through a_2.E, so a stored 4 goes in as 5 and a stored 5 stays 5.
     */
    public final int changedBits;

    public CompteContentLambda(Compte compte, Context context, int changedBits, int switchKey) {
        // Passes 2 to the superclass, the number of arguments invoke takes.
        super(2);
        this.switchKey = switchKey;
        this.compte = compte;
        this.context = context;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        tc.l_2 unit = tc.l_2.a;
        int changed = this.changedBits;
        Compte compte = this.compte;
        Context context = this.context;
        int key = this.switchKey;
        switch (key) {
            case 0:
                j_2 composer = (j_2) composerObject;
                ((Number) changedObject).intValue();
                switch (key) {
                    case 0:
                        int updatedChanged = a_2.E(changed | 1);
                        CompteScreens.Dsp2RenewButton(compte, context, composer, updatedChanged);
                        break;
                    default:
                        int updatedChanged2 = a_2.E(changed | 1);
                        CompteScreens.Dsp2RenewButton(compte, context, composer, updatedChanged2);
                        break;
                }
                return unit;
            default:
                j_2 composer2 = (j_2) composerObject;
                ((Number) changedObject).intValue();
                switch (key) {
                    case 0:
                        int updatedChanged3 = a_2.E(changed | 1);
                        CompteScreens.Dsp2RenewButton(compte, context, composer2, updatedChanged3);
                        break;
                    default:
                        int updatedChanged4 = a_2.E(changed | 1);
                        CompteScreens.Dsp2RenewButton(compte, context, composer2, updatedChanged4);
                        break;
                }
                return unit;
        }
    }
}
