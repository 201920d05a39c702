package com.galneto.lib.serveurapi.dsp2;

import androidx.annotation.Keep;

@Keep
public class BanqueDSP2 {

    public String Nom;
    public String CodeBanque;
    public String Url;

    public Integer IdApplication;

    //données relatives au PKCE (oAuth2) : code_verifier et code_challenge
    public String CodeVerifier;
    public String CodeChallenge;

}
