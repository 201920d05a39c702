/*
 * Carries no state; the constructor builds a list that it discards.
 */
package com.galneto.lib.classes;

import java.util.ArrayList;

public class GraphiqueEvolution {

    public GraphiqueEvolution() {
        new ArrayList<>();
    }
}
