/*
 * Mutable pair of signed text and an error text.
 */
package com.galneto.lib.serveurapi;

public final class TextPair {
    public String signed;
    public String error;
}
