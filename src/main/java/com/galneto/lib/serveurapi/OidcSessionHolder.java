package com.galneto.lib.serveurapi;

/**
 * Holds a token with a session string instead of a state.
 */
public final class OidcSessionHolder {
    public OIDCModel token;
    public String session;
}
