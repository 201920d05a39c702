/*
 * Carries the outcome of a request as two strings, a raw result and a technical error text, both
 * empty until set.
 */
package com.galneto.lib.activities;

import androidx.annotation.Keep;

@Keep
final class EnvoyerDemandeSMDResult {
    private String erreurTechnique = "";
    private String rawResult = "";

    public EnvoyerDemandeSMDResult() {
    }

    public final String getErreurTechnique() {
        return this.erreurTechnique;
    }

    public final String getRawResult() {
        return this.rawResult;
    }

    /**
     * There is no null check here, so a null stored here is what the getter returns.
     */
    public final void setErreurTechnique(String str) {
        this.erreurTechnique = str;
    }

    public final void setRawResult(String str) {
        this.rawResult = str;
    }
}
