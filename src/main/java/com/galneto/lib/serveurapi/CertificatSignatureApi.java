/*
 * Holds a signing certificate's serial number, authority and expiry. The cloud flag is kept as
 * text, which FichierAPI compares case-insensitively to "true".
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CertificatSignatureApi implements Serializable {
    public String NumeroSerie;
    public String AutoriteCertification;
    public String ExpireLe;
    public String IsCertificatCloud;
}
