package com.galneto.lib.serveurapi;

/**
 * Holds a token with its error text. Both fields start null.
 */
public final class OidcTokenHolder {
    public OIDCModel model;
    public String error;
}
