/*
 * Mutable pair of an error text and an OTP string.
 */
package com.galneto.lib.serveurapi;

public final class StringPair {
    public String error;
    public String otp;
}
