/*
 * Runs in one of two modes fixed by the constructor, both through the same AsyncTask callbacks. In
 * mode 0, bound to a ServiceSEO, the background step checks for a stored auth message, or asks
 * each association for a pending one and saves it, then maps the outcome to a status string.
 * onResult then broadcasts two intents when authentication or IBAN validation is requested. In
 * mode 1, bound to CreationAppairageActivity, the background step builds a certificate from the
 * OTA, sends an AES-encrypted TSS request with an RSA-wrapped session key, then verifies and
 * decrypts the reply into an Association left in result. onResult then reads result on the main
 * thread to save and label the association, schedule workers and open the PIN or settings screen,
 * or to show the error.
 */
package app.sync2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.NotificationHelper;
import com.galneto.lib.classes.AES_KEY;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.Message;
import com.galneto.lib.classes.ObjRetourAssociation;
import com.galneto.lib.classes.ObjRetourSyncDataSeo;
import com.galneto.lib.classes.SEV2_PublicKey;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.classes.TSS_REQUEST;
import com.galneto.lib.classes.TSS_RESPONSE;
import com.galneto.lib.classes.TSS_XML;
import com.galneto.lib.commTSS.TssServerExchange;
import com.galneto.lib.gestionCertificats.CreationCertificat;
import com.galneto.lib.services.ServiceAPI;
import com.galneto.lib.services.ServiceSEO;
import com.galneto.lib.workers.WorkerScheduler;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.CodePinActivity;
import com.galneto.semv2.CreationAppairageActivity;
import com.galneto.semv2.SettingActivity;

