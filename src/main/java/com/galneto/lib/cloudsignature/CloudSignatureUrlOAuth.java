/*
 * Reply holding the OAuth URL to open, whether a PIN is required, and the error fields.
 */
package com.galneto.lib.cloudsignature;

import androidx.annotation.Keep;

@Keep
public class CloudSignatureUrlOAuth {
    public String UrlOAuth;
    public Boolean IsCodePinRequis;
    public String ErreurAppelAPI;
    public String ErreurFonctionnelle;
    public String ErreurTechnique;
}
