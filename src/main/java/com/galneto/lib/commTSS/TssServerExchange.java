/*
 * Drives the signed XML exchanges between the app and the TSS server and applies their results to
 * local storage. Each sender fills a TSS_XML envelope with a timestamp, an issuer id and an order
 * type, often wrapping a TSS_REQUEST encrypted under a fresh AES key whose bytes are RSA-encrypted
 * into an AES_KEY. It then signs the serialized envelope through CryptoSession, stores that
 * signature in authSignature, serializes again and posts with General.postRequest. Replies
 * starting with "ERREUR" are sorted by their suffix, and in most senders ".4" drops the
 * association and resets the app once none remain. Other replies are SAX-parsed, checked with
 * General.checkSignature against the raw text, decrypted and written to the flux database, the
 * publicity, bank-image and preference stores.
 */
package com.galneto.lib.commTSS;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.AES_KEY;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.classes.FluxAValider;
import com.galneto.lib.classes.InfosComplementairesFluxAValider;
import com.galneto.lib.classes.ListeComptesParIdSem;
import com.galneto.lib.classes.Message;
import com.galneto.lib.classes.MessageHelper;
import com.galneto.lib.classes.ObjRetourReleves;
import com.galneto.lib.classes.ObjRetourSyncDataSeo;
import com.galneto.lib.classes.Pub;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.classes.TSS_REQUEST;
import com.galneto.lib.classes.TSS_RESPONSE;
import com.galneto.lib.classes.TSS_XML;
import com.galneto.lib.general.EnumBanque;
import com.galneto.lib.gestionBDD.PubsDbHelper;
import com.galneto.lib.gestionBDD.MiviroBDD;
import com.galneto.lib.gestionBDD.PubsBDD;

import app.crypto.CryptoSession;

import app.bank.xml.StatementParseHandler;
import app.bank.xml.TssResponseHandler;
import app.bank.xml.TssXmlHandler;

import flux.FluxAction;

import result.ActionResult;

import ob.n_2;

import support.BankImageStore;
import support.TssResult;

import securestore.SecurePrefs;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Holds only static methods and no fields; the state the exchanges share lives in General,
 * SecurePrefs and the database helpers they call.
 */
public abstract class TssServerExchange {

