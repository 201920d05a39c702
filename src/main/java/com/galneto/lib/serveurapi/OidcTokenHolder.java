package com.galneto.lib.serveurapi;

/**
 * Holds a token with its state string. Both fields start null.
 */
public final class OidcTokenHolder {
    public OIDCModel token;
    public String state;
}
