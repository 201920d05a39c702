/*
 * Serializable wrapper whose only member is an enum separating SOCIETE from COMPTE entries.
 */
package com.galneto.lib.classes;

import java.io.Serializable;

public class SocCompte implements Serializable {

    // Types de comptes
    public enum TypeCompte {

        SOCIETE,
        COMPTE,
    }
}
