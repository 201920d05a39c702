/*
 * Holds an OAuth-style token response and derives expiry dates from the moment each getter is
 * called, not from when the token was issued. The constructor fills the five response fields. The
 * two expiration getters compute dates and cache them in their fields. getString reads those
 * cached fields, so the dates print as null until the getters have run.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

import com.galneto.lib.LogSem;

import java.util.Calendar;
import java.util.Date;

@Keep
public class OIDCModel {

    public OIDCModel(String access_token, double expires_in, String scope, String refresh_token, String token_type) {

        this.access_token = access_token;

        this.expires_in = expires_in;

        this.scope = scope;

        this.refresh_token = refresh_token;

        this.token_type = token_type;

    }

    public boolean isResetFromSemCertificate;

    public String access_token;

    public double expires_in;

    public String token_type;

    public String scope;

    public String refresh_token;

    public Date refresh_token_expiration;

    public Date access_token_expiration;

    // Refresh token lifetime, in months
    public static final Integer REFRESH_TOKEN_EXPIRATION = 2;

    public Date getAccess_token_expiration() {
        Calendar instance = Calendar.getInstance();
        // Converts seconds to int by truncation, e.g. 3599.9 becomes 3599; values past the int
        // range clamp to Integer.MAX_VALUE.
        instance.add(Calendar.SECOND, Double.valueOf(this.expires_in).intValue());
        this.access_token_expiration = instance.getTime();
        return this.access_token_expiration;
    }


    public Date getRefresh_token_expiration() {
        Calendar instance = Calendar.getInstance();
        // Fixed lifetime of two months from the current time, independent of any value in the
        // response.
        instance.add(Calendar.MONTH, REFRESH_TOKEN_EXPIRATION);
        this.refresh_token_expiration = instance.getTime();
        return this.refresh_token_expiration;
    }

    public String getString() {
        String str = "";
        try {
            // Non-null strings are quoted, null fields print as the word null, and any throwable
            // yields the empty string.
            return "OIDCModel{access_token=" + (this.access_token != null ? "'" + this.access_token + "'" : null) + ", expires_in=" + this.expires_in + ", token_type=" + (this.token_type != null ? "'" + this.token_type + "'" : null) + ", scope=" + (this.scope != null ? "'" + this.scope + "'" : null) + ", refresh_token=" + (this.refresh_token != null ? "'" + this.refresh_token + "'" : null) + ", refresh_token_expiration=" + this.refresh_token_expiration + ", access_token_expiration=" + this.access_token_expiration + '}';
        } catch (Throwable e) {
            LogSem.logE(e);
            return str;
        }
    }
}
