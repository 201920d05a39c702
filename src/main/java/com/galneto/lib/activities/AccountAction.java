/*
 * Holds an account and a context and, when k() is called, passes both to
 * CompteScreens.startDsp2Renewal and returns tc.l_2.a.
 */
package com.galneto.lib.activities;

import android.content.Context;

import com.galneto.lib.classes.Compte;

public final class AccountAction extends ed.j_2 implements dd.a_2 {
    public final Context context;
    public final Compte account;
    public final int index;

    /**
     * The three fields are final and set only here, so each instance acts on the account and
     * context given at construction.
     */
    public AccountAction(int index, Context context, Compte compte) {
        super(0);
        this.index = index;
        this.account = compte;
        this.context = context;
    }

    @Override // dd.a_2
    public final Object k() {
        tc.l_2 unit = tc.l_2.a;
        Compte compte = this.account;
        Context context = this.context;
        int i = this.index;
        // Every branch, nested ones included, makes the same call: index 0 and index 7 both run
        // startDsp2Renewal(compte, context) once, then return unit.
        switch (i) {
            case 0:
                switch (i) {
                    case 0:
                        CompteScreens.startDsp2Renewal(compte, context);
                        break;
                    default:
                        CompteScreens.startDsp2Renewal(compte, context);
                        break;
                }
                return unit;
            default:
                switch (i) {
                    case 0:
                        CompteScreens.startDsp2Renewal(compte, context);
                        break;
                    default:
                        CompteScreens.startDsp2Renewal(compte, context);
                        break;
                }
                return unit;
        }
    }
}