import app.bank.xml.TssResponseHandler;
import app.bank.xml.TssXmlHandler;
import app.crypto.CryptoSession;
import registration.RegistrationSender;
import utils.StringUtils2;
import securestore.SecurePrefs;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public final class AssociationTask extends AsyncTask {
   public final ContextWrapper context;
   public final int mode; // 0 = SEO sync, 1 = association
   /**
    * Shared between threads and modes: in mode 0 it holds the notification Context used for the
    * auth message and the second broadcast; in mode 1 the background step sets it to an
    * ObjRetourAssociation, which onResult casts and reads.
    */
   public Object result;

   /**
    * Pairing mode; result stays null until the background step replaces it, so onResult must only
    * run after enrol has finished.
    */
   public AssociationTask(CreationAppairageActivity creationAppairageActivity) {
      mode = 1;
      this.context = creationAppairageActivity;
      this.result = null;
   }

   /**
    * Sync mode; the second Context is parked in result, not in context, and every later use casts
    * it back to Context.
    */
   public AssociationTask(ServiceSEO serviceSEO, Context notificationContext) {
      mode = 0;
      this.context = serviceSEO;
      this.result = notificationContext;
   }

   /**
    * Only valid in mode 1, since it casts context to the activity; from API 26 a service started
    * from here goes through the foreground-service helper instead of startService.
    */
   public final void startApiService() {
      final CreationAppairageActivity activity = (CreationAppairageActivity) context;
      Intent intentAction2 = new Intent(activity.getApplicationContext(), ServiceAPI.class);
      if (Build.VERSION.SDK_INT >= 26) {
         NotificationHelper.startForegroundService(activity.getApplicationContext(), intentAction2);
      } else activity.getApplicationContext().startService(intentAction2);
   }

   /**
    * Mode 0 reports through the returned string; mode 1 always returns "" and reports through the
    * result field. In mode 1, params[0] is read before the try block, so an empty array throws
    * straight out of doInBackground.
    */
   public final String enrol(String... params) {
      switch (mode) {
         case 0:
            try {
               ServiceSEO serviceSEO = (ServiceSEO) context;
               serviceSEO.getApplicationContext();
               // An empty string matches neither status that onResult acts on, so a blocked sync
               // ends with no broadcast.
               if (General.isSyncBlocked()) {
                  return "";
               }
               // A stored message that is neither empty nor NO_DATA skips all network polling;
               // only its "@@" prefix then decides between the IBAN and authentication requests.
               String authMessage = General.loadAuthMessage((Context) result).getAuthMessage();
               if (StringUtils.isEmpty(authMessage) || authMessage.equals("NO_DATA")) {
                  ((ServiceSEO) context)
                          .getApplicationContext();
                  List<Association> lstAssociation = General.getAssociations();

                  ObjRetourSyncDataSeo retourSyncData = null;
                  // Message of the first association that has pending data
                  String pendingAuthMessage = null;

                  // Associations with empty Infos_Seo are skipped but still reset retourSyncData
                  // to null. An empty status with one of the three fixed lastSync texts ends the
                  // whole run with that text; any non-empty status other than NO_DATA is taken as
                  // the pending message and stops the loop.
                  for (Association association : lstAssociation) {
                     retourSyncData = null;
                     if (!StringUtils.isEmpty(association.getInfos_Seo())) {
                        retourSyncData = serviceSEO.fetchAuthPackage(association, ((ServiceSEO) context)
                                .getApplicationContext());
                     }
                     if (retourSyncData != null) {
                        if (StringUtils.isEmpty(retourSyncData.status)) {
                           if (retourSyncData.lastSync.equals("Utilisateur invalidé, l'application a été réinitialisée"))
                              return "Utilisateur invalidé, l'application a été réinitialisée";
                           else if (retourSyncData.lastSync.equals("Association invalidée"))
                              return "Association invalidée";
                           else if (retourSyncData.lastSync.equals("Récupération terminée"))
                              return "Récupération terminée";

                        } else if (!retourSyncData.status.equals("NO_DATA")) {
                           pendingAuthMessage = retourSyncData.status;
                           break;
                        }
                     }
                  }
                  // With nothing pending, retourSyncData reflects only the last association looked
                  // at. Example: the first answers NO_DATA and the second has empty Infos_Seo, so
                  // retourSyncData ends null and the connection-lost text is returned, not
                  // NO_DATA.
                  if (pendingAuthMessage == null) {
                     if (retourSyncData == null) {
                        return "La connexion a été perdue, veuillez réessayer.";
                     } else
                        return "NO_DATA";
                  }

                  // The pending message is stored with retourSyncData.message as its SEM id and
                  // details as its response URL. A failure while saving returns "", so no
                  // broadcast is sent.
                  try {
                     Auth_Message message = new Auth_Message();
                     message.setAuthMessage(pendingAuthMessage);
                     message.setIdSem(retourSyncData.message);
                     message.setUrlResponse(retourSyncData.details);
                     message.setDateAuthMessage(new Date());
                     General.saveAuthMessage(message, (Context) result);
                  } catch (Exception ex) {
                     LogSem.logE(ex);
                     return "";
                  }
                  // The same "@@" prefix rule as for a stored message picks which of the two
                  // requests onResult will broadcast.
                  if (pendingAuthMessage.startsWith("@@")) {
                     return "DEMANDE_VALIDATION_IBAN";
                  } else {
                     return "DEMANDE_AUTHENT";
                  }
               } else if (authMessage.startsWith("@@")) {
                  return "DEMANDE_VALIDATION_IBAN";
               } else {
                  return "DEMANDE_AUTHENT";
               }
            } catch (Exception ex) {
               // Any exception in sync mode becomes NO_DATA, which onResult ignores.
               LogSem.logE(ex);
               return "NO_DATA";
            }

         case 1:
            // The local context and result declared here shadow the fields. Assignments to result
            // below only reach the field at the copy after the try, while early returns write
            // this.result directly.
            final CreationAppairageActivity activity = (CreationAppairageActivity) context;
            Context context = activity.getApplicationContext();
            ObjRetourAssociation result = null;
            String sResult = "";
            String OTA = params[0];

            SecurePrefs securePrefs;
            String keyOta;
            try {

               securePrefs = new SecurePrefs();

               LogSem.logI("[enrolerUtilisateur] Generation du certificat ...");
               // Both a technical error text and a blank certificate throw into the catch below,
               // which ends with an empty label.
               CreationCertificat.CreerCertificatResult creerCertificatResult = CreationCertificat.CreerCertificat(OTA);
               if (!StringUtils2.isNullOrBlank(creerCertificatResult.ErreurTechnique)) {
                  throw new Exception("Erreur lors de la création du certificat : " + creerCertificatResult.ErreurTechnique);
               }
               if (StringUtils2.isNullOrBlank(creerCertificatResult.CertificatGenere)) {
                  throw new Exception("Erreur lors de la création du certificat : certificat non généré");
               }
               keyOta = creerCertificatResult.CertificatGenere;
               LogSem.logI("[enrolerUtilisateur] Generation du certificat OK");

               // Initialisation du request TSS
               TSS_REQUEST request = new TSS_REQUEST();
               request.timestamp = new Date();
               request.os = "Smartphone " + General.getDeviceName(activity);
               request.ota = OTA;
               request.publicKeyType = "X509";
               request.versionSem = TssServerExchange.buildVersionInfo(context);
               request.publicKey = keyOta;
               // The FCM token wins over REG_ID whenever it is non-empty.
               String tokenFirebase = securePrefs.getString2("REG_ID", "");
               String tokenFirebaseCloudMessaging = securePrefs.getString2("REG_ID_FCM", "");
               if (!StringUtils.isEmpty(tokenFirebaseCloudMessaging))
                  tokenFirebase = tokenFirebaseCloudMessaging;

               // Starting at -1, the counter reaches 50 on the 51st pass, so renew runs at most 51
               // times with a one-second pause after each, about 51 seconds. An interrupted sleep
               // ends the wait early. Inside the loop only REG_ID_FCM is re-read.
               if (StringUtils.isEmpty(tokenFirebase) || tokenFirebase.equals("-1")) {

                  int mutex = -1;

                  while (StringUtils.isEmpty(tokenFirebase) || tokenFirebase.equals("-1")) {
                     mutex++;
                     new RegistrationSender(context).renew();
                     tokenFirebase = securePrefs.getString2("REG_ID_FCM", "");
                     try {
                        Thread.sleep(1000L);
                     } catch (Throwable matriculeContratInvalide) {
                        break;
                     }

                     if (mutex == 50) {
                        break;
                     }
                  }
               }
               // Only REG_ID_FCM counts here. If REG_ID alone is set, the wait loop is skipped and
               // pairing stops with the connection-lost text.
               if (StringUtils.isEmpty(securePrefs.getString2("REG_ID_FCM", ""))) {
                  this.result = new ObjRetourAssociation(null, "La connexion a été perdue, veuillez réessayer.");
                  return "";
               }

               request.deviceToken = securePrefs.getString2("REG_ID_FCM", "");

               String reqXml = request.toXml();

               LogSem.logD("[enrolerUtilisateur] TSS_REQUEST generee");
               // A fresh AES key encrypts the request XML, and that key is RSA-encrypted by
               // CryptoSession for the envelope.
               byte[] sessionKeyTab = CryptoSession.generateAesKey();
               String encryptedData = CryptoSession.encryptAes(reqXml, sessionKeyTab);
               CryptoSession cryptoSession = new CryptoSession(context, 9);
               String sessionKeyB64 = cryptoSession.encryptRsa(sessionKeyTab);

               TSS_XML tssXmlRequest = new TSS_XML();

               tssXmlRequest.timestamp = General.dateFormat
                       .format(new Date());

               // The message's owner carries the encrypted payload and its attached key carries
               // the wrapped session key, both under the TSS label.
               final Message message = new Message();
               message.label = "TSS";
               message.owner = encryptedData;

               final AES_KEY key = new AES_KEY();
               key.key = sessionKeyB64;
               key.keyPrefix = "TSS";

               message.addKey(key);
               tssXmlRequest.addMessage(message);

               // The envelope carries no issuer and no signature, with order-data type 2.
               tssXmlRequest.issuerId = "NONE";
               tssXmlRequest.typeOrderData = 2;
               tssXmlRequest.authSignature = null;

               String serverMessage = tssXmlRequest.toXml();
               LogSem.logD("Attente de la reponse serveur ...");

               HashMap<String, String> request2 = new HashMap();

               // The whole envelope XML goes as a single field under an empty name.
               request2.put("", serverMessage);

               sResult = General.postRequest("https://server.example", request2);

               LogSem.logD("[enrolerUtilisateur] Résultat appel serveur = " + sResult);

               // This test guards against null itself, so it can run before the null branch. With
               // no saved association the whole application is reset; otherwise only the
               // association is reported as invalid.
               if (sResult != null && sResult.startsWith("ERREUR") && sResult.endsWith(".4")) {
                  if (General.getAssociations().size() == 0) {
                     General.resetApplication(context);
                     result = new ObjRetourAssociation(null, "Utilisateur invalidé, l'application a été réinitialisée");
                  } else {
                     result = new ObjRetourAssociation(null, "Association invalidée");
                  }

               } else if (sResult == null) {
                  LogSem.logI("[enrolerUtilisateur] Le serveur ne répond pas");
                  LogSem.logE(new Exception("Erreur de connexion au serveur, le serveur ne repond pas"));
                  result = new ObjRetourAssociation(null, "Erreur de connexion au serveur, le serveur ne repond pas");

               } else if (sResult.startsWith("ERREUR")) {
                  LogSem.logW("[enrolerUtilisateur] Erreur serveur TSS : " + sResult);
                  result = new ObjRetourAssociation(null, General.getErrorMessage(sResult));
               } else {
                  LogSem.logD("[enrolerUtilisateur] Analyse retour TSS");

                  // Both external-entity features are switched off before the parser is built, so
                  // the reply is parsed without resolving external entities.
                  TssXmlHandler tssXmlParser = new TssXmlHandler();
                  SAXParserFactory factory = SAXParserFactory.newInstance();
                  factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                  factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                  SAXParser saxParser = factory.newSAXParser();
                  StringReader serverMessageStr = new StringReader(sResult);

                  InputSource inputSource = new InputSource(serverMessageStr);

                  saxParser.parse(inputSource, tssXmlParser);

                  // The signature is checked over the raw reply before anything is decrypted. A
                  // failed check stores the error in this.result and returns at once.
                  if (!General.verifySignature(sResult, tssXmlParser.tssXml.authSignature, tssXmlParser.tssXml.issuerId, new Association())) {
                     LogSem.logE(new Exception("Erreur lors de l'analyse de la réponse du serveur, authentification incorrecte"));
                     this.result = new ObjRetourAssociation(null, "Erreur lors de l'analyse de la réponse du serveur, authentification incorrecte");
                     return "";
                  }

                  // The reply's session key is only Base64-decoded before it is used as the AES
                  // key for the inner payload. That payload is then parsed with the same parser
                  // into a TSS_RESPONSE.
                  byte[] sessionKey = Base64.decode(tssXmlParser.tssXml.findMessage("").findKey("").key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                  String plainData = CryptoSession.decryptAes(tssXmlParser.tssXml.findMessage("").owner, sessionKey);
                  TssResponseHandler tssResponseHandler = new TssResponseHandler();
                  StringReader responseStr = new StringReader(plainData);
                  inputSource = new InputSource(responseStr);
                  saxParser.parse(inputSource, tssResponseHandler);

                  TSS_RESPONSE response = tssResponseHandler.response;

                  // Mise à jour des propriétés
                  General.putValue("KEY_OTA_SMARTPHONE", OTA);
                  // Response fields are reused for stored values: timestamp goes to CODE_BANQUE,
                  // message to ID_SEM and responseCode to ID_SEV2.
                  General.putValue("CODE_BANQUE", response.timestamp);
                  General.putValue("ID_SEM", response.message);
                  General.putValue("ID_SEV2", response.responseCode);

                  SEV2_PublicKey SEV2_publicKey = response.publicKey;
                  General.putValue("SEV2_publicKey", SEV2_publicKey.key);

                  // Infos_Seo is taken from the reply's deviceToken. onResult later derives the
                  // association's flags and label from it.
                  Association association = new Association();
                  association.setCERTIFICAT_SEV2(SEV2_publicKey.key);
                  association.setID_SEM(response.message);
                  association.setID_SEV2(response.responseCode);
                  association.setInfos_Seo(response.deviceToken);
                  association.setOTA(OTA);
                  boolean alreadyActivated = false;
                  // An association counts as already activated when its ID_SEV2 matches the new
                  // one. Any exception, such as a null ID_SEV2, is swallowed and leaves the flag
                  // false.
                  try {
                     List<Association> lstAssociation = General.getAssociations();
                     alreadyActivated = false;
                     for (Association association1 : lstAssociation) {

                        if (association1.getID_SEV2().equals(association.getID_SEV2())) {
                           alreadyActivated = true;
                           break;
                        }
                     }
                  } catch (Exception ex) {
                  }
                  // The duplicate is rejected only when the reply's deviceToken is also empty. The
                  // client flux is then removed using the stored private key and certificate. A
                  // duplicate with a non-empty token still counts as success.
                  if (StringUtils.isEmpty(response.deviceToken) && alreadyActivated) {
                     String privateKey = securePrefs.getString2("KEY_CLE_PRIVEE_SMARTPHONE", "");
                     String keySM = securePrefs.getString2("KEY_CERTIFICAT_SMARTPHONE", "");

                     TssServerExchange.removeClientFlux(context, OTA, response.message, privateKey, keySM, SEV2_publicKey.key);
                     result = new ObjRetourAssociation(null, "Cette Suite a déjà été activée sur ce terminal, veuillez appairer avec une autre Suite");

                  } else {

                     result = new ObjRetourAssociation(association, "OK");
                     sResult = "OK";
                  }
               }
            } catch (Throwable ex) {
               // Any Throwable, including the certificate errors thrown above, yields a failure
               // with an empty label, which onResult shows as an empty toast.
               sResult = "";

               LogSem.logE(ex);
               result = new ObjRetourAssociation(null, sResult);
            }
            // Copies the local outcome into the field, which is what onResult reads on the main
            // thread.
            this.result = result;
            break;
      }
      return "";
   }

   public final void onResult(String sResult) {
      switch (mode) {
         case 0:
            // Mode 0 acts only on the two request statuses. The first broadcast uses the service
            // context and the second uses the notification context held in result.
            super.onPostExecute(sResult);

            if (sResult == null)
               return;
            if (sResult.equals("DEMANDE_VALIDATION_IBAN") || sResult.equals("DEMANDE_AUTHENT")) {
               Intent intent2 = new Intent("com.galneto.lib.notifications.BroadCastTurbo");

               intent2.putExtra("DATA", "AUTHENT_SEO");
               context.sendBroadcast(intent2);

               Intent intent = new Intent("com.galneto.semv2.ActivityNotificationSEO");
               intent.putExtra("DATA", "AUTH_MESSAGE");
               ((Context) result).sendBroadcast(intent);

            }

            break;
         case 1:
            final CreationAppairageActivity activity = (CreationAppairageActivity) context;
            int REQUEST_CODE = CreationAppairageActivity.REQUEST_CODE;
            // Input and progress state are restored before the outcome is examined, so they are
            // reset on success and on failure alike.
            activity.enableInput();
            if (activity.progressBar != null)
               activity.progressBar.setVisibility(View.GONE);
            activity.requestInProgress = false;
            // Only the success branch of enrol sets the label OK; every other label, including an
            // empty one, goes to the error toast below.
            if (((ObjRetourAssociation) result).label.equals("OK")) {
               // Both static caches are cleared before the association count is read and the new
               // association is saved.
               General.listeAssociations = null;
               General.authMessageCache = null;

               activity.association = ((ObjRetourAssociation) result).association;
               // inputLocked is true only for an Infos_Seo of exactly "". A null value gives false
               // and leaves codeValidated and logsSent as they were. Example: "a.hom.demo" sets
               // both flags, and the labeling below picks INTE because codeValidated is checked
               // first.
               activity.inputLocked = java.util.Objects.equals(activity.association.getInfos_Seo(), "");
               if (activity.association.getInfos_Seo() != null && !activity.association.getInfos_Seo().equals("")) {

                  activity.codeValidated = activity.association.getInfos_Seo().contains(".hom.");
                  activity.logsSent = activity.association.getInfos_Seo().contains("demo");

               }
               Toast.makeText(activity.getApplicationContext(), "Association correctement créée", Toast.LENGTH_SHORT).show();
               WorkerScheduler.enqueueBeneficiaireWork(activity.getApplicationContext(), true, 3);
               WorkerScheduler.enqueueFluxWork(activity.getApplicationContext(), true, 3);
               WorkerScheduler.enqueueReleveWork(activity.getApplicationContext(), true, 3);

               activity.getApplicationContext();
               // With no saved association, the new one is saved and the PIN screen opens only if
               // no PIN exists; otherwise the activity stays open. With existing associations, the
               // settings screen always opens.
               if (General.getAssociations().size() == 0) {

                  // The API service is started only for associations with a non-empty Infos_Seo.
                  // Input-locked ones get the fixed Sev 2 label instead.
                  if (activity.inputLocked) {
                     activity.association.setDateEnrolement(new Date());
                     activity.association.setLIBELLE_SEV2("Asso Sev 2");
                  } else {
                     activity.association.setDateEnrolement(new Date());
                     if (activity.codeValidated)
                        activity.association.setLIBELLE_SEV2("Asso INTE " + activity.getApplicationContext().getResources().getString(R.string.appliweb));
                     else if (activity.logsSent)
                        activity.association.setLIBELLE_SEV2("Asso DMZ " + activity.getApplicationContext().getResources().getString(R.string.appliweb));
                     else
                        activity.association.setLIBELLE_SEV2("Asso " + activity.getApplicationContext().getResources().getString(R.string.appliweb));

                     startApiService();
                  }

                  activity.getApplicationContext();
                  General.saveAssociation(activity.association);
                  SecurePrefs securePrefs = new SecurePrefs();
                  String codepin = securePrefs.getString2("MotDePasse", "");
                  // A PIN that is empty or "-1" counts as missing, so the state is marked as a
                  // first-password request before the PIN screen opens.
                  if (StringUtils.isEmpty(codepin) || codepin.equals("-1")) {

                     activity.getApplicationContext();
                     General.putValue("ETAT_VALIDATION", "DEMANDE_PREMIER_MOT_DE_PASSE");
                     Intent intent = new Intent(activity.getApplicationContext(), CodePinActivity.class);
                     intent.putExtra("Type", "Demande_Premier_Mdp");
                     activity.startActivity(intent);
                     activity.finish();
                  }
               } else {

                  // Repeats the flag derivation done above, so the same Infos_Seo rules pick the
                  // label here.
                  activity.association = ((ObjRetourAssociation) result).association;
                  activity.inputLocked = java.util.Objects.equals(activity.association.getInfos_Seo(), "");
                  if (activity.association.getInfos_Seo() != null && !activity.association.getInfos_Seo().equals("")) {

                     activity.codeValidated = activity.association.getInfos_Seo().contains(".hom.");
                     activity.logsSent = activity.association.getInfos_Seo().contains("demo");

                  }
                  if (activity.inputLocked) {
                     activity.association.setDateEnrolement(new Date());
                     activity.association.setLIBELLE_SEV2("Asso Sev 2");
                  } else {
                     activity.association.setDateEnrolement(new Date());
                     if (activity.codeValidated)
                        activity.association.setLIBELLE_SEV2("Asso INTE " + activity.getApplicationContext().getResources().getString(R.string.appliweb));
                     else if (activity.logsSent)
                        activity.association.setLIBELLE_SEV2("Asso DMZ " + activity.getApplicationContext().getResources().getString(R.string.appliweb));
                     else
                        activity.association.setLIBELLE_SEV2("Asso " + activity.getApplicationContext().getResources().getString(R.string.appliweb));


                     startApiService();
                  }

                  activity.getApplicationContext();
                  General.saveAssociation(activity.association);

                  Intent intent = new Intent(activity.getApplicationContext(), SettingActivity.class);

                  activity.startActivity(intent);
                  activity.finish();
               }

            } else {
               // Failure shows the label as a long toast and re-shows the send-logs button that
               // onPreExecute hid.
               String mess = ((ObjRetourAssociation) result).label;
               Toast.makeText(activity.getApplicationContext(), mess, Toast.LENGTH_LONG).show();
               cancel(true);
               activity.btnSendLogs.setVisibility(View.VISIBLE);

            }
            break;
      }
   }

   @Override
   public final Object doInBackground(Object[] paramArrayOfObject) {
      switch (mode) {
         case 0:
            return enrol((String[]) paramArrayOfObject);

         case 1:
            return enrol((String[]) paramArrayOfObject);

      }
      return null;
   }

   @Override
   public final void onCancelled() {
      switch (mode) {
         case 0:
            super.onCancelled();
            return;

         case 1:
            super.onCancelled();
            CreationAppairageActivity activity = (CreationAppairageActivity) context;
            int REQUEST_CODE = CreationAppairageActivity.REQUEST_CODE;
            activity.enableInput();

            activity.progressBar.setVisibility(View.GONE);

            return;
      }

   }


   @Override
   public final void onPostExecute(Object sResult) {
      switch (mode) {
         case 0:
            onResult((String) sResult);
            return;

         case 1:
            onResult((String) sResult);
            return;
      }
   }

   @Override
   public final void onPreExecute() {
      switch (mode) {
         case 0:
            super.onPreExecute();
            return;

         case 1:

            CreationAppairageActivity activity = (CreationAppairageActivity) context;

            activity.progressBar.setVisibility(View.VISIBLE);
            activity.btnSendLogs.setVisibility(View.GONE);

            return;

      }

   }

   @Override
   public final void onProgressUpdate(Object[] paramArrayOfObject) {
      switch (mode) {
         case 0:

            super.onProgressUpdate((String[]) paramArrayOfObject);
            return;

         case 1:
            super.onProgressUpdate(paramArrayOfObject);
            return;

      }
   }
}
