/*
 * Holds a private raw list of transactions, which every new instance starts empty.
 */
package com.galneto.lib.classes;

import java.util.ArrayList;

public class Releve {

    // Attributes
    // -----------------------------------------------------------------------------------------------------
    private ArrayList transactions;

    public Releve () {
        transactions = new ArrayList();
    }
}
