/*
 * Matches ComptePrio items whose accountName equals the held Compte's getIntitule_Compte(), for
 * filtering such items through the Predicate interface.
 */
package com.galneto.lib.adapters;

import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.ComptePrio;

import java.util.function.Predicate;

public final class ComptePrioPredicate implements Predicate {
    public final Compte compte;
    public final int mode;
    public ComptePrioPredicate(Compte compte, int mode){
        this.mode = mode;
        this.compte = compte;
    }

    @Override
    public boolean test(Object o) {
        // All three mode branches run the same check, so mode never changes the result; a null
        // accountName gives false and a non-ComptePrio argument throws ClassCastException.
        switch (mode){
        case 0:
            final ComptePrio item = (ComptePrio) o;
            return item.accountName != null && item.accountName.equals(compte.getIntitule_Compte());
        case 1:
            final ComptePrio item1 = (ComptePrio) o;
            return item1.accountName != null && item1.accountName.equals(compte.getIntitule_Compte());
        default:
            final ComptePrio item2 = (ComptePrio) o;
            return item2.accountName != null && item2.accountName.equals(compte.getIntitule_Compte());
        }
    }
}
