/*
 * Adapts a stored function object to Comparator, with classId choosing the strategy: ids 0 and 1
 * delegate to Compte helpers, id 2 returns a binary function's numeric result, and any other id
 * compares key selectors in turn.
 */
package com.galneto.lib.classes;

import functions.BinaryFunction;
import functions.UnaryFunction;

import utils.StringUtils2;

import java.util.ArrayList;
import java.util.Comparator;

import app.miviro.FluxSyncWorker;

public final class ComparatorWrapper implements Comparator {

    /**
     * Also fixes the type closure must hold: a BinaryFunction for ids 0 to 2 and a UnaryFunction
     * array otherwise, or compare throws ClassCastException.
     */
    public final int classId;
    public final Object closure;

    public ComparatorWrapper(Object closure, int classId) {
        this.classId = classId;
        this.closure = closure;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (classId) {
            case 0: 
                return Compte.compareByFunction((BinaryFunction) this.closure, obj, obj2);
           
            case 1: 
                return Compte.compareWithFunction((BinaryFunction) this.closure, obj, obj2);
                
            case 2:
                BinaryFunction tmp0 = (BinaryFunction) this.closure;
                ArrayList FichiersRetenusSyncWorker = FluxSyncWorker.fichiersRetenus;
                StringUtils2.requireNonNullParam(tmp0, "$tmp0");
                // The result must be a Number; a value beyond int range is narrowed by intValue.
                return ((Number) tmp0.invoke(obj, obj2)).intValue();
            
            default:
                // first selector giving a non-zero comparison wins
                UnaryFunction[] $selectors = (UnaryFunction[]) this.closure;
                StringUtils2.requireNonNullParam($selectors, "$selectors");
                int result = 0;
                // Example: with selectors [name, age], equal names and an age comparison of -1
                // return -1; an empty array or all ties return 0.
                for (UnaryFunction s : $selectors) {
                    int tmp = StringUtils2.compareNullable((Comparable) s.invoke(obj), (Comparable) s.invoke(obj2));
                    if (tmp != 0) {
                        result = tmp;
                        break;
                    }
                }
                return result;
        }
    }
}
