/*
 * Authenticates with an SEO server and runs an AssociationTask from an IntentService.
 * fetchAuthPackage builds a signed TSS_XML package whose request is AES-encrypted under a fresh
 * key, itself RSA-encrypted through CryptoSession. It posts the package with postForm, then checks
 * and decrypts the reply into an ObjRetourSyncDataSeo. postForm and postMultipart send form fields
 * or a raw body and return the response text, or null on failure. The service keeps one syncTask,
 * created in onCreate and replaced by runSync whenever it is not running.
 */
package com.galneto.lib.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import be.m_2;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.AES_KEY;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Message;
import com.galneto.lib.classes.ObjRetourSyncDataSeo;
import com.galneto.lib.classes.RequestBodyUtil;
import com.galneto.lib.classes.TSS_REQUEST;
import com.galneto.lib.classes.TSS_XML;

import app.crypto.CryptoSession;

import app.bank.xml.TssResponseHandler;
import app.bank.xml.TssXmlHandler;

import app.sync2.AssociationTask;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.crashlog.b_2;

import org.xml.sax.InputSource;

import vb.a_2;

import xd.a0_2;
import xd.b0_2;
import xd.e0_2;
import xd.t_2;
import xd.u_2;
import xd.w_2;
import xd.y_2;

public class ServiceSEO extends IntentService
{
    /**
     * Created in onCreate, so runSync reads its status without a null check. It is replaced each
     * time a task is started, because an AsyncTask executes only once.
     */
    public AssociationTask syncTask;

    public ServiceSEO()    { super("ServiceSEO"); }

