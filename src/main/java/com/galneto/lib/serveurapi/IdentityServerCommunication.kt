/*
 * Obtains OIDC access tokens for an Association from an identity server selected by its iD_SEM,
 * and caches them in SecurePrefs. The public isCredentialAPIOK reads the stored tokens and
 * expiration dates. It returns the stored access token when both tokens are unexpired, renews
 * through connectRefreshToken when only the refresh token is valid, and otherwise runs initialize.
 * initialize chains three steps that must run in order: authentificationLoginSemWithRetry fetches
 * a one-time code, signatureOTP signs it with the device key from CryptoSession, and connectToken
 * exchanges the signed code for tokens, which stockerInfosOIDC writes back. Most steps catch their
 * own throwables into a result holder's error field and buffer log lines that reach LogSem only
 * when something failed.
 */
package com.galneto.lib.serveurapi

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.annotation.Keep
import be.m_2
import com.google.gson.reflect.TypeToken
import com.galneto.lib.General
import com.galneto.lib.LogSem
import com.galneto.lib.classes.Association
import app.crypto.CryptoSession
import ob.n_2
import utils.StringUtils2
import xd.a0_2
import xd.b0_2
import xd.l_2
import xd.y_2
import java.security.Signature
import java.util.Calendar
import java.util.Date

/// <summary>
/// Pour la gestion des échanges avec le serveur d'identité
/// </summary>
@Keep
object IdentityServerCommunication {

    /**
     * Returned by isCredentialAPIOK: isOk is set to true only on the branches that also assign
     * accessToken, and err receives the message of the throwable caught there.
     */
    @Keep
    class IsCredentialAPIOKResult {
        var err:        String? = null
        var isOk:       Boolean = false
        @JvmField
        var accessToken:String? = null
    }

    /// <summary>
    /// Authentification auprés du serveur de gestion des identités
    /// </summary>
    /// <param name="idSem">Id Sem</param>
    /// <returns>OTP</returns>
    private fun authentificationLoginSem(idSem: String, ctx: Context?): StringPair {
        // Log pieces are joined with spaces in finally and written only when result.error ends up
        // non-empty, so a successful call leaves no trace here.
        val log = mutableListOf("[=AuthentificationLoginSem=]")
        val result = StringPair()
        try {

            log.add("IdSem:$idSem")
            val urlOIDCServer = General.getBaseUrl(idSem)
            val url = "$urlOIDCServer/auth/loginsem?idSem=$idSem"

            log.add("URL:$url")

            val client = y_2()
            val request = a0_2()
                    .e(url)
            val call = m_2(client, ma.b_2(request), false)
            val gson = n_2()
            val response = call.c()
            // A failing status only fills result.error; the body is still read and parsed below,
            // and any exception there replaces this message with its own through the catch.
            if (!response.A) {
                val statusCode = response.d
                val statusMessage = response.c
                when (statusCode) {
                    400 -> {
                        log.add("[StatusCode:$statusCode] [message:$statusMessage] Bad Request")
                        result.error = "[StatusCode:$statusCode] [message:$statusMessage] Bad Request"
                    }

                    401 -> {
                        val err = "AuthentificationLoginSem [idSem:$idSem] [StatusCode:$statusCode] [message:$statusMessage] Unauthorized - Pas authentifié"
                        log.add(err)
                        result.error = err
                    }

                    403 -> {
                        val err = "AuthentificationLoginSem [idSem:$idSem] [StatusCode:$statusCode] [message:$statusMessage] Forbidden - Access token ne contient pas le scope requis"
                        log.add(err)
                        result.error = err
                    }

                    else -> {
                        val err = "AuthentificationLoginSem [idSem:$idSem] [StatusCode:$statusCode] [message:$statusMessage]"
                        log.add(err)
                        result.error = err
                    }
                }
            }
            else {
                log.add("Response OK (code HTTP 200)")
            }

            val json = response.i.n()
            log.add("Body:$json")

            // The anonymous TypeToken subclass keeps the generic LinkedTreeMap<String, Any> type
            // at runtime so it can be passed as the target type of the parse call.
            val typeToken = object : TypeToken<com.google.gson.internal.LinkedTreeMap<String, Any>>() {}.type
            val res = gson.d<com.google.gson.internal.LinkedTreeMap<String, Any>>(json, typeToken)
            if (res == null) {
                throw Exception("AuthentificationLoginSem [idSem:$idSem] ERR_01_OTP_IS_NULL")
            }
            else {
                // A missing otp key fails the non-null cast and a non-string value throws a
                // ClassCastException; both are caught below and become result.error.
                val otp = res["otp"] as String
                log.add("OTP:$otp")
                result.otp = otp
            }
        } catch (t: Throwable) {

            // t.message goes into the log and t.toString(), which also carries the exception class
            // name, into result.error, which makes the finally block emit the log.
            log.add("ERREUR > " + t.message + " " + Log.getStackTraceString(t))
            result.error = t.toString()
        } finally {
            log.add("[=AuthentificationLoginSem=]")
            if (result.error != null && result.error!!.isNotEmpty()) {
                LogSem.logError(log.joinToString(" "))
            }
        }
        return result
    }

