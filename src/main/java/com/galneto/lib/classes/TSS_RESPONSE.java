/*
 * Holds response values in public fields with no behavior; the no-argument constructor leaves
 * every field null.
 */
package com.galneto.lib.classes;

public class TSS_RESPONSE {

    public TSS_RESPONSE() {

    }

    public String timestamp;
    public SEV2_PublicKey publicKey;
    public String versionSem;
    public String message;
    public String responseCode;
    public String authSignature;
    public String deviceToken;

}
