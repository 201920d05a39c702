/*
 * Coroutine that finishes the DSP2 bank sign-in step. It checks the stored credentials, asks
 * SeoAPI for the accounts and companies using the temporary code, then opens
 * Dsp2ParametrageActivity with the result and closes the callback activity. Every input except the
 * code comes from static fields on ConnexionDsp2, which must be filled before this runs. Any
 * failure before the intent step escapes as the thrown exception. Only errors while building or
 * starting the intent are caught and shown as a toast.
 */
package com.galneto.lib.activities;

import android.content.Intent;
import android.widget.Toast;

import com.galneto.lib.ConnexionDsp2;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.serveurapi.IdentityServerCommunication;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.lib.serveurapi.dsp2.DSP2ComptesSocietes;
import com.galneto.lib.serveurapi.dsp2.Dsp2ParametrageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class Dsp2CredentialCheckCoroutine extends zc.i_2 implements dd.e_2 {
    public final String $tempCode;
    public final OAuthCallbackActivity activity;

    public Dsp2CredentialCheckCoroutine(OAuthCallbackActivity oAuthCallbackActivity, String str, xc.e_2 continuation) {
        super(2, continuation);
        this.activity = oAuthCallbackActivity;
        this.$tempCode = str;
    }

    @Override
    public final xc.e_2 create(Object obj, xc.e_2 continuation) {
        return new Dsp2CredentialCheckCoroutine(this.activity, this.$tempCode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((Dsp2CredentialCheckCoroutine) create((od.a0_2) obj, (xc.e_2) continuation)).invokeSuspend(tc.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            r7.f_2.S(obj);
            IdentityServerCommunication identityServerCommunication = IdentityServerCommunication.INSTANCE;
            ConnexionDsp2.Companion.getClass();
            Association association = ConnexionDsp2.association;
            // A null ConnexionDsp2.association makes checkNotNull throw here, before any network
            // call.
            Intrinsics.checkNotNull(association);
            OAuthCallbackActivity oAuthCallbackActivity = this.activity;
            IdentityServerCommunication.IsCredentialAPIOKResult credentialAPIOK = identityServerCommunication.isCredentialAPIOK(association, oAuthCallbackActivity.getApplicationContext());
            // A non-empty error string wins over isOk: err "timeout" throws ERR_00 with that text,
            // while a null or empty err falls through to the isOk check.
            if (credentialAPIOK.getErr() != null && credentialAPIOK.getErr().length() != 0) {
                throw new Exception("ERR_00_CREDENTIAL_KO : " + credentialAPIOK.getErr());
            }
            if (!credentialAPIOK.isOk()) {
                throw new Exception("ERR_01_CREDENTIAL_KO");
            }
            String accessToken = credentialAPIOK.accessToken;
            Association association2 = ConnexionDsp2.association;
            String codeBanque = ConnexionDsp2.codeBanque;
            DSP2ComptesSocietes infos = SeoAPI.getInfosComptesSocietesDSP2(
                    accessToken,
                    association2,
                    oAuthCallbackActivity.getApplicationContext(),
                    ConnexionDsp2.idApplication,
                    this.$tempCode,
                    ConnexionDsp2.codeVerifier,
                    ConnexionDsp2.codeChallenge
            );
            // A null result means no accounts or companies came back, so nothing is launched.
            if (infos == null) {
                throw new Exception("ERR_02_NO_COMPTE_AND_SOCIETE");
            }
            try {
                // The result, association and bank code travel as extras under the keys
                // infosComptesDSP2, association and codebanque; finish() runs only after
                // startActivity returns without throwing.
                Intent intent = new Intent(oAuthCallbackActivity.getApplicationContext(), Dsp2ParametrageActivity.class);
                intent.putExtra("infosComptesDSP2", infos);
                intent.putExtra("association", association2);
                intent.putExtra("codebanque", codeBanque);
                LogSem.Companion.getClass();
                oAuthCallbackActivity.startActivity(intent);
                oAuthCallbackActivity.finish();
            } catch (Exception exData) {
                // Length 1 is Toast.LENGTH_LONG; the exception is then logged with its stack, and
                // the coroutine still returns normally.
                Toast.makeText(oAuthCallbackActivity.getApplicationContext(), "Erreur lors de la récupération des informations issues de la banque", 1).show();
                LogSem.Companion.getClass();
                LogSem.Companion.logExceptionWithStack(exData);
            }
            return tc.l_2.a;
        } catch (Throwable throwable) {
            // Checked exceptions thrown above leave through rethrow unchanged and undeclared;
            // rethrow never returns, so this throw only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
