/*
 * Keeps one process-wide set of connection values in static fields: an authorization code, a bank
 * code, a challenge and verifier pair, an Association and an application id. Callers store each
 * value through its setter and read it back through its getter. Nothing is computed and nothing is
 * checked beyond a null check in the string setters. There is no synchronization, so the last
 * write from any thread wins.
 */
package com.galneto.lib;

import androidx.annotation.Keep;

import com.galneto.lib.classes.Association;

import utils.StringUtils2;

@Keep
public final class ConnexionDsp2 {
    public static final int $stable = 0;
    
    public static final Companion Companion = new Companion(0);
    /**
     * Private, so unlike the other strings it can change only through setAuthCode and its null
     * check.
     */
    private static String authCode = "";
    /**
     * Starts as null and its setter accepts null, so readers must handle a missing Association.
     */
    public static Association association;
    public static String codeBanque = "";
    public static String codeChallenge = "";
    public static String codeVerifier = "";
    
    /**
     * Holds -1 until setIdApplication is called.
     */
    public static int idApplication = -1;
    
    public static final Association getAssociation() {
        return ConnexionDsp2.association;
    }
    
    public static final String getAuthCode() {
        return ConnexionDsp2.authCode;
    }
    
    public static final String getCodeBanque() {
        return ConnexionDsp2.codeBanque;
    }
    
    public static final String getCodeChallenge() {
        return ConnexionDsp2.codeChallenge;
    }
    
    public static final String getCodeVerifier() {
        return ConnexionDsp2.codeVerifier;
    }
    
    public static final int getIdApplication() {
        return ConnexionDsp2.idApplication;
    }
    
    public static final void setAssociation(Association association) {
        ConnexionDsp2.association = association;
    }
    
    public static final void setAuthCode(String authCode) {
        // The string setters check for null before storing, which keeps the "" defaults from being
        // replaced through a setter; assigning the public fields directly skips this check.
        StringUtils2.checkNotNullParameter(authCode, "<set-?>");
        ConnexionDsp2.authCode = authCode;
    }
    
    public static final void setCodeBanque(String codeBanque) {
        StringUtils2.checkNotNullParameter(codeBanque, "<set-?>");
        ConnexionDsp2.codeBanque = codeBanque;
    }
    
    public static final void setCodeChallenge(String codeChallenge) {
        StringUtils2.checkNotNullParameter(codeChallenge, "<set-?>");
        ConnexionDsp2.codeChallenge = codeChallenge;
    }
    
    public static final void setCodeVerifier(String codeVerifier) {
        StringUtils2.checkNotNullParameter(codeVerifier, "<set-?>");
        ConnexionDsp2.codeVerifier = codeVerifier;
    }
    
    public static final void setIdApplication(int idApplication) {
        ConnexionDsp2.idApplication = idApplication;
    }
    
    public static final class Companion {
        public Companion(int i) {
            this();
        }
        
        private Companion() {
        }
    }
}
