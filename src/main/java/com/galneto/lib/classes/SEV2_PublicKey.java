/*
 * Holder for a single public key string, exposed as a public field.
 */
package com.galneto.lib.classes;

public class SEV2_PublicKey {

    /** Clef publique */
    public String key;

}
