/*
 * Signing outcome for one transmission id, with its result text and any functional or technical
 * error.
 */
package com.galneto.lib.cloudsignature;

import androidx.annotation.Keep;

@Keep
public class EntryResultIdTeletransmission {
    public Integer IdTeletransmission;
    public String ResultatSignature;
    public String ErreurFonctionnelle;
    public String ErreurTechnique;
}
