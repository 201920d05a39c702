/*
 * Holds a PKCE code challenge with its code verifier as two public mutable fields; @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.galneto.lib;

import androidx.annotation.Keep;

@Keep
public class PKCEEntry
{
    public PKCEEntry(final String codeChallenge, final String codeVerifier) {
        this.codeChallenge = codeChallenge;
        this.codeVerifier = codeVerifier;
    }

    public String codeChallenge;

    public String codeVerifier;
}