	/**
	 * Posts an accept or refuse decision for the given files and returns an ActionResult whose
	 * first value is 0 when the server answers OK and -1 otherwise. fichiers must hold Fichier
	 * objects; demo mode returns success without any network call.
	 */
	public static ActionResult sendFluxValidation(FluxAction action, ArrayList fichiers, Association assoc,
			Context context) {
		LogSem.logD(("Dans la fonction d'envoi de la validation/refus du flux"));
		SecurePrefs spref = new SecurePrefs();
		if (General.isDemoMode()) {
			return new ActionResult(0, 1, "OK");
		}

		TSS_XML xml = new TSS_XML();
		TimeZone timezone = TimeZone.getTimeZone("gmt");
		DateFormat df = DateFormat.getTimeInstance();
		df.setTimeZone(timezone);
		// Timestamp in General.dateFormat, the same formatter updatePub and removeClientFlux use
		// for their envelopes.
		xml.timestamp = General.dateFormat.format(new Date());
		xml.issuerId = assoc.getID_SEM();
		xml.action = action;
		xml.typeOrderData = 7;
		String ids = "";
		StringBuilder sb = new StringBuilder(ids);
		// Hashes are joined with '|': for hashes h1 and h2 the builder holds "h1|h2|" and orderId
		// becomes "h1|h2". The list must not be empty, as substring(0, -1) throws before anything
		// is sent.
		for (int i = 0; i < fichiers.size(); i++) {
			sb.append(((Fichier) fichiers.get(i)).getHashFichier()).append("|");
		}
		// drop the trailing separator
		xml.orderId = sb.substring(0, sb.length() - 1);
		// The signature covers the envelope serialized without authSignature, and the second toXml
		// after setting it produces the text that is sent, so these steps must run in this order.
		String xmlSansAutorisation = xml.toXml();
		CryptoSession ccc = new CryptoSession(assoc);
		String signature = ccc.sign(xmlSansAutorisation);
		xml.authSignature = signature;
		String xmlAvecAutorisation = xml.toXml();

		HashMap<String, String> map = new HashMap<String, String>();
		// The whole signed XML goes in one form field with an empty name, as in the other senders
		// that post to this endpoint.
		map.put("", xmlAvecAutorisation);
		String retourPost = General.postRequest("https://tss.example", map);

		// An empty or null reply is reported as a lost connection.
		if (StringUtils.isEmpty(retourPost)) {
			return new ActionResult(-1, 1, "La connexion a été perdue, veuillez réessayer.");
		}
		LogSem.logD("Lecture du Resultat obtenu ... ");
		try {
			// An error ending in ".4" removes this association; when it was the last one the whole
			// application is reset.
			if (retourPost.startsWith("ERREUR") && retourPost.endsWith(".4")) {

				General.removeAssociation(assoc, context);
				if (General.getAssociations().size() == 0) {
					General.resetApplication(context);
					return new ActionResult(-1, 1,
							"Utilisateur invalidé, l'application a été réinitialisée");
				} else {
					return new ActionResult(-1, 1, "Association invalidée");
				}
			}
			// Errors ending in ".21" are returned with the raw server text as the message, without
			// going through General.getErrorMessage.
			if (retourPost.startsWith("ERREUR") && retourPost.endsWith(".21")) {
				return new ActionResult(-1, 1, retourPost);
			}
			// Remaining errors carry a code and a message that General extracts from the reply
			// text.
			if (retourPost.startsWith("ERREUR")) {
				return new ActionResult(General.getErrorCode(retourPost), 1,
						General.getErrorMessage(retourPost));
			}
			// A reply that starts as an HTML page is not TSS XML and is reported as a server
			// error.
			if (retourPost.startsWith("<html>")) {
				return new ActionResult(-1, 1, "Erreur serveur");
			}

			TssXmlHandler xmlhandler = new TssXmlHandler();
			SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
			InputSource inputSource = new InputSource(new StringReader(retourPost));
			parser.parse(inputSource, xmlhandler);
			TSS_XML xmlRetourServeur = xmlhandler.tssXml;

			// The signature is checked against the whole reply string, using the issuer named
			// inside it and this association.
			boolean isAuthentMessageValid = General.checkSignature(retourPost,
							xmlRetourServeur.authSignature, xmlRetourServeur.issuerId, assoc);
			if (isAuthentMessageValid) {
				// In either branch a returnCode other than "OK" leaves the try block and ends with
				// the refusal result at the bottom.
				if (General.isDemoMode()
						|| spref.getString("ID_SEM", "").equals("SMART_PIPO")) {
					if (xmlRetourServeur.returnCode.equals("OK")) {
						return new ActionResult(0, 1, "OK");
					}
				} else {
					if (xmlRetourServeur.returnCode.equals("OK")) {
						return new ActionResult(0, 1, "OK");
					}
				}
			} else {
				return new ActionResult(-1, 1,
						("Erreur lors de l'analyse de la reponse serveur, authentification incorrecte"));
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new ActionResult(-1, 1, "Erreur lors de la lecture du fichier : " + e.getMessage());
		} catch (ParserConfigurationException e) {
			return new ActionResult(-1, 1,
					"Erreur lors de type ParserConfigurationException : " + e.getMessage());
		} catch (SAXException e) {
			return new ActionResult(-1, 1, "Erreur de type SAXException: " + e.getMessage());
		}
		// Reached when the reply is authenticated but its returnCode is not "OK".
		return new ActionResult(-1, 1, "Validation refusée par le serveur");
	}

	/**
	 * Requests SEO data (order type 17) and returns it in an ObjRetourSyncDataSeo: lastSync
	 * carries any error text, status the decrypted payload or "NO_DATA", message the association
	 * id and details the response URL taken from the association's SEO settings. Every exception
	 * ends in the outer catch, which puts the stack trace into lastSync and clears status.
	 */
	public static ObjRetourSyncDataSeo syncSeoData(Association assoc, Context context) {
		ObjRetourSyncDataSeo reponse = new ObjRetourSyncDataSeo();
		try {
			TSS_REQUEST req = new TSS_REQUEST();
			req.timestamp = new Date();

			TSS_XML xml = new TSS_XML();
			try {
				// If formatting fails, the timestamp falls back to a fixed value so the envelope
				// is never left without one.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
				xml.timestamp = df.format(new Date());
			} catch (Exception ex) {
				xml.timestamp = "2012-08-02T12:00:00";
			}
			String id_sem = assoc.getID_SEM();
			// In demo mode the request is issued as SMART_PIPO, and the same id is used later to
			// find this device's message and key in the reply.
			if (General.isDemoMode()) {
				id_sem = "SMART_PIPO";
			}
			xml.issuerId = id_sem;
			xml.typeOrderData = 17;

			// A new AES key is made for each call; only its RSA-encrypted form travels, inside the
			// AES_KEY attached to the message.
			byte[] keyBytes = CryptoSession.generateAesKey();

			CryptoSession ccc = new CryptoSession(assoc);
			AES_KEY aesKey = new AES_KEY();
			aesKey.keyPrefix = "TSS";
			String encryptRsa = "";
			// A failed RSA encryption is swallowed and leaves the key field empty; the request is
			// still signed and sent.
			try {
				encryptRsa = ccc.encryptRsa(keyBytes);
			} catch (Exception ex) {
			}
			aesKey.key = encryptRsa;
			String xmlReq = req.toXml();
			Message msg = new Message();
			// The TSS_REQUEST, holding only the timestamp, travels AES-encrypted in the message
			// owner field.
			msg.owner = CryptoSession.encryptAes(xmlReq, keyBytes);
			msg.addKey(aesKey);
			xml.addMessage(msg);

			String stringToSign = xml.toXml();
			String signature = ccc.sign(stringToSign);
			xml.authSignature = signature;

			String reqString = xml.toXml();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("PaquetAuthentification", reqString);
			// This exchange posts to the association's own SEO URL under the field name
			// PaquetAuthentification rather than to the shared endpoint.
			String rep = General.postRequest(assoc.getUrlMessageAuthentSeo(), map);
			if (rep != null && rep.startsWith("ERREUR") && rep.endsWith(".4")) {
				General.removeAssociation(assoc, context);
				if (General.getAssociations().size() == 0) {
					General.resetApplication(context);
					reponse.lastSync = "Utilisateur invalidé, l'application a été réinitialisée";
				} else {
					reponse.lastSync = "Association invalidée";
				}
			} else if (rep == null) {
				reponse.lastSync = "La connexion a été perdue, veuillez réessayer.";
			} else {
				if (rep.startsWith("ERREUR")) {
					// An error ending in ".10" means no data and sets status to NO_DATA; other
					// errors only set lastSync.
					if (rep.endsWith(".10")) {
						reponse.status = "NO_DATA";
					} else {
						reponse.lastSync = General.getErrorMessage(rep);
					}
				} 
				else {
					TssXmlHandler xmlhandler = new TssXmlHandler();

					SAXParserFactory factory = SAXParserFactory.newInstance();
					SAXParser parser = factory.newSAXParser();
					InputSource inputSource = new InputSource(new StringReader(rep));
					parser.parse(inputSource, xmlhandler);

					TSS_XML xmlRetourServeurTSS = xmlhandler.tssXml;

					boolean isAuthentMessageValid = General.checkSignature(rep,
									xmlRetourServeurTSS.authSignature, xmlRetourServeurTSS.issuerId,
									assoc);
					if (!isAuthentMessageValid) {
						reponse.lastSync = "Erreur lors de l'analyse de la reponse serveur, authentification incorrecte";
					} else {

						// The reply must hold a message and a key for id_sem; if either is
						// missing, the chained calls throw and the outer catch reports it.
						String watermark = xmlRetourServeurTSS.findMessage(id_sem)
								.findKey(id_sem).key;
						byte[] clair = null;
						// For a real association the AES key is RSA-decrypted with its key pair;
						// for SMART_PIPO the key field is plain Base64 of the key bytes. A failed
						// RSA decryption leaves clair null, and that null is passed on to
						// decryptAes as is.
						if (!id_sem.equals("SMART_PIPO")) {
							try {
								clair = ccc.decryptRsa(watermark);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							clair = Base64.decode(
									watermark.getBytes(StandardCharsets.UTF_8),
									Base64.NO_WRAP);
						}

						String dataXml = CryptoSession.decryptAes(xmlRetourServeurTSS
								.findMessage(id_sem).owner, clair);

						TssResponseHandler xmlhandler2 = new TssResponseHandler();
						InputSource inputSource2 = new InputSource(new StringReader(dataXml));
						// The same parser instance is reused for the decrypted inner document.
						parser.parse(inputSource2, xmlhandler2);

						TSS_RESPONSE resp = xmlhandler2.response;
						// The status comes from the inner response's authSignature field, which
						// carries the payload in this exchange.
						reponse.status = resp.authSignature;
						reponse.message = assoc.getID_SEM();
						// Infos_Seo is read as ';'-separated key=value pairs and the last
						// URL_RESPONSE wins; split with limit 2 keeps any '=' inside the value, so
						// "A=1;URL_RESPONSE=u=v" gives details "u=v".
						String[] urls = assoc.getInfos_Seo().split(";");
						String urlRep = "";
						for (String url : urls) {
							String[] ap = url.split("=", 2);
							if (ap[0].equals("URL_RESPONSE")) {
								urlRep = ap[1];

							}
						}
						reponse.details = urlRep;

						try {
							// An alert payload is a ';'-separated list of parts, each prefixed
							// "ALERTING_SEO:". Each part loses the prefix, is Base64-decoded, read
							// as ISO-8859-1 and split again on ';', and every piece is saved
							// through MessageHelper. Any failure here is logged and does not
							// change the returned result.
							if (reponse.status.startsWith("ALERTING_SEO:")) {
								String[] mss = reponse.status.split(";");
								for (String msg1 : mss) {
									msg1 = msg1.replace("ALERTING_SEO:", "");
									byte[] contentBody = Base64.decode(msg1.getBytes(), Base64.DEFAULT);
									String corpAlert = new String(contentBody,
											StandardCharsets.ISO_8859_1);
									String[] alertMsgs = corpAlert.split(";");
									for (String alertMsg : alertMsgs) {
										MessageHelper.saveAlertMessage(context, alertMsg);
									}
								}
							}
						} catch (Throwable t) {
							LogSem.logE(t);
						}
					}
				}
			}
			return reponse;
		} catch (Exception ex) {
			LogSem.logE(ex);
			reponse.lastSync = Log.getStackTraceString(ex);
			reponse.status = "";
		}
		return reponse;
	}

	/**
	 * Asks the authentication service for an authentication message addressed to destinataire and
	 * returns the raw reply text. If building or sending fails, it returns "ERREUR : " plus the
	 * exception message, which starts with the same prefix as server error replies. After five
	 * empty replies the last one, null or empty, is returned.
	 */
	public static String requestAuthMessage(Association assoc, Context context, String authMessage,
			String destinataire) {
		try {

			TSS_REQUEST tssReq = new TSS_REQUEST();
			tssReq.timestamp = new Date();
			tssReq.authMessage = authMessage;
			tssReq.idSemAuth = assoc.getID_SEM();
			tssReq.authAction = destinataire;
			String xmlTssReq = tssReq.toXml();

			byte[] keyBytes = CryptoSession.generateAesKey();
			String xmlEnc = CryptoSession.encryptAes(xmlTssReq, keyBytes);

			// Unlike the association-based senders, this request is encrypted and signed with a
			// CryptoSession built from the context and the value 9.
			CryptoSession ccc = new CryptoSession(context, 9);
			String encryptRsa = ccc.encryptRsa(keyBytes);

			TSS_XML tssXml = new TSS_XML();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRENCH);
			tssXml.timestamp = df.format(new Date());
			tssXml.issuerId = assoc.getID_SEM();
			tssXml.typeOrderData = 18;

			Message tssMessage = new Message();
			// The AES-wrapped request carries the message text, the sender's association id and
			// the recipient; the envelope uses order type 18 with label and key prefix "SEO".
			tssMessage.label = "SEO";
			tssMessage.owner = xmlEnc;

			AES_KEY aesKey = new AES_KEY();
			aesKey.key = encryptRsa;
			aesKey.keyPrefix = "SEO";
			tssMessage.addKey(aesKey);

			tssXml.addMessage(tssMessage);

			String xmlToUse = tssXml.toXml();
			String signature = ccc.sign(xmlToUse);
			tssXml.authSignature = signature;

			String tssXmlAvecAuny = tssXml.toXml();

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("PaquetAuthentification", tssXmlAvecAuny);
			// The target URL is the one stored with the saved authentication message;
			// handleAuthMessage fills that field from the response's versionSem when it saves one.
			// An empty value falls back to the fixed service address.
			String urlPost = General.getAuthMessage(context).getUrlResponse();
			if (StringUtils.isEmpty(urlPost)) {
				urlPost = "https://auth.example/WCFAuthentication/GetAuthMessage";
			}
			// up to five attempts until the server answers
			String reponsefinale = null;
			// Only empty replies trigger another attempt; an "ERREUR" reply ends the loop at once
			// and is returned.
			for (int i = 0; i < 5; i++) {
				reponsefinale = General.postRequest(urlPost, map);
				if (!StringUtils.isEmpty(reponsefinale)) {
					break;
				}
			}

			return reponsefinale;
		} catch (Exception e) {
			LogSem.logE(e);
			return "ERREUR : " + e.getMessage();
		}
	}

	/**
	 * Registers the device's push registration id with the server (order type 1) and, on an
	 * authenticated OK reply, stores NOTIFS_SERVEUR=OK in secure preferences. It returns nothing,
	 * and every failure, including exceptions, ends silently.
	 */
	public static void sendRegistrationId(Association assoc, Context context) {
		
		if (General.isDemoMode()) {
			return;
		}
		if (General.isApplicationReset()) {
			return;
		}

		
		TSS_XML xml = new TSS_XML();
		xml.timestamp = General.dateFormat.format(new Date());
		xml.issuerId = assoc.getID_SEM();
		xml.typeOrderData = 1;
		xml.action = FluxAction.OK;
		SecurePrefs spref = new SecurePrefs();
		// The FCM registration id takes precedence when it is non-empty; otherwise the REG_ID
		// value, possibly empty, is sent.
		String orderId = spref.getString("REG_ID", "");
		String orderIFCM = spref.getString("REG_ID_FCM", "");
		if (!StringUtils.isEmpty(orderIFCM)) {
			orderId = orderIFCM;
		}
		xml.orderId = orderId;
		// The envelope is signed in its form without a signature, then serialized again with the
		// signature for sending.
		xml.authSignature = new CryptoSession(assoc).sign(xml.toXml());

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("", xml.toXml());
		String rep = General.postRequest("https://tss.example", map);

		try {
			// As in the other senders, ".4" removes the association and resets the app when no
			// association remains; any other error or a null reply just returns.
			if (rep != null && rep.startsWith("ERREUR") && rep.endsWith(".4")) {
				General.removeAssociation(assoc, context);
				if (General.getAssociations().size() == 0) {
					General.resetApplication(context);
				}
				return;

			} else if (rep == null) {
				return;
			}

			else if (rep.startsWith("ERREUR")) {
				General.getErrorMessage(rep);
				General.getErrorMessage(rep);
				return;
			}

			// The reply is parsed and its signature checked before the notification flag is saved.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			TssXmlHandler xmlhandler = new TssXmlHandler();
			InputSource inputSource = new InputSource(new StringReader(rep));
			parser.parse(inputSource, xmlhandler);
			TSS_XML tssResponse = xmlhandler.tssXml;
			boolean isAuthentMessageValid = General.checkSignature(rep,
							tssResponse.authSignature, tssResponse.issuerId, assoc);
			if (isAuthentMessageValid) {
				if (tssResponse.returnCode.equals("OK")) {
					General.saveSecurePreference("NOTIFS_SERVEUR", "OK");
				}
			} else {
				return;
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Reports the screen density class and the bank images already held, then stores the images
	 * the server sends back (order type 10). fullFetch is passed to BankImageStore.readImages to
	 * choose which stored images are listed. Returns 0 on success and -1 with a message otherwise;
	 * every exception becomes its message.
	 */
	public static ActionResult sendDeviceInfoAndFetchBankImages(Association assoc, Context context,
			Boolean fullFetch) {

		try {
			int densite = context.getResources().getDisplayMetrics().densityDpi;
			String resolution = "";
			// densityDpi is bucketed as follows: up to 120 is S, up to 160 is M, up to 240 is H,
			// and above that is X. For example, 320 dpi gives "AndroidSmartX", and 0 or less
			// leaves the string empty.
			if (densite > 0 && densite <= 120) {
				resolution = "AndroidSmartS";
			} else if (densite > 120 && densite <= 160) {
				resolution = "AndroidSmartM";
			} else if (densite > 160 && densite <= 240) {
				resolution = "AndroidSmartH";
			} else if (densite > 240) {
				resolution = "AndroidSmartX";
			}

			TSS_XML xml = new TSS_XML();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
			xml.timestamp = df.format(new Date());
			// The issuer here is always SMART_PIPO, while the signature still uses the
			// association's key.
			xml.issuerId = "SMART_PIPO";
			xml.typeOrderData = 10;
			xml.os = resolution;

			ArrayList imagesAvecDate = null;
			BankImageStore sqlHelper = new BankImageStore(context, 24);
			// A read failure is logged and leaves bankCodes null, so the request is sent without
			// an image list; the store is closed either way.
			try {
				sqlHelper.database = ((PubsDbHelper) sqlHelper.helper).getWritableDatabase();
				imagesAvecDate = sqlHelper.readImages(fullFetch);
			} catch (Exception e) {
				LogSem.logE(e);
			} finally {
				sqlHelper.close();
			}
			xml.bankCodes = imagesAvecDate;

			xml.toXml();
			String signature = new CryptoSession(assoc).sign(xml.toXml());
			xml.authSignature = signature;

			String tssXmlAvecAuny = xml.toXml();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("", tssXmlAvecAuny);
			String rep = General.postRequest("https://tss.example", map);

			if (rep == null) {
				return new ActionResult(-1, 1, "La connexion a été perdue, veuillez réessayer.");
			}
			// Here ".4" does not remove the association; the app is reset only when the
			// association list is already empty.
			if (rep.startsWith("ERREUR") && rep.endsWith(".4")) {
				if (General.getAssociations().size() == 0) {
					General.resetApplication(context);
					return new ActionResult(-1, 1,
							"Utilisateur invalidé, l'application a été réinitialisée");
				} else {
					return new ActionResult(-1, 1, "Association invalidée");
				}
			}

			else if (rep.startsWith("ERREUR")) {
				return new ActionResult(General.getErrorCode(rep), 1,
						General.getErrorMessage(rep));
			}

			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			TssXmlHandler xmlhandler = new TssXmlHandler();
			InputSource inputSource = new InputSource(new StringReader(rep));
			parser.parse(inputSource, xmlhandler);

			TSS_XML tssResponse = xmlhandler.tssXml;
			// The bankCodes list parsed from the reply is saved, and the fetch time is stored
			// under DATE_DERNIERE_RECUP_IMAGE_BANQUE in secure preferences.
			ArrayList arrayBankImages = tssResponse.bankCodes;
			BankImageStore.saveImages(context, arrayBankImages);
			DateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
			General.saveSecurePreference("DATE_DERNIERE_RECUP_IMAGE_BANQUE", dt.format(new Date()));

			return new ActionResult(0, 1, "OK");
		} catch (Exception e) {
			return new ActionResult(-1, 1, e.getMessage());
		}
	}

	/**
	 * Handles an incoming authentication envelope by trying each stored association until one
	 * validates its signature, then decrypting the first message addressed to that device. Returns
	 * a TssResult holding the inner response's authSignature and the matching association. It
	 * returns null when some association validated but no message was decoded, and an "ERREUR : "
	 * result when no association validated or any step threw.
	 */
	public static TssResult handleAuthMessage(Context context, String msgReq) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			TssXmlHandler xmlhandler = new TssXmlHandler();
			InputSource inputSource = new InputSource(new StringReader(msgReq));
			parser.parse(inputSource, xmlhandler);

			TSS_XML tssResponse = xmlhandler.tssXml;
			boolean signatureRecu = false;
			ArrayList<Association> allAssocs = General.getAssociations();
			for (int i = 0; i < allAssocs.size(); i++) {
				String emiteur = tssResponse.issuerId;
				String signature = tssResponse.authSignature;
				// Spaces are turned back into '+', the Base64 character that form-style URL
				// decoding renders as a space, before the signature is checked.
				signature = signature.replace(" ", "+");
				Association assoc = allAssocs.get(i);
				boolean isAuthentMessageValid = General.checkSignature(msgReq, signature,
								emiteur, assoc);
				if (isAuthentMessageValid) {
					for (Message msg : (ArrayList<Message>) tssResponse.messages) {

						// The key is looked up under the association id, or SMART_PIPO in demo
						// mode; messages without such a key are skipped.
						String id_sem = assoc.getID_SEM();
						if (General.isDemoMode()) {
							id_sem = "SMART_PIPO";
						}
						AES_KEY aesKey = msg.findKey(id_sem);
						if (aesKey != null) {
							String owner = aesKey.key;
							byte[] clairBytes = null;

							try {
								// Decryption uses the context-based CryptoSession, the same
								// construction requestAuthMessage encrypts and signs with; a
								// failure is logged and rethrown to the outer catch.
								CryptoSession ccc = new CryptoSession(context, 9);
								clairBytes = ccc.decryptRsa(owner);
							} catch (Exception ex) {
								LogSem.logE(ex);
								throw ex;
							}
							// Only a message whose label contains the id is decoded; otherwise a
							// Toast reports that the message targets other identifiers.
							if (msg.label.contains(id_sem)) {
								String datos = CryptoSession.decryptAes(msg.owner, clairBytes);
								try {
									// The payload may be Base64 of gzip data; if decoding or
									// unzipping fails, datos keeps the decrypted text and is
									// parsed as plain XML.
									String gziped = General.decodeBase64(datos);
									datos = General.unzip(gziped);
								} catch (Exception e) {
								}
								// An empty payload is parsed as an empty document, which the SAX
								// parser rejects, so it ends in the outer catch.
								if (datos == null || StringUtils.isEmpty(datos)) {
									datos = "";
								}

								TssResponseHandler tssHandler2 = new TssResponseHandler();
								InputSource inputSource2 = new InputSource(new StringReader(datos));
								parser.parse(inputSource2, tssHandler2);

								TSS_RESPONSE response = tssHandler2.response;
								String authMsg = response.authSignature;
								String version = response.versionSem;
								// A non-empty payload is saved as the current Auth_Message, with
								// versionSem stored as its response URL for later requests.
								if (!StringUtils.isEmpty(authMsg)) {
									Auth_Message authentMsg = new Auth_Message();
									authentMsg.setIdSem(id_sem);
									authentMsg.setDateAuthMessage(new Date());
									authentMsg.setUrlResponse(version);
									authentMsg.setAuthMessage(response.authSignature);
									General.saveAuthMessage(authentMsg, context);
								}
								return new TssResult(response.authSignature, assoc);
							} 
							else {
								Toast.makeText(
										context,
										"Un message d'authentification a été envoyé aux identifiants "
												+ msg.label
												+ " or aucun de ces identifiants n'est présent sur ce terminal, veuillez contacter votre banque.",
										Toast.LENGTH_LONG).show();
							}
						}
					}
					// Marks that at least one association validated, so a pass with no decodable
					// message returns null instead of the signature error.
					signatureRecu = true;
				}
			}

			if (!signatureRecu) {
				throw new Exception("Signature de la TSS XML envoyée par TSS incorrecte");
			} else {
				return null;
			}
		} catch (Exception ex) {
			LogSem.logE(ex);
			return new TssResult("ERREUR : " + ex.getMessage(), null);
		}
	}

	/**
	 * Reconciles flux records for one association with the server. It sends the local order ids
	 * and actions, decrypts the server's list, and inserts, updates or deletes rows in MiviroBDD.
	 * Returns "MAJ_A_FAIRE" when any counter changed and "Récupération terminée" when the server
	 * has nothing; otherwise it returns the collected "HASH_SUPPR=" string or an empty one, and
	 * failures give -1 with a message.
	 */
	public static ActionResult synchronizeFluxes(Association assoc, Context context) {
		// The while loop runs at most once, since the counter is set to nbrMax at the end of the
		// first pass; hashsTSS lives outside the loop because the reconcile step reads and edits
		// it.
		int nbrMax = 100;
		int i = 0;

		String listeFluxSupprimes = "";
		int intNouveauxFlux = 0;
		int intFluxSupprimes = 0;
		int intFluxRefuses = 0;
		int intFluxValides = 0;
		int intFluxAcquittes = 0;

		ArrayList<FluxAValider> hashsTSS = new ArrayList<FluxAValider>();
		try {
			while (i < nbrMax) {

				TSS_REQUEST req = new TSS_REQUEST();
				req.setTimestamp(new Date());

				ArrayList<FluxAValider> toutesLesActions = new ArrayList<FluxAValider>();

				MiviroBDD baseFlux = new MiviroBDD(context);
				// Within one transaction, deleted order ids are purged, then the list to send and
				// the history list are read. A failure is only logged and leaves the previous
				// lists, which start empty.
				try {
					baseFlux.open();
					baseFlux.beginTransaction();
					baseFlux.supprimeOrderIdDeleted();
					hashsTSS = baseFlux.getListeFluxASynchroniser(assoc.getID_SEM());
					toutesLesActions = baseFlux.getlisteOrderIdHisto(assoc
							.getID_SEM());
					baseFlux.setTransactionSuccessful();
					baseFlux.endTransaction();
				} catch (Exception ex) {
					LogSem.logE(ex);
				}

				// An ACCEPTED or REFUSED entry without an action profile gets a fixed timestamp
				// and the profile "Inconnu" before being sent, so those fields are never empty in
				// the request.
				for (int j = 0; j < hashsTSS.size(); j++) {

					if (hashsTSS.get(j).getEnumAction() != null) {
						if (hashsTSS.get(j).getEnumAction().equals(FluxAction.ACCEPTED)) {
							if (StringUtils.isEmpty(hashsTSS.get(j).getProfil_Action())) {
								hashsTSS.get(j).setTimeStamp("2012-11-25T09:54:01");
								hashsTSS.get(j).setProfil_Action("Inconnu");
							}
						} else if (hashsTSS.get(j).getEnumAction().equals(FluxAction.REFUSED)) {
							if (StringUtils.isEmpty(hashsTSS.get(j).getProfil_Action())) {
								hashsTSS.get(j).setTimeStamp("2012-11-25T09:54:01");
								hashsTSS.get(j).setProfil_Action("Inconnu");
							}
						}
					}
				}
				// The adjusted entries are attached to the request, which travels AES-encrypted
				// inside the signed envelope as in syncSeoData.
				req.setOrderIds(hashsTSS);

				TSS_XML xml = new TSS_XML();
				try {
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
					xml.setTimestamp(df.format(new Date()));
				} catch (Exception ex) {
					xml.setTimestamp("2012-08-02T12:00:00");
				}
				String id_sem = assoc.getID_SEM();
				if (General.isDemoMode()) {
					id_sem = "SMART_PIPO";
				}
				xml.setIssuerId(id_sem);
				xml.resetTypeOrderData();

				byte[] keyBytes = CryptoSession.generateAesKey();

				CryptoSession ccc = new CryptoSession(assoc);
				AES_KEY aesKey = new AES_KEY();
				aesKey.resetPrefix();
				String encryptRsa = "";
				try {
					encryptRsa = ccc.encryptRsa(keyBytes);
				} catch (Exception ex) {
				}
				aesKey.setKey(encryptRsa);
				String xmlReq = req.toXml();
				Message msg = new Message();
				msg.setOwner(CryptoSession.encryptAes(xmlReq, keyBytes));
				msg.addKey(aesKey);
				xml.addMessage(msg);

				String stringToSign = xml.toXml();
				String signature2 = ccc.sign(stringToSign);
				xml.setAuthSignature(signature2);
				String reposn = xml.toXml();

				String rep = "";

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("", reposn);

				rep = General.postRequest("https://tss.example", map);
				boolean traitementOk = false;
				try {
					if (rep != null && rep.startsWith("ERREUR") && rep.endsWith(".4")) {
						General.removeAssociation(assoc,
								context);
						if (General.getAssociations().size() == 0) {
							General.resetApplication(context);
							return new ActionResult(-1, 1,
									"Utilisateur invalidé, l'application a été réinitialisée");
						} else {
							return new ActionResult(-1, 1, "Association invalidée");
						}
					} else if (rep != null && rep.startsWith("ERREUR") && rep.endsWith(".19")) {
						// An error ending in ".19" deletes every local order id of the association
						// and returns success with an empty message; if the database cannot be
						// opened, it returns "Opération non autorisée".
						try {
							baseFlux.open();
						} catch (Exception e) {
							return new ActionResult(-1, 1, "Opération non autorisée");
						}
						try {
							for (String orderId : baseFlux.getListeOrderId(assoc.getID_SEM())) {
								baseFlux.supprimeOrderId(orderId);
							}
						} catch (Exception e) {
							LogSem.logE(e);
							return new ActionResult(-1, 1, "Erreur générale : " + e.getMessage());
						}
						return new ActionResult(0, 1, "");
					} else if (rep == null) {
						return new ActionResult(-1, 1, "La connexion a été perdue, veuillez réessayer.");
					} else if (rep.startsWith("ERREUR")) {
						// ".10" and ".9" mean there is nothing left to fetch, and both count as
						// success.
						if (rep.endsWith(".10") || rep.endsWith(".9")) {
							return new ActionResult(0, 1, "Récupération terminée");
						} else {
							return new ActionResult(-1, 1, General.getErrorMessage(rep));
						}
					} else {
						TssXmlHandler xmlhandler = new TssXmlHandler();
						SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
						InputSource inputSource = new InputSource(new StringReader(rep));
						parser.parse(inputSource, xmlhandler);
						TSS_XML xmlRetourServeurTSS = xmlhandler.getTssXml();

						boolean isAuthentMessageValid = General.checkSignature(rep,
										xmlRetourServeurTSS.getAuthSignature(), xmlRetourServeurTSS.getIssuerId(),
										assoc);
						if (!isAuthentMessageValid) {
							return new ActionResult(-1, 1,
									("Erreur lors de l'analyse de la reponse serveur, authentification incorrecte"));
						} else {
							// Key recovery and decryption follow syncSeoData: RSA for a real
							// association, plain Base64 for SMART_PIPO.
							String watermark = xmlRetourServeurTSS.findMessage(id_sem).findKey(id_sem).getKey();
							byte[] clair = null;
							if (!id_sem.equals("SMART_PIPO")) {
								try {
									clair = ccc.decryptRsa(watermark);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							else {
								clair = Base64.decode(watermark.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
							}
							String dataXml = CryptoSession.decryptAes(xmlRetourServeurTSS.findMessage(id_sem)
											.getOwner(), clair);
							TssResponseHandler tssHandler2 = new TssResponseHandler();
							InputSource inputSource2 = new InputSource(new StringReader(dataXml));
							parser.parse(inputSource2, tssHandler2);
							// Hashes of refused and deleted fluxes are appended with ";;": a
							// refused h1 and a deleted h2 give "HASH_SUPPR=h1;;h2;;".
							listeFluxSupprimes = "HASH_SUPPR=";
							ArrayList<FluxAValider> listeFlux = tssHandler2.getValiders();
							if (listeFlux.size() == 0) {
								return new ActionResult(0, 1, "Récupération terminée");
							}
							// The database is reopened and a new transaction started for the
							// reconcile loop; failures here are logged and the loop still runs.
							try {
								baseFlux.open();
							} catch (Exception e) {
								LogSem.logE(e);
							}
							try {
								baseFlux.beginTransaction();
							} catch (Exception e) {
								LogSem.logE(e);
							}
							for (FluxAValider flux : listeFlux) {
								flux.setID_SEM(assoc.getID_SEM());
								
								// The stored row is looked up by hash alone, while
								// isFluxPresentEnBase also checks the association id; if the hash
								// query finds nothing, the flux is treated as new.
								FluxAValider fluxPresant = null;
								try {
									SQLiteDatabase db = baseFlux.getBDD();
									String query = "SELECT * FROM FLUX WHERE HASH_FICHIER = ?";
									Cursor cursor = db.rawQuery(query,
											new String[] { String.valueOf(flux.getHashFichier()) });
									ArrayList<FluxAValider> listeReelle = baseFlux.cursorToTousLesFlux(cursor);
									if (listeReelle != null && listeReelle.size() > 0) {
										fluxPresant = listeReelle.get(0);
									}
									if (!cursor.isClosed()) {
										cursor.close();
									}
								} catch (Exception e1) {
									LogSem.logE(e1);
								}
								
								
								Boolean isFluxInDb = false;
								try {
									isFluxInDb = baseFlux.isFluxPresentEnBase(
													flux.getHashFichier(), assoc.getID_SEM());
								} catch (Exception e) {
									LogSem.logE(e);
								}
								if (fluxPresant == null) {
									isFluxInDb = false;
								} else if (fluxPresant.getEnumAction() == null) {
									// A stored row with no action is given NONE, so the equals
									// comparisons in the branches below never meet null.
									fluxPresant.setEnumAction(FluxAction.NONE);
								}
								// Unknown fluxes are inserted and counted as new.
								if (!isFluxInDb) {
									intNouveauxFlux++;
									baseFlux.insereOrderId(flux);
								} 
								else {
									// actions are matched on their position in the enum
									switch (flux.getEnumAction().ordinal()) {
									case 0:
										// If the extra infos say the flux was sent, it is marked
										// ACCEPTED with the current date and stored, and the break
										// then leaves the switch.
										try {
											InfosComplementairesFluxAValider temp = flux.getInfosCompl();
											if (temp != null && temp.getSent()) {
												flux.setEnumAction(FluxAction.ACCEPTED);
												flux.setDateAction(new Date());
												baseFlux.updateActionFlux(flux);
												break;
											}
										} catch (Throwable ex) {
											LogSem.logE(ex);
										}
										// contains and remove here rely on FluxAValider.equals. A
										// flux already in the history list is removed from
										// hashsTSS and deleted locally, so the next check fails
										// and it is inserted again and counted as new.
										if( toutesLesActions.contains(flux) ){
											hashsTSS.remove(flux);
											baseFlux.supprimeOrderId(flux);
											ArrayList<FluxAValider> listeTemp2 = new ArrayList<FluxAValider>();
											listeTemp2.add(flux);
											General.cleanRemovedFlux(context, listeTemp2);
										}
										// A flux still in the list sent to the server counts as
										// new only when its extra infos changed; one not in that
										// list is inserted as new.
										if( hashsTSS.contains(flux)){
											if (updateIfInfosChanged(
													baseFlux, flux, fluxPresant)) {
												intNouveauxFlux++;
											}	
										}
										else{
											intNouveauxFlux++;
											baseFlux.insereOrderId(flux);
										}
										break;
									case 1:
										// Counters grow only when the server's action differs from
										// the stored one, but the action is written in every case.
										if (!fluxPresant.getEnumAction().equals(flux.getEnumAction())) {
											intFluxValides++;
										}
										baseFlux.updateActionFlux(flux);
										if( hashsTSS.contains(flux) && updateIfInfosChanged(baseFlux, flux, fluxPresant)) {
											intNouveauxFlux++;
										}										
										break;
									case 2:
										if (!fluxPresant.getEnumAction().equals(flux.getEnumAction())) {
											intFluxRefuses++;
										}
										baseFlux.updateActionFlux(flux);
										if( hashsTSS.contains(flux) && updateIfInfosChanged(baseFlux, flux, fluxPresant)){
											intNouveauxFlux++;
										}
										// A refused hash is added to the returned list even when
										// its action had not changed.
										listeFluxSupprimes += flux.getHashFichier();
										listeFluxSupprimes += ";;";
										break;
									case 3:
										if (!fluxPresant.getEnumAction().equals(flux.getEnumAction())) {
											intFluxAcquittes++;
										}
										baseFlux.updateActionFlux(flux);
										break;
									case 4:
										// A delete from the server removes the local row and its
										// cleaned-up data and is always counted, unlike the other
										// actions.
										intFluxSupprimes++;
										baseFlux.supprimeOrderId(flux);
										ArrayList<FluxAValider> listeTemp = new ArrayList<FluxAValider>();
										listeTemp.add(flux);
										General.cleanRemovedFlux(context, listeTemp);
										listeFluxSupprimes += flux.getHashFichier();
										listeFluxSupprimes += ";;";
										break;
									default:
										break;
									}
								}
							}

							// Set before any return, so the finally block marks the transaction
							// successful only after the whole loop completed.
							traitementOk = true;
							if (listeFluxSupprimes.equals("HASH_SUPPR=")) {
								listeFluxSupprimes = "";
							}
							// With all counters at zero the method falls through to return
							// listeFluxSupprimes, which may still list refused hashes, e.g.
							// "HASH_SUPPR=h1;;".
							if (intFluxSupprimes > 0 || intFluxValides > 0 || intFluxRefuses > 0 || intFluxAcquittes > 0 || intNouveauxFlux > 0) {
								LogSem.logD("MAJ A FAIRE car intFluxSupprimes = " + intFluxSupprimes + " et intFluxValides = "
												+ intFluxValides + " et intFluxRefuses = " + intFluxRefuses + " et intFluxAcquittes = " + intFluxAcquittes + " et intNouveauxFlux = " + intNouveauxFlux);

								return new ActionResult(0, 1, "MAJ_A_FAIRE");
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					return new ActionResult(-1, 1, "Erreur lors de la lecture du flux : " + e.getMessage());
				} catch (ParserConfigurationException e) {
					return new ActionResult(-1, 1,
							"Erreur lors de type ParserConfigurationException : " + e.getMessage());
				} catch (SAXException e) {
					return new ActionResult(-1, 1, "Erreur de type SAXException: " + e.getMessage());
				} catch (Exception e) {
					LogSem.logE(e);
					return new ActionResult(-1, 1, "Erreur générale : " + e.getMessage());
				} finally {
					// The finally block runs on every return from the try. Without traitementOk
					// the success mark is skipped before the transaction ends, and errors from
					// either call, such as having no open transaction, are ignored.
					try {
						if (traitementOk) {
							baseFlux.setTransactionSuccessful();
						}
					} catch (Exception e) {
					}
					try {
						baseFlux.endTransaction();
					} catch (Exception e) {
					}
				}
				// Ends the while loop after this pass.
				i = 100;
			}
			return new ActionResult(0, 1, listeFluxSupprimes);
		} catch (Exception ex2) {
			LogSem.logE(ex2);
			return new ActionResult(-1, 1, ex2.getMessage());
		}
	}

	/**
	 * Sends the app version string from buildVersionInfo inside an encrypted request (order type
	 * 15). Returns 0 on an authenticated OK, otherwise -1 with a message or the server's
	 * returnCode. Exceptions from key generation, encryption or signing are not caught and
	 * propagate after the finally block logs the end.
	 */
	public static ActionResult updateUser(Association assoc, Context context) {
		ActionResult actionResult;
		try {
			String id_SEM = assoc.getID_SEM();

			String correctId_SEM = id_SEM;
			if (General.isDemoMode()) {
				correctId_SEM = "SMART_PIPO";
			}
			final String correctId_SEM_FINAL = correctId_SEM;

			TSS_REQUEST req = new TSS_REQUEST();
			req.timestamp = new Date();
			req.versionSem = buildVersionInfo(context);

			TSS_XML xml = new TSS_XML();
			xml.timestamp = General.dateFormat.format(new Date());
			xml.issuerId = correctId_SEM_FINAL;
			xml.typeOrderData = 15;

			byte[] keyBytes = CryptoSession.generateAesKey();
			String xmlReq = req.toXml();
			String xmlEncrypt = CryptoSession.encryptAes(xmlReq, keyBytes);
			CryptoSession ccc = new CryptoSession(assoc);
			String rsa = ccc.encryptRsa(keyBytes);

			Message msg = new Message();
			msg.label = "TSS";
			msg.owner = xmlEncrypt;
			AES_KEY aesKey = new AES_KEY();
			aesKey.key = rsa;
			aesKey.keyPrefix = "TSS";
			msg.addKey(aesKey);
			xml.addMessage(msg);

			String signedXml = ccc.sign(xml.toXml());
			xml.authSignature = signedXml;
			String reposn = xml.toXml();

			String rep;
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("", reposn);
				rep = General.postRequest("https://tss.example", map);
			} catch (Exception e3) {
				// An exception from postRequest is reported as a lost connection, while a null
				// reply gets its own message below.
				return new ActionResult(-1, 1,
						"La connexion a été perdue, veuillez réessayer.");
			}
			if (rep == null) {
				return new ActionResult(-1, 1,
						"Erreur lors de la recuperation des donnees, perte du reseau lors de la recuperation");
			}
			try {

				// For this exchange ".4" resets the application directly, without removing only
				// this association.
				if (rep.startsWith("ERREUR") && rep.endsWith(".4")) {
					General.resetApplication(context);
					return new ActionResult(-1, 1,
							"Utilisateur invalidé, l'application a été réinitialisée");

				} else if (rep.startsWith("ERREUR")) {
					String erreur = General.getErrorMessage(rep);
					return new ActionResult(-1, 1, erreur);
				}
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				TssXmlHandler xmlhandler = new TssXmlHandler();
				InputSource inputSource = new InputSource(new StringReader(rep));
				parser.parse(inputSource, xmlhandler);
				TSS_XML tssResponse2 = xmlhandler.tssXml;
				boolean isAuthentMessageValid = General.checkSignature(rep,
								tssResponse2.authSignature, tssResponse2.issuerId, assoc);
				if (isAuthentMessageValid) {
					if (tssResponse2.returnCode.equals("OK")) {
						return new ActionResult(0, 1, "OK");
					}
					// An authenticated reply with another return code carries that code as the
					// message and is returned after the finally block.
					actionResult = new ActionResult(-1, 1, tssResponse2.returnCode);
				} else {
					LogSem.logE(new Exception("Erreur lors de l'analyse de la réponse du serveur, authentification incorrecte"));
					return new ActionResult(-1, 1,
							"Erreur lors de l'analyse de la réponse du serveur, authentification incorrecte");
				}
			} catch (Exception e) {
				// Any parse or signature error ends with -1 and an empty message.
				return new ActionResult(-1, 1, "");
			}
		} finally {
			LogSem.logD("Fin miseAJourUtilisateur");
		}
		return actionResult;
	}

	/**
	 * Fetches publicity data (order type 11) changed since the last sync, or since a fixed
	 * baseline when coldUpdate is set, and writes it to PubsBDD. Only after a successful write is
	 * today's date saved as DATE_LAST_PUB in dd/MM/yyyy form, and every failure returns early
	 * without touching that date.
	 */
	public static void updatePub(Context contexte, Association assoc, boolean coldUpdate) {
		Exception ex = null;
		SecurePrefs spref = new SecurePrefs();
		try {
			String dateDernierClaSynchro = "";
			String rep = "";
			String id_SEM = assoc.getID_SEM();
			// Nothing is sent when the association has no id and the user is not validated, or
			// when no network is available.
			if (id_SEM == null && !spref.getString("ETAT_VALIDATION", "")
					.equals("UTILISATEUR_VALIDE")) {
				return;
			}
			if (!General.isNetworkAvailable(contexte)) {
				return;
			}
			TSS_XML xml = new TSS_XML();
			xml.timestamp = General.dateFormat.format(new Date());
			if (General.isDemoMode()) {
				xml.issuerId = "SMART_PIPO";
			} else {
				xml.issuerId = id_SEM;
			}
			xml.typeOrderData = 11;

			EnumBanque.TypeAppli banqueType = General.getTypeAppli(contexte);
			// Each application type maps to a fixed bank code. Two types take it from the
			// CODE_BANQUE secure preference, default "0", and abort the update if it is not a
			// number; unlisted types leave bankCode unset.
			switch (banqueType) {
			case Palatine:
				xml.bankCode = 40978;
				break;
			case CCSO:
				xml.bankCode = 10638;
				break;
			case BanqueDeSavoie:
				xml.bankCode = 10548;
				break;
			case marze:
				xml.bankCode = 13379;
				break;
			case bdp:
				xml.bankCode = 12939;
				break;
			case CaisseEpargne:
			case BanquePopulaire:
				try {
					String temp = spref.getString(
							"CODE_BANQUE", "0");
					xml.bankCode = Integer.parseInt(temp);
				} catch (Exception impossible) {
					LogSem.logE(impossible);
					return;
				}
				break;
			case Bcp:
				xml.bankCode = 12579;
				break;
			case CreditCooperatif:
				xml.bankCode = 42559;
				break;
			case Btp:
				xml.bankCode = 30258;
				break;
			case natixis:
				xml.bankCode = 30007;
				break;
			default:
				break;
			}

			// Without a stored Pub, a fresh one gets the fixed baseline date, so a first non-cold
			// update asks for everything since then.
			Pub dateTmp = PubsBDD.fetchPub(contexte);
			if (dateTmp == null) {
				dateTmp = new Pub();
				try {
					dateTmp.dateLastSync = General.dateFormat.parse("2010-09-20T00:00:00");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (coldUpdate) {
				dateDernierClaSynchro = "2010-09-20T00:00:00";
				xml.dateLastSync = dateDernierClaSynchro;
			} else {
				dateDernierClaSynchro = General.dateFormat.format(dateTmp.dateLastSync);
				xml.dateLastSync = dateDernierClaSynchro;
			}
			
			String sRet = xml.toXml();
			// Demo mode sends the envelope unsigned.
			if (!General.isDemoMode()) {
				String signature = new CryptoSession(assoc).sign(sRet);
				xml.authSignature = signature;
			}

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("", xml.toXml());
			rep = General.postRequest("https://tss.example", map);

			if (rep != null && rep.startsWith("ERREUR") && rep.endsWith(".4")) {
				General.removeAssociation(assoc,
						contexte);
				if (General.getAssociations().size() == 0) {
					General.resetApplication(contexte);
				}
				return;
			} else if (StringUtils.isEmpty(rep)) {
				// An empty reply is logged as an unanswered server and the update stops.
				ex = new Exception("Erreur de connexion au serveur, le serveur ne repond pas");
				LogSem.logE(ex);
				return;
			} else if (rep.startsWith("ERREUR")) {
				// Server errors are decoded but only end the update.
				sRet = String.valueOf(General.getErrorCode(rep));
				sRet = General.getErrorMessage(rep);
				return;
			}
			TssXmlHandler xmlhandler = new TssXmlHandler();
			SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
			InputSource inputSource = new InputSource(new StringReader(rep));
			parser.parse(inputSource, xmlhandler);
			TSS_XML tssResponse2 = xmlhandler.tssXml;
			boolean isAuthentMessageValid = General.checkSignature(rep,
							tssResponse2.authSignature, tssResponse2.issuerId, assoc);
			if (!isAuthentMessageValid) {
				return;
			} else {
				// The Pub parsed from the reply is stamped with the current time, which becomes
				// the next dateLastSync, and then written; the database is closed even if the
				// write fails.
				Pub lastElement = xmlhandler.pub;
				lastElement.dateLastSync = new Date();
				PubsBDD base = new PubsBDD(contexte);
				try {
					base.database = base.dbHelper.getWritableDatabase();
					base.writePub(lastElement);
				} finally {
					base.close();
				}
			}
		} catch (Exception ex1) {
			ex1.getMessage();
			LogSem.logE(ex1);
			return;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);
		String dateAujourdhui = sdf.format(new Date());
		General.saveSharedPreference(contexte, "DATE_LAST_PUB", dateAujourdhui);
	}

	/**
	 * Fetches account statements (order type 4) since the last sync and returns them as Compte
	 * objects in an ObjRetourReleves with a status text. smartPhone makes the request use
	 * SMART_PIPO as its id, and isUpdateUser1 forces a full fetch and processing even if the
	 * server timestamp is unchanged. Any exception returns null.
	 */
	public static ObjRetourReleves fetchReleves(Context context, Boolean smartPhone, Association assoc, Boolean isUpdateUser1) {
		try {
			if (General.isApplicationReset()) {
				return new ObjRetourReleves("APPLICATION_REINITIALISEE", new ArrayList<Compte>());
			}
			String idSEM = assoc.getID_SEM();
			if (smartPhone) {
				idSEM = "SMART_PIPO";
			}

			TSS_XML xml = new TSS_XML();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
			xml.timestamp = df.format(new Date());
			xml.issuerId = idSEM;
			SecurePrefs sPrefs = new SecurePrefs();
			// The last sync date is keyed by "DATE_LAST_SYNC_RELEVE" followed by the association
			// id; empty or "-1" asks for everything from a fixed baseline.
			String dateLastSync = sPrefs.getString("DATE_LAST_SYNC_RELEVE"
					.concat(assoc.getID_SEM()), "");
			if (StringUtils.isEmpty(dateLastSync) || dateLastSync.equals("-1")) {
				xml.dateLastSync = "2010-01-01T10:00:00";
			} else {
				// Longer stamps are cut to 26 characters. Then, if the stamp is still over 22 long
				// and ends in zero, every trailing zero is stripped, so a stamp ending "...450"
				// becomes "...45".
				if (!StringUtils.isEmpty(dateLastSync) && dateLastSync.length() > 26) {
					dateLastSync = dateLastSync.substring(0, 26);
				}
				if (dateLastSync.endsWith("0") && dateLastSync.length() > 22) {
					while (dateLastSync.endsWith("0")) {
						dateLastSync = dateLastSync.substring(0, dateLastSync.length() - 1);
					}
				}
				xml.dateLastSync = dateLastSync;
			}
			String jSONListeComptes = "-1";
			// The cached account list under PREFS_RELEVES/LISTE_REL_SERIALIZE decides whether a
			// full fetch is needed: missing, empty or "-1" resets the date to the baseline.
			try {
				SharedPreferences settingsS = context.getSharedPreferences(
						"PREFS_RELEVES", 0);
				jSONListeComptes = settingsS.getString(
						"LISTE_REL_SERIALIZE", "-1");
				if (jSONListeComptes != null) {
					if (jSONListeComptes.length() == 0 || jSONListeComptes.equals("-1")) {
						jSONListeComptes = "-1";
					}
				}
			} catch (Exception ex) {
				ex.getMessage();
				LogSem.logE(ex);
				jSONListeComptes = "-1";
			}
			ArrayList<ListeComptesParIdSem> listeComptes = new ArrayList<ListeComptesParIdSem>();
			if (StringUtils.isEmpty(jSONListeComptes) || jSONListeComptes.equals("-1")) {
				xml.dateLastSync = "2010-01-01T10:00:00";
			} else {
				// The cached text is deserialized with jsonParser.d and the ListeComptesParIdSem
				// type token; any Throwable leaves an empty list, and the date chosen above
				// stands.
				n_2 jsonParser = new n_2();
				try {
					listeComptes = (ArrayList) jsonParser.d(jSONListeComptes,
							new ListeComptesParIdSemTypeToken().getType());
				} catch (Throwable th) {
					listeComptes = new ArrayList<ListeComptesParIdSem>();
				}
			}

			// A first entry without accounts, or a single null entry, also forces the baseline
			// date.
			if (listeComptes != null && listeComptes.size() > 0) {
				try {
					if (listeComptes.get(0).getListeCompte() == null) {
						xml.dateLastSync = "2010-01-01T10:00:00";
					}
					if (listeComptes.size() == 1 && listeComptes.get(0) == null) {
						xml.dateLastSync = "2010-01-01T10:00:00";
					}
				} catch (Exception ex1) { }
			}
			if (isUpdateUser1) {
				xml.dateLastSync = "2010-01-01T10:00:00";
			}
			xml.typeOrderData = 4;
			CryptoSession crypto = new CryptoSession(assoc);
			String signedXml = crypto.sign(xml.toXml());
			xml.authSignature = signedXml;

			String reqBrute = xml.toXml();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("", reqBrute);
			String retourPost = General.postRequest("https://tss.example", map);
			ArrayList<Compte> listeCompte = new ArrayList<Compte>();
			// ".4" removes the association and resets the app when it was the last one. ".10" and
			// ".19" give "Opération non autorisée" with an empty list, ".9" gives no update with a
			// null list, and other errors are logged.
			if (retourPost != null && retourPost.startsWith("ERREUR") && retourPost.endsWith(".4")) {
				General.removeAssociation(assoc,
						context);
				if (General.getAssociations().size() == 0) {
					General.resetApplication(context);
					return new ObjRetourReleves("Utilisateur invalidé, l'application a été réinitialisée", null);
				} else {
					return new ObjRetourReleves("Association invalidée", null);
				}
			} else if (StringUtils.isEmpty(retourPost)) {
				return new ObjRetourReleves("La connexion a été perdue, veuillez réessayer.", null);
			} else if (retourPost.startsWith("ERREUR")) {
				if (retourPost.endsWith(".10") || retourPost.endsWith(".19")) {
					return new ObjRetourReleves("Opération non autorisée", new ArrayList<Compte>());
				}
				else if (retourPost.endsWith(".9")) {
					return new ObjRetourReleves("Réception terminée, pas de mise à jour", null);
				}
				else {
					String message = "Erreur lors de la récupération des données : " + General.getErrorMessage(retourPost);
					LogSem.logE(new Exception(message));
					return new ObjRetourReleves(message, null);
				}
			} else {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				TssXmlHandler xmlhandler = new TssXmlHandler();
				InputSource inputSource = new InputSource(new StringReader(retourPost));
				parser.parse(inputSource, xmlhandler);
				TSS_XML xmlRetourServeurTSS = xmlhandler.tssXml;
				boolean isAuthentMessageValid = General.checkSignature(retourPost,
								xmlRetourServeurTSS.authSignature, xmlRetourServeurTSS.issuerId,
								assoc);
				if (isAuthentMessageValid) {
					String dateHeure = xmlRetourServeurTSS.timestamp;
					// The reply is processed only when its timestamp differs from the one stored
					// after the previous fetch, or when processing is forced.
					if (!General.readPreference(context,
							"DATE_LAST_SYNC_RELEVE".concat(assoc.getID_SEM()), "").equals(
							dateHeure) || isUpdateUser1) {
						for (Message msgTmp : (ArrayList<Message>) xmlRetourServeurTSS.messages) {
							String id_sem = idSEM;
							AES_KEY aesKey = msgTmp.findKey(id_sem);
							// Only messages holding a key for this id are decoded, RSA for a real
							// association and Base64 for SMART_PIPO; a failed RSA decryption is
							// printed and leaves the key bytes null.
							if (aesKey == null) {
								continue;
							}
							String owner = aesKey.key;
							byte[] clairBytes = null;
							if (!id_sem.equals("SMART_PIPO")) {
								try {
									clairBytes = crypto.decryptRsa(owner);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							else {
								clairBytes = Base64.decode(
										owner.getBytes(StandardCharsets.UTF_8),
										Base64.NO_WRAP);
							}
							String datos = "";
							// As in handleAuthMessage, the payload is unzipped when it is Base64
							// gzip and otherwise parsed as is; a statement that fails to parse
							// skips only that message.
							if (msgTmp.label.contains(id_sem)) {
								datos = CryptoSession.decryptAes(msgTmp.owner, clairBytes);
								try {
									String gziped = General.decodeBase64(datos);
									datos = General.unzip(gziped);
								} catch (Exception e) {
								}
								StatementParseHandler thirdHandler = new StatementParseHandler();
								if (datos != null) {
									try {
										InputSource src = new InputSource(new StringReader(datos));
										parser.parse(src, thirdHandler);
									} 
									catch (Exception e) {
										LogSem.logE(e);
										continue;
									}
								}
								Compte compte = thirdHandler.account;
								compte.idSem = id_sem;
								// A parsed account is kept in demo mode, or when some stored
								// association has this id.
								boolean estNotreCompte = General.isDemoMode();
								ArrayList<Association> assocs = General.getAssociations();
								for (Association assocA : assocs) {
									if (assocA.getID_SEM().equals(id_sem)) {
										estNotreCompte = true;
										break;
									}
								}
								if (estNotreCompte) {
									listeCompte.add(compte);
								}
							}
						}
						// The server timestamp is stored, so a later reply with the same timestamp
						// is reported as no update.
						String dateImageA = xmlRetourServeurTSS.timestamp;
						General.writePreference(context,
								"DATE_LAST_SYNC_RELEVE".concat(assoc.getID_SEM()), dateImageA);
						return new ObjRetourReleves("Reception terminee", listeCompte);
					} else {
						return new ObjRetourReleves("Réception terminée, pas de mise à jour", null);
					}
				} else {
					LogSem.logE(new Exception(
							"Erreur lors de l'analyse de la reponse serveur, authentification incorrecte"));
					return new ObjRetourReleves(
							"Erreur lors de la recuperation de donnees : message non authentifie", null);
				}
			}
		} catch (Exception ex1) {
			LogSem.logE(ex1);
		}
		return null;
	}

	/**
	 * Builds the semicolon-separated version string that updateUser sends. With versionName "3.1",
	 * versionCode 42, a type that falls to the default branch and no watch preferences, it gives
	 * "NUM=3.1 - 42;BANQUE=BP;OAEP=False;ZIP=True;EBICS_TS=False;FullHisto=True". Any exception
	 * returns an empty string.
	 */
	public static String buildVersionInfo(Context context) {
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			String version = pInfo.versionName.concat(" - ").concat(String.valueOf(pInfo.versionCode));
			StringBuilder sb = new StringBuilder();
			sb.append("NUM=").append(version).append(";");
			EnumBanque.TypeAppli t = General.getTypeAppli(context);
			// A null application type is replaced by one that falls to the default branch, giving
			// BANQUE=BP.
			if (t == null) {
				t = EnumBanque.TypeAppli.BanquePopulaire;
			}
			switch (t) {
			case CaisseEpargne:
				sb.append("BANQUE=CE");
				break;
			case BanqueDeSavoie:
				sb.append("BANQUE=BS");
				break;
			case bdp:
				sb.append("BANQUE=BDP");
				break;
			case Palatine:
				sb.append("BANQUE=PL");
				break;
			case CreditCooperatif:
				sb.append("BANQUE=COOP");
				break;
			case marze:
				sb.append("BANQUE=MARZE");
				break;
			case natixis:
				sb.append("BANQUE=NAT");
				break;
			case creditmaritime:
				sb.append("BANQUE=CM");
				break;
			default:
				sb.append("BANQUE=BP");
				break;
			}
			sb.append(";OAEP=False");
			sb.append(";ZIP=True");
			sb.append(";EBICS_TS=False;");
			sb.append("FullHisto=True");
			LogSem.logI("VERSION_SEM : " + sb.toString());

			// Each watch date is appended only when its preference is non-empty and not "-1" in
			// any letter case, e.g. ";DateLastAuthentWatch=" followed by the stored value.
			String tmp = General.getPreference(context, "LAST_DATE_AUTHENT_WATCH");
			if (!StringUtils.isEmpty(tmp) && !tmp.equalsIgnoreCase("-1")) {
				sb.append(";DateLastAuthentWatch=").append(tmp);
			}
			tmp = General.getPreference(context, "LAST_DATE_VALID_WATCH");
			if (!StringUtils.isEmpty(tmp) && !tmp.equalsIgnoreCase("-1")) {
				sb.append(";DateLastValidationWatch=").append(tmp);
			}
			tmp = General.getPreference(context, "LAST_DATE_RELEVE_WATCH");
			if (!StringUtils.isEmpty(tmp) && !tmp.equalsIgnoreCase("-1")) {
				sb.append(";DateLastReleveWatch=").append(tmp);
			}
			tmp = General.getPreference(context, "LAST_DATE_USE_WATCH");
			if (!StringUtils.isEmpty(tmp) && !tmp.equalsIgnoreCase("-1")) {
				sb.append(";DateLastUseWatch=").append(tmp);
			}

			return sb.toString();
		} catch (Exception ce) {
			return "";
		}
	}

	/**
	 * Asks the server to delete the client's fluxes for orderId (order type 14), then deletes the
	 * local fluxes awaiting validation for idSem. The CryptoSession here is built from a PKCS12
	 * name, an alias and a password instead of an association. The reply is not read, and both
	 * steps catch their own errors.
	 */
	public static void removeClientFlux(Context context, String orderId, String idSem, String nomPKCS12,
			String aliasPrivKey, String password) {
		try {
			TSS_REQUEST tssReq = new TSS_REQUEST();
			tssReq.timestamp = new Date();
			// The order id travels as the ota field of the encrypted request.
			tssReq.ota = orderId;
			String xmlTssReq = tssReq.toXml();

			byte[] keyBytes = CryptoSession.generateAesKey();
			String xmlEnc = CryptoSession.encryptAes(xmlTssReq, keyBytes);

			CryptoSession ccc = new CryptoSession(nomPKCS12, aliasPrivKey,
					password);
			String encryptRsa = ccc.encryptRsa(keyBytes);

			TSS_XML tssXml = new TSS_XML();
			tssXml.timestamp = General.dateFormat.format(new Date());
			tssXml.issuerId = idSem;
			tssXml.typeOrderData = 14;

			Message tssMessage = new Message();
			tssMessage.label = "TSS";
			tssMessage.owner = xmlEnc;

			AES_KEY aesKey = new AES_KEY();
			aesKey.key = encryptRsa;
			aesKey.keyPrefix = "TSS";
			tssMessage.addKey(aesKey);

			tssXml.addMessage(tssMessage);

			String xmlToUse = tssXml.toXml();
			String signature = ccc.sign(xmlToUse);
			tssXml.authSignature = signature;

			String tssXmlAvecAuny = tssXml.toXml();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("", tssXmlAvecAuny);
			General.postRequest("https://tss.example", map);
		} catch (Exception e) {
			LogSem.logE(e);
		}

		// The local delete runs whatever the outcome of the send, and any failure is dropped
		// silently.
		try {
			MiviroBDD baseFlux = new MiviroBDD(context);
			baseFlux.open();
			ArrayList<FluxAValider> temp = baseFlux.getListeFluxAValider(idSem);
			for (FluxAValider hash : temp) {
				baseFlux.supprimeOrderId(hash);
			}
		} catch (Exception e2) {
		}
	}

	/**
	 * Compares the extra infos of the received flux and the stored one through their toString
	 * forms; when they differ, it writes the received flux with updateOrderId and returns true.
	 * Both empty gives false, old empty with new set gives true, and new empty with old set also
	 * differs and updates. A getter that throws leaves a fresh empty
	 * InfosComplementairesFluxAValider in its place.
	 */
	public static Boolean updateIfInfosChanged(MiviroBDD baseFlux, FluxAValider flux,
			FluxAValider fluxPresant) {
		try{
			InfosComplementairesFluxAValider infosNew = new InfosComplementairesFluxAValider();
			InfosComplementairesFluxAValider infosOld = new InfosComplementairesFluxAValider();
			try{
				infosNew = flux.getInfosCompl();
			}catch (Exception e) {
				LogSem.logE("Erreur 001 : Impossible de parser les infos complémentaires du flux présent parsé");
			}
			try{
				infosOld = fluxPresant.getInfosCompl();
			}catch (Exception e) {
				LogSem.logE("Erreur 002 : Impossible de parser les infos complémentaires du flux présent en base");
			}
			String infosOldString = "";
			if(infosOld != null){
				infosOldString = infosOld.toString();
			}
			String infosNewString = "";
			if(infosNew != null){
				infosNewString = infosNew.toString();
			}
			if (StringUtils.isEmpty(infosOldString) && StringUtils.isEmpty(infosNewString) ){
				return false;
			}
			else if (StringUtils.isEmpty(infosOldString) && !StringUtils.isEmpty(infosNewString) ){
				baseFlux.updateOrderId(flux);
				return true;
			}
			else if (!infosOldString.equals(infosNewString) ){
				baseFlux.updateOrderId(flux);
				return true;
			}
		}catch (Exception e) {
			LogSem.logE(e);
		}
		// Reached when both strings are equal and non-empty, or after any exception.
		return false;
	}
}
