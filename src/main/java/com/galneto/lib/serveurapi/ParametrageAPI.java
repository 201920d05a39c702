/*
 * Kept data holder of boxed Boolean flags, so each may be null, plus error and raw-result text.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

@Keep
public class ParametrageAPI {

    public Boolean IsSignataire;

    public Boolean IsValideur;

    public Boolean IsSigValAutorizedForSameUser;

    public Boolean IsValidationOnlyForSignedFiles;

    public String ErreurAppelAPI;

    public String RawResult;
}
