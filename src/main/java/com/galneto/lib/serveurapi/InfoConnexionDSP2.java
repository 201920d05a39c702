/*
 * Data holder, kept by @Keep, carrying challenge and verifier strings, a URL and an id; only the
 * three strings have getters.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

@Keep
public class InfoConnexionDSP2 {
    public String CodeChallenge;

    public String CodeVerifier;

    public String Url;

    public Integer IdDsp2Application;

    public String getCodeChallenge() {
        return this.CodeChallenge;
    }

    public String getCodeVerifier() {
        return this.CodeVerifier;
    }


    public String getUrl() {
        return this.Url;
    }
}
