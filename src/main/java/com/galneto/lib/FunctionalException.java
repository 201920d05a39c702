/*
 * A checked exception that carries only a message string and no cause.
 */
package com.galneto.lib;

public class FunctionalException extends Exception {
    public FunctionalException(String message) {
        super(message);
    }
}