    /**
     * Makes at most three attempts, sleeping 3 s on the calling thread after each failed attempt
     * except the third. With three failures, attempt 1 (nbEssais 0) fails and sleeps, attempt 2
     * sleeps, and attempt 3 takes the first branch because nbEssais is 2, so no sleep follows. The
     * loop then exits at nbEssais 3 and the throw below sets error to
     * "ERR_00_AUTHENTIFICATION_LOGIN_SEM_WITH_RETRY [Erreur:<last error>]", after about 6 s of
     * waiting plus three requests.
     */
    private fun authentificationLoginSemWithRetry(idSem: String, ctx: Context?): StringPair {
        LogSem.logInfo("authentificationLoginSemWithRetry [idSem:$idSem] ...")
        val start: Long = System.currentTimeMillis()
        var result = StringPair()
        try {
            var nbEssais = 0
            do {
                LogSem.logInfo("authentificationLoginSemWithRetry [idSem:$idSem] [$nbEssais/3] ...")
                result = authentificationLoginSem(idSem, ctx)
                // The first branch runs on success, and also on the third attempt whatever its
                // outcome, so the loop never sleeps before leaving.
                if (result.error.isNullOrEmpty() || nbEssais == 2) {
                    LogSem.logInfo("authentificationLoginSemWithRetry [idSem:$idSem] [${nbEssais + 1}/3] OK")
                }
                else {
                    LogSem.logInfo("authentificationLoginSemWithRetry [idSem:$idSem] [${nbEssais + 1}/3] KO [Error:${result.error}]")
                    Thread.sleep(3000)
                }
                nbEssais++
            } while (!result.error.isNullOrEmpty() && nbEssais < 3)
            if (!result.error.isNullOrEmpty()) {
                throw Exception("ERR_00_AUTHENTIFICATION_LOGIN_SEM_WITH_RETRY [Erreur:${result.error}]")
            }
        } catch (t: Throwable) {
            // A fresh StringPair drops any otp from the last attempt, so the caller sees only the
            // error message.
            result = StringPair()
            LogSem.logThrowableWithStack(t)
            result.error = t.message
        } finally {
            LogSem.logInfo("AuthentificationLoginSemWithRetry [idSem:$idSem] [DUREE:${System.currentTimeMillis() - start}ms]")
        }

        return result
    }


