/*
 * Holds the account list in one state value; comptesAlias is the same object, so writes through
 * either field are seen by both.
 */
package com.galneto.lib.activities;

import androidx.lifecycle.ViewModel;

import p0.o3_2;
import p0.q1_2;
import p7.a_2;
import uc.p_2;

public final class ComptesViewModel extends ViewModel {
    public final q1_2 comptes = a_2.z(p_2.a, o3_2.a);
    public final q1_2 comptesAlias = this.comptes;
}
