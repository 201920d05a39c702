package com.galneto.lib.classes;

import java.util.Collections;
import java.util.List;

import comparators.SortComparator;

public class FichierHistoParDate {
    /** label for the date */
    public String label;
    /** all the files for the date */
    public List entries;

    public FichierHistoParDate() {
    }

    public FichierHistoParDate(int i) {
    }

    /**
     * Sorts the entries in place and returns them in reverse order
     */
    public final List getEntriesSortedDescending(){
        // Sorts and reverses the entries list itself, not a copy, so anyone holding it sees the
        // new order. Null entries throws.
        List datas = entries;
        Collections.sort(datas,new SortComparator(14));
        Collections.reverse(datas);
        return datas;
    }
}
