/*
 * Sends one request with a bearer token to the given URL and returns the outcome in a
 * SeoAPI.GetDataFromAPIResult instead of throwing. Any failure while building the request or
 * reading the body leaves the labelled block for a shared error path, which fills ErreurTechnique
 * and the static SeoAPI.RetourErreurAPI. On success the body goes to RawResult, and a switch on
 * the response's code picks an ErreurTechnique text.
 */
package com.galneto.lib.workers;

import android.util.Log;

import be.m_2;

import com.galneto.lib.LogSem;
import com.galneto.lib.serveurapi.SeoAPI;

import ja.y0_2;

import xd.a0_2;
import xd.e0_2;
import xd.f0_2;

public abstract class SeoApiFetcher{
    public static final SeoAPI.GetDataFromAPIResult getDataFromApi(String userToken, String url){
        SeoAPI.GetDataFromAPIResult result = new SeoAPI.GetDataFromAPIResult();
        Throwable error;
        failure: {
            e0_2 response;
            try{
                SeoAPI.initializeOkHttpClient();
                // RetourErreurAPI is static state shared with SeoAPI; clearing it here means a
                // later read reflects only this call until the error path sets it again.
                SeoAPI.RetourErreurAPI = "";
                // An empty token throws, so the error path records "ERR_00_NO_USER_TOKEN" as
                // ErreurTechnique; a null token fails on length() with a NullPointerException and
                // ends in the same path.
                if(userToken.length() == 0){
                    throw new Exception("ERR_00_NO_USER_TOKEN");
                }
                a0_2 requestBuilder = new a0_2();
                requestBuilder.a("Authorization", "Bearer " + userToken);
                requestBuilder.a("Accept", "*/*");
                requestBuilder.a("Accept-Language", "fr-FR");
                requestBuilder.e(url);
                ma.b_2 request = new ma.b_2(requestBuilder);
                response = (new m_2(SeoAPI.okHttpClient, request, false)).c();
            } catch(Throwable e){
                error = e;
                break failure;
            }
            String statusMessage = response.c;
            f0_2 body;
            String bodyText;
            try{
                body = response.i;
                // When this flag is set, the body text is returned as RawResult at once, with no
                // StatusReason and no switch mapping.
                if(response.A){
                    result.RawResult = body.n();
                    return result;
                }
                bodyText = body.n();
                if(!y0_2.k0(statusMessage)){
                    result.StatusReason = statusMessage;
                }
                result.RawResult = bodyText;
            } catch(Throwable e){
                error = e;
                break failure;
            }
            switch(response.d){
                case 200:
                    return result;
                case 400:
                    result.ErreurTechnique = "ERR:" + bodyText;
                    return result;
                case 401:
                    result.ErreurTechnique = "ERR:Pas authentifié";
                    return result;
                case 403:
                    // An empty 403 body is reported as "403-2" rather than a bare "ERR:" prefix.
                    if("".equals(bodyText)){
                        result.ErreurTechnique = "403-2";
                    } else{
                        result.ErreurTechnique = "ERR:" + bodyText;
                    }
                    return result;
                case 404:
                    result.ErreurTechnique = "ERR: Introuvable";
                    return result;
                case 409:
                    result.ErreurTechnique = "OK: Rien a créer";
                    return result;
                case 500:
                    result.ErreurTechnique = "ERR 500Erreur interne";
                    return result;
                default:
            }
            // Any value not listed above falls through to here, so 502 gives "ERR:inconnue502".
            result.ErreurTechnique = "ERR:inconnue" + response.d;
            return result;
        }
        result.ErreurTechnique = error.getMessage();
        // The token is masked in the log, while the URL and the full stack trace are written.
        LogSem.Companion.logErrorWithStack("GetDataFromAPI [url=" + url + "] userToken=[***] " + Log.getStackTraceString(error));
        SeoAPI.RetourErreurAPI = error.toString();
        return result;
    }
}
