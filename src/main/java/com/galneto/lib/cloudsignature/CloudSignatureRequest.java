/*
 * Request body for the cloud signing call, carrying the authorisation code, PKCE verifier,
 * certificate identity, encrypted PIN and the ids of the transmissions to sign.
 */
package com.galneto.lib.cloudsignature;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class CloudSignatureRequest {
    public String AuthCode;
    public String CodeVerifier;
    public String AutoriteCertification;
    public String CodePinChiffre;
    public String RedirectUri;
    public ArrayList<Integer> IdTeletransmissions = new ArrayList<Integer>();
    public String Constructeur;
    public String NumeroSerie;
    public boolean IsAlsoValidateFile;
}
