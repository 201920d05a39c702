/*
 * Background task started from IntroStartupCoroutine that walks General.listeAssociations and
 * passes each entry to General.updateAssociation. create builds a fresh instance bound to the same
 * IntroActivity, and invoke runs that instance's body at once before returning the unit value.
 */
package com.galneto.semv2;

import com.galneto.lib.General;
import com.galneto.lib.classes.Association;

import java.util.ArrayList;

/// Compiler-generated Kotlin coroutine frame: passes each stored association to General
public final class IntroAssociationsCoroutine extends zc.i_2 implements dd.e_2
{
    public final IntroActivity activity;

    public IntroAssociationsCoroutine(IntroActivity introActivity, xc.e_2 continuation)
    {
        super(2, continuation);
        this.activity = introActivity;
    }

    @Override
    public final xc.e_2 create(Object obj, xc.e_2 continuation)
    {
        return new IntroAssociationsCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) 
    {
        Object result = create((od.a0_2) obj, (xc.e_2) obj2);
        tc.l_2 unit = tc.l_2.a;
        ((IntroAssociationsCoroutine) result).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        r7.f_2.S(obj);
        // An empty listeAssociations makes the loop a no-op, and the unit value is still returned.
        for (Association association : (ArrayList<Association>) General.listeAssociations)
        {
            this.activity.getApplicationContext();
            General.updateAssociation(association);
        }
        return tc.l_2.a;
    }
}
