/*
 * Pairs a reference with a list of releves; getReleves returns that same list object.
 */
package com.galneto.lib.classes;

import java.util.ArrayList;

public class ObjRetourReleves {

    public String reference;
    public final ArrayList releves;

    // Obtenir la liste des releves
    public final ArrayList getReleves() {
        return releves;
    }

    public final String getReference() {
        return reference;
    }

    public ObjRetourReleves (String strReference, ArrayList releves) {
        this.reference = strReference;
        this.releves   = releves;
    }

    /**
     * Without arguments, the reference stays null and the list starts empty.
     */
    public ObjRetourReleves() {
        releves = new ArrayList();
    }
}
