/*
 * Checked exception that wraps another throwable as its cause.
 */
package com.galneto.semv2;

public final class SemException extends Exception {

    public SemException(Throwable origin) {
        super(origin);
    }
}
