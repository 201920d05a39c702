/*
 * Pairs an Association with a label; the no-argument constructor leaves both fields null.
 */
package com.galneto.lib.classes;

public class ObjRetourAssociation {

    public Association association;
    public String label;

    public ObjRetourAssociation(Association objAssociation, String strLabel) {
        this.label = strLabel;
        this.association = objAssociation;
    }

    public ObjRetourAssociation() {}
}