    /// <summary>
    /// Renvoi les infos envoyées par le serveur OIDC
    /// </summary>
    /// <param name="refreshToken">refreshToken</param>
    /// <param name="idSem">Id SEM</param>
    /// <returns>Infos envoyées par le serveur OIDC</returns>
    private fun connectRefreshToken(refreshToken: String?, idSem: String, ctx: Context?): OidcTokenHolder {
        // Posts a refresh_token grant. A 200 response is parsed into OIDCModel, and any other
        // status yields a placeholder model flagged isResetFromSemCertificate, so
        // isCredentialAPIOK falls back to initialize. error is set to an empty string before the
        // request and is not assigned elsewhere. A throw from the request or the parsing therefore
        // leaves model null with no error text, which the caller turns into ERR_02_OIDCMODEL_NULL.
        val log = mutableListOf("[=connectRefreshToken=]")
        val result = OidcTokenHolder()
        // isError selects an error-level log and isKnowError an info-level log for the expected
        // invalid_grant refusal; a 200 response writes nothing.
        var isError = false
        var isKnowError = false

        try {
            if (refreshToken.isNullOrEmpty())
                // Thrown before error is set to an empty string, so a missing token leaves error
                // at OidcTokenHolder's own default and model null.
                throw Exception("ERR_00_REFRESH_TOKEN_NULL")

            log.add("refreshToken:***")
            log.add("idSem:$idSem")
            val urlOIDCServer = General.getBaseUrl(idSem)
            val url = "$urlOIDCServer/connect/token"
            log.add("URL:$url")
            result.error = ""
            val client = y_2()
            val gson = n_2()
            val form: b0_2 = generateBodyPost("Refresh", "", "", refreshToken) ?: throw Exception("ERR_01_NULL_FORM_BODY")
            val request = a0_2()
                    .a("Content-Type", "application/x-www-form-urlencoded")
                    .e(url)
                    .d(form)
            val call = m_2(client, ma.b_2(request), false)
            // use closes the response when the block ends, so the body must be read and parsed
            // inside it.
            call.c().use { response ->
                val bodyResponse = response.i
                val httpCode = response.d
                log.add("StatusCode:$httpCode")
                val responseBody = bodyResponse.n()
                // La réponse 200 contient les jetons
                log.add("ResponseBody:" + if (httpCode == 200) "***" else responseBody)
                if (httpCode == 200) {
                    val oidcModel: OIDCModel = gson.c(OIDCModel::class.java, responseBody)
                    result.model = oidcModel
                } else {
                    // The match is on the exact body text, so extra whitespace or fields make the
                    // same refusal count as an unexpected error; both cases still produce the
                    // reset model below.
                    if (httpCode == 400 && !responseBody.isNullOrEmpty() && responseBody == "{\"error\":\"invalid_grant\"}") {
                        isError = false
                        isKnowError = true
                    } else {
                        isError = true
                        isKnowError = false
                    }
                    val errorReason = response.c
                    if (!errorReason.isNullOrEmpty()) {
                        log.add("StatusReason:$errorReason")
                    }
                    // Toute réponse autre que 200 demande une réinitialisation depuis le certificat
                    log.add("Erreur ConnectRefreshToken => isResetFromSemCertificate = true")
                    // Only the flag of this model matters to the caller, which checks
                    // isResetFromSemCertificate before looking at access_token.
                    val resetResult = OIDCModel("", 0.0, "", "", "")
                    resetResult.isResetFromSemCertificate = true
                    result.model = resetResult
                }
            }
        } catch (t: Throwable) {
            // Logs at error level, but result keeps a null model and no error text; see the
            // overall contract above.
            isError = true
            log.add("ERREUR > " + t.message + " " + Log.getStackTraceString(t))
        } finally {
            log.add("[=connectRefreshToken=]")
            if (isError) {
                LogSem.logError(log.joinToString(" "))
            }
            else if (isKnowError) {
                LogSem.logInfo(log.joinToString(" "))
            }
        }
        return result
    }

