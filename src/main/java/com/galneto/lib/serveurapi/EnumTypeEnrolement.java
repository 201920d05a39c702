/*
 * Defines enrolment states as int constants rather than an enum. toString turns a state into a
 * French user message.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

@Keep
public class EnumTypeEnrolement {
    public static final int None = 0 ;
    public static final int ArriveBientotAExpiration = 1 ;
    public static final int Expire = 2 ;

    /**
     * Only the two expiry states produce text. None and any unknown value give an empty string.
     */
    public static String toString(int value) {
        String libelle = "";
        switch (value) {
            case ArriveBientotAExpiration:
                libelle = "L'autorisation d'accès à ce compte expire bientôt.";
            break;
            case Expire:
                libelle = "L'autorisation d'accès à ce compte est expirée.";
            break;
            case None:
            default:
                libelle = "";
            break;
         };
        return libelle;
    }

}