    /**
     * Réalise l'authentification auprès du serveur SEO
     *
     * @param mAssociation : l'association en cours
     * @param context : le context de l'appli
     * @return : Renvoie un objet de retour
     */
    public static ObjRetourSyncDataSeo fetchAuthPackage(Association mAssociation, Context context)
    {
        // Results come back through this object rather than exceptions. lastSync holds a message
        // on failure; status holds NO_DATA, the reply's authSignature or an empty string; message
        // holds the association's ID_SEM; details holds the response URL.
        ObjRetourSyncDataSeo objRetour = new ObjRetourSyncDataSeo();
        try
        {
            String idsem = mAssociation.getID_SEM();
            LogSem.logD("IdSem : " + idsem
                    + " > Récupération du paquet d'authentification");

            TSS_REQUEST seORequest = new TSS_REQUEST();
            seORequest.timestamp = new Date();

            TSS_XML paquetAuthentXML = new TSS_XML();
            try
            {
                // The timestamp uses a fixed pattern and the French locale. If formatting throws,
                // a constant timestamp is used instead.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
                paquetAuthentXML.timestamp = sdf.format(new Date());
            }
            catch (Exception ex)
            {
                paquetAuthentXML.timestamp = "2012-08-02T12:00:00";
            }

            // In demo mode the issuer is replaced by a fixed identifier. The same identifier later
            // selects plain Base64 decoding of the reply's key instead of RSA decryption.
            if (General.isDemoMode())
            {
                idsem = "SMART_PIPO";
            }

            paquetAuthentXML.issuerId = idsem;
            paquetAuthentXML.typeOrderData = 17;

            // A new AES key is generated on every call, and only its RSA-encrypted form travels in
            // the package. If RSA encryption throws, the key field stays empty and the request is
            // still sent.
            byte[] aesKey = CryptoSession.generateAesKey();
            CryptoSession cryptoSession = new CryptoSession(mAssociation);
            AES_KEY aesKeyXml = new AES_KEY();
            aesKeyXml.keyPrefix = "TSS";
            String aesKeyEncrypt = "";
            try
            {
                aesKeyEncrypt = cryptoSession.encryptRsa(aesKey);
            }
            catch (Exception ex) {}

            aesKeyXml.key = aesKeyEncrypt;
            String seORequestXML = seORequest.toXml();
            Message authMessage = new Message();
            authMessage.owner = CryptoSession.encryptAes(seORequestXML, aesKey);
            authMessage.addKey(aesKeyXml);
            paquetAuthentXML.addMessage(authMessage);
            // The signature is computed from the package XML before authSignature is assigned.
            paquetAuthentXML.authSignature = cryptoSession.sign(paquetAuthentXML.toXml());
            String paquetAuthentXMLStr = paquetAuthentXML.toXml();
            HashMap<String, String> data = new HashMap<>();
            // The whole package travels in one form field named PaquetAuthentification. Because
            // that key is not empty, postForm sends it as form data rather than a raw body.
            data.put("PaquetAuthentification", paquetAuthentXMLStr);
            String seoServerUrl = mAssociation.getUrlMessageAuthentSeo();
            // The reply is tested in order. An ERREUR ending in .4 removes the association and, if
            // none remain, resets the application and returns at once. A null reply means the
            // connection was lost. Another ERREUR ending in .10 gives status NO_DATA, and any
            // other ERREUR goes through getErrorMessage. For example, ERREUR.10 sets NO_DATA,
            // while ERREUR.14 goes to getErrorMessage because its last two characters are 14, not
            // .4.
            String response = postForm(seoServerUrl, data);

            // On récupère les erreurs éventuelles ...
            if (response != null && response.startsWith("ERREUR") && response.endsWith(".4"))
            {
                // L'association n'est plus valide ...
                General.removeAssociation(mAssociation, context);
                if (General.getAssociations().size() == 0)
                {
                    // Il n'y a pas d'association restant, on réinitialise l'application ...
                    General.resetApplication(context);
                    objRetour.lastSync = "Utilisateur invalidé, l'application a été réinitialisée";
                    return objRetour;
                }
                objRetour.lastSync = "Association invalidée";
            }
            else if (response == null)
            {
                objRetour.lastSync = "La connexion a été perdue, veuillez réessayer.";
            }
            else if (response.startsWith("ERREUR"))
            {
                if(response.endsWith(".10"))
                {
                    objRetour.status = "NO_DATA";
                }
                else
                {
                    objRetour.lastSync = General.getErrorMessage(response);
                }
            }
            else
            {
                // The reply is parsed with SAX into a TSS_XML. The same parser is reused below for
                // the decrypted content.
                TssXmlHandler handler = new TssXmlHandler();
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser parser = spf.newSAXParser();
                parser.parse(new InputSource(new StringReader(response)), handler);
                TSS_XML paquetAuthentReponseXML = handler.tssXml;

                // Only a reply whose signature passes General.checkSignature is decrypted.
                // Otherwise lastSync reports an authentication error and status, message and
                // details stay unset.
                if (!General.checkSignature(response, paquetAuthentReponseXML.authSignature, paquetAuthentReponseXML.issuerId, mAssociation))
                {
                    objRetour.lastSync = "Erreur lors de l'analyse de la reponse serveur, authentification incorrecte";
                }
                else
                {
                    // The message and key are looked up by idsem, which in demo mode is the
                    // substituted identifier rather than the association's ID_SEM.
                    String aesKeyBase64 = (paquetAuthentReponseXML.findMessage(idsem)).findKey(idsem).key;
                    byte[] aesKeyResponseBytes =null;

                    if(!idsem.equals("SMART_PIPO"))
                    {
                        try
                        {
                            // If RSA decryption throws, the key stays null and the error is only
                            // printed.
                            aesKeyResponseBytes = cryptoSession.decryptRsa(aesKeyBase64);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                    else
                    {
                        aesKeyResponseBytes = Base64.decode(aesKeyBase64.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                    }


                    String authReponseOwner = (paquetAuthentReponseXML.findMessage(idsem)).owner;
                    String decAuthRepOwnerXML = CryptoSession.decryptAes(authReponseOwner, aesKeyResponseBytes);
                    TssResponseHandler authReponseHandler = new TssResponseHandler();
                    parser.parse(new InputSource(new StringReader(decAuthRepOwnerXML)),authReponseHandler);
                    // status takes the authSignature of the decrypted response. message is set to
                    // the association's own ID_SEM even in demo mode.
                    objRetour.status = authReponseHandler.response.authSignature;
                    objRetour.message = mAssociation.getID_SEM();

                    LogSem.logD("IdSem : " + mAssociation.getID_SEM()
                            + " > Auth Message récupéré");

                    // Infos_Seo is a semicolon-separated list of key=value pairs. Each pair is
                    // split at its first '=' only, so a value that contains '=' stays whole, and a
                    // later URL_RESPONSE overrides an earlier one. For "A=1;URL_RESPONSE=p=q",
                    // details becomes "p=q".
                    String[] strTableauInfoSeo = (mAssociation.getInfos_Seo()).split(";");
                    String seoProcessUrl = "";
                    for (String str : strTableauInfoSeo)
                    {
                        String[] strTableauParam = str.split("=", 2);
                        if (strTableauParam[0].equals("URL_RESPONSE"))
                        {
                            seoProcessUrl = strTableauParam[1];
                        }
                    }

                    LogSem.logD("IdSem : " + mAssociation.getID_SEM()
                            + " > URL de réponse = " + seoProcessUrl);
                    objRetour.details = seoProcessUrl;
                }
            }
        }
        catch (Exception ex)
        {
            // Any exception ends here. lastSync gets the full stack trace text, and status is
            // cleared to an empty string even if it had already been set.
            LogSem.logE(ex);
            objRetour.lastSync = Log.getStackTraceString(ex);
            objRetour.status = "";
        }
        return objRetour;
    }

    /**
     * Built once from a content-type string with charset utf-8, and used as the type of the raw
     * body in postMultipart.
     */
    public static final t_2 markdownType = a_2.e("text/x-markdown; charset=utf-8");

    /**
     * return null if failed to send data
     */
    public static String postForm(String url, HashMap<String, String> data)
    {
        e0_2 response = null;
        try
        {
            // A map whose only entry has the empty key is sent as a raw body through postMultipart
            // instead of as form fields.
            if (data.size() == 1 && data.containsKey(""))
            {
                return postMultipart(url, data.get(""));
            }


            String result;
            y_2 client = new y_2();
            u_2 builder = new u_2();
            builder.c(w_2.f);

            // Each map entry becomes one form field named by its key.
            for (Map.Entry<String, String> entry : data.entrySet())
            {
                builder.a(entry.getKey(), entry.getValue());
            }

            w_2 multipartFormData = builder.b();
            a0_2 requestBuilder = new a0_2();
            requestBuilder.e(url);
            requestBuilder.d(multipartFormData);
            b_2 request = new b_2(requestBuilder);
            m_2 call = new m_2(client, request, false);
            response = call.c();

            // When the response's A flag is false, an IOException is raised, so the caller gets
            // null just as for a network failure.
            if (!response.A)
            {
                throw new IOException("Unexpected code " + response);
            }

            result = response.i.n();

            return result;
        }
        catch (Exception ex)
        {
            LogSem.logE(ex);
            return null;
        }
        finally
        {
            // The finally block runs after the result has been read, on success and failure alike,
            // and closes the response's i member when both exist.
            if (response != null && response.i != null)
            {
                response.i.close();
            }
        }
    }

    /**
     * Sends the string as the whole request body, encoded as UTF-8 and typed with markdownType.
     * Returns the response text, or null on any failure, with the same status check and closing as
     * postForm.
     */
    public static String postMultipart(String url, String data)
    {
        e0_2 response = null;
        try
        {
            String result;
            y_2 client = new y_2();
            ByteArrayInputStream is = new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8));

            // Le constructeur multipart est préparé, mais c'est le corps brut qui est envoyé
            u_2 builder = new u_2();
            builder.c(w_2.f);
            b0_2 requestBody = RequestBodyUtil.create(markdownType, is);

            a0_2 requestBuilder = new a0_2();
            requestBuilder.e(url);
            requestBuilder.d(requestBody);
            b_2 request = new b_2(requestBuilder);

            response = new m_2(client, request, false).c();

            if (!response.A)
            {
                throw new IOException("Unexpected code " + response);
            }

            result = response.i.n();

            return result;
        }
        catch (Exception ex)
        {
            LogSem.logE(ex);
            return null;
        }
        finally
        {
            if (response != null && response.i != null)
            {
                response.i.close();
            }
        }

    }

    /**
     * Lance la tache de synchronisation, après vérification de son état.
     */
    public final void runSync(){
        // onStartCommand and onHandleIntent both call this. The second call finds the first task
        // RUNNING and does nothing, unless that task has already finished. PENDING falls through
        // to FINISHED, so the task made in onCreate is replaced before it ever runs, and the new
        // one executes with an empty argument array.
        switch (syncTask.getStatus()) {

            case RUNNING:
                // Le processus est en train d'exécuter une synchronisation
                // On attend la fin du processus en cours ...
                break;
            case PENDING:
                // Le processus est en attente
            case FINISHED:
                // La dernier processus s'est terminé
                // On lance un nouveau processus
                syncTask = new AssociationTask(this, this.getApplicationContext());
                syncTask.execute(new String[0]);
                break;
        }
    }

    @Override
    public final void onCreate()
    {
        syncTask = new AssociationTask(this, this.getApplicationContext());
        super.onCreate();
    }

    @Override
    public final IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public final void onHandleIntent(Intent intent)
    {
        runSync();
    }

    @Override
    public final void onRebind(Intent intent)
    {
        super.onRebind(intent);
    }

    /**
     * The NB_FLUX read sits in a try with an empty catch, so a null intent or missing extras do
     * not stop the sync. runSync runs here on the main thread, and super then queues the intent
     * for onHandleIntent.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId)
    {
        try
        {
            BaseBundle extras = intent.getExtras();
            if (extras != null)
            {
                int nombreFlux = extras.getInt("NB_FLUX");
            }
        }
        catch (Exception ex) { }
        runSync();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final boolean onUnbind(Intent intent)
    {
        // Leaves the foreground state before the normal unbind handling.
        this.stopForeground(true);
        return super.onUnbind(intent);
    }
}