    /// <summary>
    /// Envoi au serveur OIDC de l'OTP signé
    /// </summary>
    /// <param name="otpSigne">otpSigne</param>
    /// <param name="asso">asso</param>
    /// <returns>Infos envoyées par le serveur OIDC suite au envoi de l'OTP signé</returns>
    private fun connectToken(otpSigne: String?, asso: Association, ctx: Context?): OidcSessionHolder {
        // Posts the custom grant carrying idSem and the signed code, and parses the response body
        // into OIDCModel without looking at the HTTP status. Any throwable's message becomes
        // result.error, which initialize turns into ERR_03_CONNECT_TOKEN.
        val log = mutableListOf("[=connectToken=]")
        val result = OidcSessionHolder()
        var isError = false
        try {
            if (otpSigne.isNullOrEmpty()) {
                throw Exception("ERR_00_OTP_SIGNE_EMPTY")
            }

            log.add("otpSigne:***")
            log.add("idSem:" + asso.iD_SEM)
            val client = y_2()
            val gson = n_2()
            val urlOIDCServer: String = General.getBaseUrl(asso.iD_SEM)
            val url = "$urlOIDCServer/connect/token"
            log.add("url:$url")
            // The "connect" branch of generateBodyPost always builds a form, and otpSigne is known
            // non-empty at this point.
            val form: b0_2 = generateBodyPost("connect", otpSigne, asso.iD_SEM, "")!!
            val request = a0_2()
                    .a("Content-Type", "application/x-www-form-urlencoded")
                    .e(url)
                    .d(form)
            val call = m_2(client, ma.b_2(request), false)
            // The inner catch only adds an ERREUR_00 entry and rethrows, so the outer catch still
            // sets result.error and the log carries both entries.
            try {
                val response = call.c().i.n()
                log.add("responseBody:***")

                val model: OIDCModel = gson.d(response, object : TypeToken<OIDCModel>() {}.type)
                result.model = model
            } catch (e: Throwable) {
                log.add("ERREUR_00 > " + e.message + " " + Log.getStackTraceString(e))
                throw e
            }
        } catch (t: Throwable) {
            isError = true
            result.error = t.message
            log.add("ERREUR > " + t.message + " " + Log.getStackTraceString(t))
        } finally {
            log.add("[=connectToken=]")
            if (isError) {
                LogSem.logError(log.joinToString(" "))
            }
        }
        return result
    }

    /// <summary>
    /// Permet de générer le corps de la requête à envoyer au serveur OIDC
    /// </summary>
    /// <param name="type">Type (connect ou Refresh)</param>
    /// <param name="otpSigne">otpSigne</param>
    /// <param name="idSem">idSem</param>
    /// <param name="refreshToken">refreshToken</param>
    /// <returns>FormBody créé</returns>
    private fun generateBodyPost(type: String, otpSigne: String?, idSem: String, refreshToken: String?): b0_2? {
        // Only the exact, case-sensitive types "connect" and "Refresh" build a form. "Refresh"
        // also needs a non-null refreshToken, and any other combination returns null. idSem and
        // otpSigne are used only by the connect grant (grant_type customAppGrant) and refreshToken
        // only by the refresh_token grant; both add the same client_id and client_secret.
        var form: b0_2? = null
        if (type == "connect") {
            val builderFormBody = l_2()
            builderFormBody.a("client_id", "CLIENT_ID_PLACEHOLDER")
            builderFormBody.a("client_secret", "CLIENT_SECRET_PLACEHOLDER")
            builderFormBody.a("grant_type", "customAppGrant")
            builderFormBody.a("idSem", idSem)
            builderFormBody.a("otpSigned", otpSigne)
            form = xd.m_2(builderFormBody.b, builderFormBody.c)
        } else if (type == "Refresh" && refreshToken != null) {
            val builderFormBody = l_2()
            builderFormBody.a("client_id", "CLIENT_ID_PLACEHOLDER")
            builderFormBody.a("client_secret", "CLIENT_SECRET_PLACEHOLDER")
            builderFormBody.a("grant_type", "refresh_token")
            builderFormBody.a("refresh_token", refreshToken)
            form = xd.m_2(builderFormBody.b, builderFormBody.c)
        }
        return form
    }

