/*
 * Reply read back from the cloud signing call, with results per transmission and separate fields
 * for call, method, functional and technical errors.
 */
package com.galneto.lib.cloudsignature;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class CloudSignatureResponse {
    public String ErreurCallingAPI;
    public String ErreurMethodeSignerFichiers;
    public String NumeroSerie;
    public String AutoriteCertification;
    public ArrayList<EntryResultIdTeletransmission> ResultsByTeletransmission = new ArrayList<>();
    public String ErreurFonctionnelle;
    public String ErreurTechnique;
}