    /// <summary>
    /// Permet la récupération du jeton OIDC
    /// </summary>
    /// <param name="asso"></param>
    /// <returns>Modèle OIDC</returns>
    private fun initialize(asso: Association, ctx: Context?): OidcStateHolder {
        // Runs login, signing and token exchange in sequence and stops at the first failure with
        // an ERR_0x exception. Because the catch stores t.toString(), a login failure yields
        // "java.lang.Exception: ERR_00_AUTHENTIFICATION_LOGIN_SEM
        // [Erreur:ERR_00_AUTHENTIFICATION_LOGIN_SEM_WITH_RETRY [Erreur:...]]". On success model is
        // whatever connectToken parsed, and it is not checked for null here.
        val log = mutableListOf("[=IdentityServerCommunication_Initialize=]")
        val result = OidcStateHolder()
        try {
            log.add("idSem:${asso.iD_SEM}")
            val authentificationResult = authentificationLoginSemWithRetry(asso.iD_SEM, ctx)
            if (!authentificationResult.error.isNullOrEmpty()) {
                throw Exception("ERR_00_AUTHENTIFICATION_LOGIN_SEM [Erreur:${authentificationResult.error}]")
            }
            else {
                val otp = authentificationResult.otp
                if (otp.isNullOrEmpty()) {
                    throw Exception("ERR_01_NO_OTP")
                }
                else {
                    log.add("OTP:${otp}")
                    val signatureOTPResult = signatureOTP(otp, asso, ctx)
                    if (!signatureOTPResult.error.isNullOrEmpty()) {
                        throw Exception("ERR_02_SIGNATURE_OTP [err:${signatureOTPResult.error}]")
                    }
                    else {
                        val otpSigned = signatureOTPResult.signed
                        log.add("OTP_SIGNED:***")
                        val connectTokenResult = connectToken(otpSigned, asso, ctx)
                        if (!connectTokenResult.error.isNullOrEmpty()) {
                            throw Exception("ERR_03_CONNECT_TOKEN [Erreur:${connectTokenResult.error}]")
                        }
                        else {
                            val model = connectTokenResult.model
                            result.model = model
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            log.add("ERREUR > " + t.message + " " + Log.getStackTraceString(t))
            result.error = t.toString()
        } finally {
            log.add("[=IdentityServerCommunication_Initialize=]")
            if (result.error != null && result.error!!.isNotEmpty()) {
                LogSem.logError(log.joinToString(" "))
            }
        }
        return result
    }

    /**
     * Valid only when the expiration is strictly after now, so a date equal to the current
     * millisecond already counts as expired; Date is an instant, so the time zone plays no part.
     */
    private fun isTokenStillValid(dateExpiration: Date): Boolean {
        val today = Calendar.getInstance().time
        return dateExpiration.compareTo(today) > 0
    }

    /// <summary>
    /// Signature OTP
    /// </summary>
    /// <param name="otp">OTP</param>
    /// <param name="ctx"></param>
    /// <returns>OtpSigné</returns>
    private fun signatureOTP(otp: String?, asso: Association, ctx: Context?): TextPair {
        // Decodes the base64 code, signs the bytes with SHA256withRSA using the device private
        // key, and re-encodes the signature as URL-safe base64 without padding or line breaks so
        // it fits the form field. For example, a 2048-bit key gives a 256-byte signature, which
        // becomes 342 characters once the two padding characters are dropped.
        val result = TextPair()
        try {
            val cryptoSession = CryptoSession(asso)
            var signedOTP: ByteArray? = null
            try {
                val byteOtp = Base64.decode(otp, Base64.NO_WRAP)
                if (cryptoSession.devicePrivateKey != null) {
                    val signonsTSS = Signature.getInstance("SHA256withRSA")
                    // A key object that is not a java.security.PrivateKey throws
                    // ClassCastException here, which the inner catch below absorbs.
                    signonsTSS.initSign(cryptoSession.devicePrivateKey as java.security.PrivateKey)
                    signonsTSS.update(byteOtp)
                    signedOTP = signonsTSS.sign()
                }
            } catch (e: Exception) {
                // Failures while decoding or signing are only logged; execution continues to the
                // encoding step with signedOTP still null, and the outer catch records any
                // throwable from that step.
                LogSem.logE(e)
            }
            result.signed = Base64.encodeToString(signedOTP, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } catch (t: Throwable) {
            result.error = t.toString()
        }
        return result
    }

    /// <summary>
    /// Permet de sauvegarder les données sensibles
    /// </summary>
    /// <param name="model">Modèle OIDC</param>
    /// <param name="asso">Association</param>
    private fun stockerInfosOIDC(model: OIDCModel, asso: Association) {
        // Writes each non-empty token encrypted with StringUtils2.encrypt under its key prefix
        // plus iD_SEM, together with its expiration date, access token first. A missing token
        // writes neither value, so earlier stored values stay. A failed encryption is logged but
        // its date is still written. A null expiration getter throws at the !! and skips
        // everything after it, including the refresh token.
        val log = mutableListOf("[=stockerInfosOIDC=]")
        var isError = false
        try {
            log.add("idSem:" + asso.iD_SEM)
            log.add("model:" + model.string)

            val securePreferences = securestore.SecurePrefs()
            if (model.access_token == null || model.access_token!!.isEmpty()) {
                log.add("accessToken:NULL")
            }
            else {
                log.add("accessToken:*** [DateExpiration:" + model.access_token_expiration + "]")

                try {
                    securePreferences.putString("API_ACCESS_TOKEN" + asso.iD_SEM, StringUtils2.encrypt(model.access_token!!))
                } catch (t: Throwable) {
                    LogSem.logThrowableWithStack(t)
                }
                // The getter reckons the expiration from expires_in; the public field it fills
                // stays null until then.
                securePreferences.putDate("API_ACCESS_TOKEN_EXPIRATION" + asso.iD_SEM, model.getAccess_token_expiration()!!)
            }
            if (model.refresh_token == null || model.refresh_token!!.isEmpty()) {
                log.add("refreshToken:NULL")
            }
            else {
                log.add("refreshToken:*** [DateExpiration:" + model.refresh_token_expiration + "]")

                try {
                    securePreferences.putString("API_REFRESH_TOKEN" + asso.iD_SEM, StringUtils2.encrypt(model.refresh_token!!))
                } catch (t: Throwable) {
                    LogSem.logThrowableWithStack(t)
                }
                securePreferences.putDate("API_REFRESH_TOKEN_EXPIRATION" + asso.iD_SEM, model.getRefresh_token_expiration()!!)
            }
        } catch (t: Throwable) {
            isError = true
            log.add("ERREUR > " + t.message + " " + Log.getStackTraceString(t))
        } finally {
            log.add("[=stockerInfosOIDC=]")
            if (isError) {
                LogSem.logError(log.joinToString(" "))
            }
        }
    }

    /// <summary>
    /// Permet de savoir si l'accessToken est encore bon
    /// </summary>
    /// <returns>Résultat (isOk, accessToken, err)</returns>
    @Keep
    fun isCredentialAPIOK(asso: Association, ctx: Context?): IsCredentialAPIOKResult {
        // Kotlin prefers the overload that needs no default arguments, so two-argument calls land
        // here and this explicit null selects the three-parameter overload rather than recursing.
        return isCredentialAPIOK(asso, ctx, null)
    }

    /// <summary>
    /// Permet de savoir si l'accessToken est encore bon
    /// </summary>
    /// <returns>Résultat (isOk, accessToken, err)</returns>
    @Keep
    fun isCredentialAPIOK(asso: Association, ctx: Context?, forceInitialisation: Boolean? = null): IsCredentialAPIOKResult {
        val log = mutableListOf("[=isCredentialAPIOK=]")
        val result = IsCredentialAPIOKResult()
        var isError = false
        try {
            log.add("IdSem:" + asso.iD_SEM)
            // When forced initialisation yields no model, execution falls through to the normal
            // cached-token checks, and initialize's error text is not reported.
            if (forceInitialisation == true) {
                log.add("Forçage Init")
                val initialize = initialize(asso, ctx)
                if (initialize.model != null) {
                    log.add("Forçage Init : Récupération Access Token OK, stockage")
                    stockerInfosOIDC(initialize.model!!, asso)
                    result.accessToken = initialize.model!!.access_token
                    result.isOk = true
                    return result
                }
            }

            val securePreferences = securestore.SecurePrefs()
            // Tokens are read as SecurePrefs returns them. Expiration dates are read only when the
            // matching token is non-empty, so a leftover date without a token counts as not valid.
            val accessTokenEncrypted = securePreferences.getAccessToken(asso.iD_SEM)
            val refreshTokenEncrypted = securePreferences.getRefreshToken(asso.iD_SEM)
            val dateExpirationAccessToken = if (accessTokenEncrypted.isNullOrEmpty()) null else securePreferences.getDate("API_ACCESS_TOKEN_EXPIRATION" + asso.iD_SEM)
            val dateExpirationRefreshToken = if (refreshTokenEncrypted.isNullOrEmpty()) null else securePreferences.getDate("API_REFRESH_TOKEN_EXPIRATION" + asso.iD_SEM)
            // On regarde si le token est encore valide
            val isAccessTokenStillValid = dateExpirationAccessToken != null && isTokenStillValid(dateExpirationAccessToken)
            val isRefreshTokenStillValid = dateExpirationRefreshToken != null && isTokenStillValid(dateExpirationRefreshToken)
            log.add("dateExpirationAccessToken:" + dateExpirationAccessToken.toString())
            log.add("dateExpirationRefreshToken:" + dateExpirationRefreshToken.toString())
            log.add("isAccessTokenStillValid:" + isAccessTokenStillValid.toString())
            log.add("isRefreshTokenStillValid:" + isRefreshTokenStillValid.toString())
            if (accessTokenEncrypted.isNullOrEmpty()) {
                log.add("AccessToken:NULL")
            }
            else {
                log.add("AccessToken:***")
            }
            if (refreshTokenEncrypted.isNullOrEmpty()) {
                log.add("RefreshToken:NULL")
            }
            else {
                log.add("RefreshToken:***")
            }
            // These flags compare only against an empty string, so a null read counts as stored;
            // its null expiration still makes the matching validity flag false.
            val isAccessTokenStored = accessTokenEncrypted != ""
            val isRefreshTokenStored = refreshTokenEncrypted != ""
            log.add("isAccessTokenStored=$isAccessTokenStored")
            log.add("isRefreshTokenStored=$isRefreshTokenStored")
            // The value returned is the one read by getAccessToken, with no further processing in
            // this method.
            if (isAccessTokenStillValid && isRefreshTokenStillValid) {
                // Les deux jetons stockés sont encore valides : on renvoie l'accessToken stocké
                log.add("isAccessTokenStillValid = true && isRefreshTokenStillValid = true => Renvoi OK")
                result.accessToken = accessTokenEncrypted
                result.isOk = true
            }
            else {
                if (!isAccessTokenStillValid && !isRefreshTokenStillValid) {
                    // Aucun des deux jetons n'est valide : on les récupère et on les stocke
                    log.add("isAccessTokenStillValid = false && isRefreshTokenStillValid = false => Récupération jeton OIDC")
                }
                if (!isAccessTokenStored) {
                    log.add("isAccessTokenStored = false => Récupération jeton OIDC")
                }
                if (!isRefreshTokenStored) {
                    log.add("isRefreshTokenStored = false => Récupération jeton OIDC")
                }
                // && binds tighter than ||. With both tokens stored, the access token valid and
                // the refresh token expired, this is false, the else branch finds the refresh
                // token invalid and returns isOk false with no err. With the access token expired
                // and the refresh token valid, it goes to the renewal path.
                if (!isAccessTokenStillValid && !isRefreshTokenStillValid || !isAccessTokenStored || !isRefreshTokenStored) {
                    log.add("Récupération OIDC Model")
                    val initialize = initialize(asso, ctx)
                    if (!initialize.error.isNullOrEmpty()) {
                        throw Exception(initialize.error)
                    }
                    else if (initialize.model == null) {
                        throw Exception("ERR_00_OIDCMODEL_NULL")
                    }
                    else {
                        log.add("OIDC Model récupéré, stockage")
                        stockerInfosOIDC(initialize.model!!, asso)
                        result.accessToken = initialize.model!!.access_token
                        result.isOk = true
                    }
                }
                else {
                    if (isRefreshTokenStillValid && !isAccessTokenStillValid) {
                        // Refresh token valide mais access token expiré : renouvellement via le refresh token
                        log.add("Récupération Access Token depuis Refresh Token")
                        // The refresh token is read again from SecurePrefs and passed in the same
                        // form it was stored.
                        val connectTokenResult = connectRefreshToken(securePreferences.getRefreshToken(asso.iD_SEM), asso.iD_SEM, ctx)
                        if (!connectTokenResult.error.isNullOrEmpty()) {
                            throw Exception("ERR_01_ERREUR_IDENTITY")
                        }
                        else if (connectTokenResult.model == null) {
                            // Reached when connectRefreshToken threw internally, since it leaves
                            // model null without setting error.
                            throw Exception("ERR_02_OIDCMODEL_NULL")
                        }
                        else {
                            val oidcModel = connectTokenResult.model

                            // Refresh token refusé : nouvelle initialisation depuis le certificat
                            if (oidcModel!!.isResetFromSemCertificate) {
                                // If this re-initialisation yields no model, execution continues
                                // to the access_token check below on the same placeholder model.
                                log.add("oidcModel.isResetFromSemCertificate = true => Récupération AccessToken depuis certificat TSS")
                                val initialize = initialize(asso, ctx)
                                if (initialize.model != null) {
                                    log.add("Récupération Access Token OK, stockage")
                                    stockerInfosOIDC(initialize.model!!, asso)
                                    result.accessToken = initialize.model!!.access_token
                                    result.isOk = true
                                    return result
                                }
                            }
                            // An empty access_token sets nothing, so the caller gets isOk false
                            // with err null.
                            if (!oidcModel.access_token.isNullOrEmpty()) {
                                log.add("accessToken trouvé : *** => Stockage")
                                stockerInfosOIDC(oidcModel, asso)
                                result.accessToken = oidcModel.access_token
                                result.isOk = true
                            }
                        }
                    }
                    else {
                        // Reached when both tokens are stored and the access token is valid but
                        // the refresh token has expired.
                        log.add("Aucun access token trouvé => Renvoi erreur")
                        result.isOk = false
                    }
                }
            }
        } catch (t: Throwable) {
            // Only t.message is kept. When the message is an initialize error, it already begins
            // with the exception class name, for example "java.lang.Exception: ERR_01_NO_OTP".
            result.err = t.message
            isError = true
            log.add("ERREUR > " + t.message + " " + Log.getStackTraceString(t))
        } finally {
            log.add("[=isCredentialAPIOK=]")
            if (isError) {
                LogSem.logError(log.joinToString(" "))
            }
        }
        return result
    }
}
