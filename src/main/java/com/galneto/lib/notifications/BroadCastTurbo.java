/*
 * Receives push broadcasts and routes each one by its "message" extra: the notification is queued,
 * decrypted and stored, fetched, or simply displayed. onReceive tries routes in order. Specific
 * titles with this receiver's action create a notification, then either merge the "idsem" list
 * into the ID_SEM_ALERTING preference or hand the extras to handleSeoNotification. An "AUTH_SEO:"
 * prefix carries a Base64 message sent to TssServerExchange. Anything else starts MyIntentService
 * and, unless DERNIER_ACCES is under 15000 ms old, shows the message. handleSeoNotification stores
 * a carried auth message or falls back to fetchSeoNotifications, which uses the pendingTask field
 * to avoid starting a FluxLoadTask while this instance's previous one runs.
 */
package com.galneto.lib.notifications;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.commTSS.TssServerExchange;
import com.galneto.lib.services.ServiceSEO;

import app.crypto.CryptoSession;

import tasks.FluxLoadTask;

import support.TssResult;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class BroadCastTurbo extends BroadcastReceiver
{
	public static final int DEFAULT_CODE = 0;

	/**
	 * Replaced on every onReceive call and used by the helpers and notification calls that follow
	 * it.
	 */
	public Context appContext;
	/**
	 * Last FluxLoadTask started by fetchSeoNotifications; as an instance field it only stops
	 * overlapping fetches within this receiver instance.
	 */
	public FluxLoadTask pendingTask;

	public BroadCastTurbo(){}

	@Override
	public final void onReceive(final Context p_Context, final Intent p_Intent)
	{
		try
		{
			this.appContext	= p_Context;
			LogSem.logD("onReceive");
			LogSem.logD("--------------------------------------------------------");
			LogSem.logD("Réception d'une nouvelle notification");

			// The first route needs both extras and this receiver's own action string; any
			// Throwable inside it is logged, and control falls through to the second route instead
			// of aborting.
			if(p_Intent != null)
			{
				try
				{
					if(p_Intent.getExtras() != null
							&& Objects.equals(p_Intent.getAction(),"com.galneto.lib.notifications.BroadCastTurbo"))
					{
						Bundle extras = p_Intent.getExtras();
						if(extras.get("message") != null)
						{
							String titreNotification			= (String) extras.get("message");
							LogSem.logI("titreNotification = " + titreNotification);

							// Two titles match by substring anywhere in the message, the other two
							// only by exact case-insensitive equality.
							if(titreNotification != null && (titreNotification.contains("Alerte Soldes")
									|| titreNotification.contains("Notification Transactions")
									|| titreNotification.equalsIgnoreCase("Demande d'authentification2132017215")
									|| titreNotification.equalsIgnoreCase("Demande de validation d'IBAN2132017215")))
							{
								LogSem.logD("Appel de la méthode de création de la notification");
								General.createNotification(appContext, titreNotification);

								LogSem.logD("Appel de la méthode de Traitement de la notification SE.com");
								// Alerting titles only queue ids for later; the two exact-match
								// titles are processed right away by handleSeoNotification.
								boolean isAlerting = titreNotification.contains("Alerte Soldes")
										|| titreNotification.contains("Notification Transactions");
								LogSem.logI("isAlerting = " + isAlerting);

								LogSem.logD("Appel de la méthode TraitementNotificationSEO");
								if (isAlerting)
								{
									String l_idSem = "";
									// The "idsem" extra may carry several ids separated by
									// semicolons, for example "A;B".
									if (extras.containsKey("idsem"))
									{
										l_idSem = extras.getString("idsem");
									}

									// Récupération des id Sem en assemblée
									if (!StringUtils.isEmpty(l_idSem))
									{
										//On récupère l'id Sem en cours
										String[] listeIdNotifsDansMsg = l_idSem.split(";");
										ArrayList<String> idSemFromNotif = null;
										try
										{
											idSemFromNotif  = new ArrayList<>(Arrays.asList(listeIdNotifsDansMsg));
										}
										catch (Exception e)
										{
											LogSem.logE(e);
										}

										//On récupère la liste des id Sem déjà en liste d'attente de traitement dans les préférences
										ArrayList<String> idSemFromMemory = new ArrayList<>();
										// ID_SEM_ALERTING holds the pending queue as one
										// semicolon-joined string, read and rewritten as a whole.
										String idSemAlerting = General.getPreferenceString(appContext,"ID_SEM_ALERTING","");

										if (!StringUtils.isEmpty(idSemAlerting))
										{
											String[] listeIdSemDansPrefs = idSemAlerting.split(";");
											try
											{
												idSemFromMemory = new ArrayList<>(Arrays.asList(listeIdSemDansPrefs));
											}
											catch (Exception e)
											{
												LogSem.logE(e);
												idSemFromMemory = null;
											}
										}

										//On compare toutes les éléments trouvé dans la notification avec ceux déjà présent dans les préférences et on ajoute uniquement ceux qui ne sont pas encore présent dans la liste des préférences
										for (String idSem : idSemFromNotif)
										{
											// The merge keeps the stored order and appends only
											// new ids: stored "A;B" with incoming "B;C" gives
											// "A;B;C", and an id repeated in the incoming list is
											// added once.
											if (!idSemFromMemory.contains(idSem))
											{
												idSemFromMemory.add(idSem);
											}
										}

										String idSemJoin = StringUtils.join(idSemFromMemory, ";");

										//On rajoute l'id Sem de la notification dans la liste d'attente

										General.setPreferenceString(appContext, "ID_SEM_ALERTING", idSemJoin);
									}
								}
								else
								{
									handleSeoNotification(appContext,extras);
								}

								LogSem.logD("Appel de la méthode TraitementNotificationSEO terminé");
								// Returning here skips the second route, the service start and the
								// generic notification below, so a matched title yields only the
								// notification created above.
								return;
							}
						}
					}
				}
				catch(Throwable thr)
				{
					Log.getStackTraceString(thr);
					LogSem.logE(thr);
				}
			}

			// Declared outside the try so the generic part at the end can tell whether a message
			// was already read; it stays null when no "message" extra was found or reading it
			// failed.
			String contenuNotification	= null;

			try
			{
				if(p_Intent != null && p_Intent.getExtras() != null)
				{
					Bundle extras = p_Intent.getExtras();
					if(extras.get("message") != null)
					{
						contenuNotification = (String) extras.get("message");

						if(contenuNotification != null
								&& (contenuNotification.contains("Notification Transactions")
								|| contenuNotification.equalsIgnoreCase("Demande d'authentification 2132017215")
								|| contenuNotification.equalsIgnoreCase("Demande de validation d'IBAN 2132017215")))
						{
							//Lancement du service permettant la récupération des informations des notifications depuis SE.com
							Intent serviceSEO = new Intent(p_Context, ServiceSEO.class);
							// Unlike the AUTH_SEO branch, this one does not return, so the
							// wake-lock service start and the generic notification below still
							// run.
							p_Context.startService(serviceSEO);
						}
						else if(contenuNotification != null && contenuNotification.startsWith("AUTH_SEO:"))
						{
							//On récupère le message à traiter
							contenuNotification = contenuNotification.replace("AUTH_SEO:", "");
							// Spaces become '+' before Base64 decoding, so "ab cd" is decoded as
							// "ab+cd"; '+' belongs to the Base64 alphabet and a space does not.
							contenuNotification = contenuNotification.replace(" ", "+");
							ArrayList l_liste = General.cachedList;
							//on décode depuis le base64 le message reçu
							byte[] tabAMdecode = contenuNotification.getBytes();

							// The decoded bytes are read as UTF-8 text and handed to
							// TssServerExchange as the auth message.
							tabAMdecode = Base64.decode(tabAMdecode, Base64.DEFAULT);
							contenuNotification = new String(tabAMdecode, StandardCharsets.UTF_8);

							String AuthMessage = "";
							TssResult result = TssServerExchange.handleAuthMessage(appContext,contenuNotification);
							// A value starting with "ERREUR" counts as a failure and is only
							// logged, leaving AuthMessage empty; the casts assume result.value is
							// a String.
							if (result != null && !((String) result.value).startsWith("ERREUR"))
							{
								AuthMessage = (String) result.value;
								LogSem.logD("Auth Message envoyée par TSS = " + AuthMessage);
							}
							else if (result != null)
							{
								LogSem.logE(new Exception((String) result.value));
							}

							// Re-broadcast with this receiver's own action and DATA=AUTH_MESSAGE;
							// having no "message" extra, it skips both routes here if this
							// receiver gets it.
							Intent l_intent = new Intent("com.galneto.lib.notifications.BroadCastTurbo");
							l_intent.putExtra("DATA", "AUTH_MESSAGE");
							appContext.sendBroadcast(l_intent);

							// A message starting with "@@" selects the IBAN validation title; an
							// empty or other message, including a failed exchange, selects the
							// authentication title.
							if (StringUtils.isEmpty(AuthMessage) || !AuthMessage.startsWith("@@"))
							{
								General.createNotification(appContext,"Demande d'authentification");
							}
							else
							{
								General.createNotification(appContext,"Demande de validation d'IBAN");
							}

							return;
						}
					}
				}
			}
			catch(Exception e)
			{
				// Problème lors de la récupération de l'intent
			}

			// Reached by every intent that no earlier route returned from; the service is started
			// before the timing check below.
			MyIntentService.startWithWakeLock(p_Context, p_Intent);

			// DERNIER_ACCES is read as epoch milliseconds. For example, access at 1000000 and now
			// 1010000 gives 10000 < 15000, so the method returns here without logging extras,
			// notifying or setting a result.
			Long dernierAcces 	= Long.valueOf(General.getPreferenceValue(appContext,"DERNIER_ACCES"));
			Long maintenant	 	= (new Date()).getTime();
			long dix_secondes	= 15000;

			if ((maintenant - dernierAcces) < dix_secondes)
			{
				return;
			}

			SimpleDateFormat sdf	= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRENCH);

			String log 				= null;

			StringBuilder sb		= new StringBuilder();
			Bundle extras			= p_Intent.getExtras();
			if (extras != null)
			{
				// Each extra is logged as key:value followed by a separator, for tracing only.
				Set<String> keys = extras.keySet();
				Iterator<String> it = keys.iterator();
				while (it.hasNext())
				{
					String key 	= it.next();
					sb.append(key);
					sb.append(":").append(extras.get(key));
					sb.append("  ----   ");
				}
			}
			log = sb.toString();

			log = "Extras recus : " + log;
			LogSem.logD(log);

			// DERNIERE_NOTIF is updated only when the second route did not already read the
			// message, formatted with the sdf pattern above.
			if(p_Intent.getStringExtra("message") != null && contenuNotification == null)
			{
				contenuNotification	= p_Intent.getStringExtra("message");

				String derniereNotif = sdf.format(new Date());
				General.putPreferenceValue(appContext, "DERNIERE_NOTIF", derniereNotif);
			}

			if(contenuNotification != null)
			{
				General.createNotification(appContext,contenuNotification);
			}

			// The result code is set only on this path; every earlier return leaves it unchanged.
			setResult(Activity.RESULT_OK, null, null);
		}
		catch(Exception e)
		{
			LogSem.logE(e);
			// Any Exception from the generic part is shown to the user as a long toast with its
			// message.
			Toast.makeText(p_Context, "Erreur lors de la création de la notification : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Chooses between storing a message carried in the extras and fetching from the server. No
	 * idsem fetches for all associations. An idsem with auth_message stores the message, decrypted
	 * first when auth_key is present. An idsem without auth_message fetches for that association,
	 * or for all if it is unknown. Throwables are logged and do not propagate.
	 */
	public final void handleSeoNotification(Context applicationContext, Bundle p_Extras)
	{
		try
		{
			LogSem.logD("TraitementNotificationSEO > D");

			// Récupération de l'id Sem à traiter
			String l_idSemEnTraitement 	= "";

			// Each extra is cast to String; a value of another type throws ClassCastException,
			// which the catch at the end logs.
			if(p_Extras.get("idsem") != null)
			{
				l_idSemEnTraitement = (String) p_Extras.get("idsem");
				LogSem.logD("IdSem trouvé = " + l_idSemEnTraitement);
			}

			// Récupération de l'auth message chiffré
			String listeAuthMessage	= "";

			if(p_Extras.get("auth_message") != null)
			{
				listeAuthMessage = (String) p_Extras.get("auth_message");
				LogSem.logD("AuthMessage trouvé = " + listeAuthMessage);
			}
			else
			{
				LogSem.logD("Pas d'authMessage trouvé");
			}

			// Récupération de la clé de cryptage
			boolean authKeyTrouve = false;
			String authKey = "";

			if(p_Extras.get("auth_key") != null)
			{
				authKeyTrouve = true;
				authKey = (String) p_Extras.get("auth_key");
				LogSem.logD("AuthKey trouvée = " + authKey);
			}
			else
			{
				LogSem.logD("Pas d'authKey trouvée");
			}

			// Récupération de l'url de la réponse
			String UrlResponse = "";

			if(p_Extras.get("urlresponse") != null)
			{
				UrlResponse = (String) p_Extras.get("urlresponse");
				LogSem.logD("UrlResponse trouvée = " + UrlResponse);
			}
			else
			{
				LogSem.logD("Pas d'urlResponse trouvée");
			}

			if(StringUtils.isEmpty(l_idSemEnTraitement))
			{
				LogSem.logD("L'IdSem récupéré est null, on appelle le service de récupération de notif SEO avec toutes les associations SE.com du téléphone");
				fetchSeoNotifications(applicationContext, General.getAllAssociations());
			}
			else
			{
				if(!StringUtils.isEmpty(listeAuthMessage))
				{
					LogSem.logD("Toutes les données sont déjà présentes dans la notification, décryptage de la clé AES avec la clé privée du smartphone ...");
					String authMessageDecrypted = listeAuthMessage;

					// Without auth_key the message is stored exactly as received.
					if(authKeyTrouve)
					{

						// decryptRsa turns the auth_key text into AES key bytes, which decryptAes
						// then applies to the auth message.
						CryptoSession l_crypto_session 	= new CryptoSession(applicationContext, 9);
						try
						{
							byte[] AESKey = l_crypto_session.decryptRsa(authKey);
							try
							{
								// An empty AES result or any Throwable from decryptAes ends the
								// method without storing anything; a failure in decryptRsa is
								// rethrown and reaches the outer catch instead.
								authMessageDecrypted = CryptoSession.decryptAes(listeAuthMessage, AESKey);
								if(StringUtils.isEmpty(authMessageDecrypted))
								{
									LogSem.logE("Erreur lors du décryptage AES");
									return;
								}
							}
							catch(Throwable e)
							{
								LogSem.logE(e);
								LogSem.logE("Erreur lors du décryptage AES : " + e);
								return;
							}

						}
						catch(Exception e)
						{
							LogSem.logE(e);
							throw e;
						}
					}

					// The stored record takes the current time, the idsem, the message, decrypted
					// or as received, and the response URL, which is empty when that extra was
					// missing.
					Auth_Message l_Auth_Message = new Auth_Message();
					l_Auth_Message.setDateAuthMessage(new Date());
					l_Auth_Message.setIdSem(l_idSemEnTraitement);
					l_Auth_Message.setAuthMessage(authMessageDecrypted);
					l_Auth_Message.setUrlResponse(UrlResponse);

					General.insertAuthMessage(l_Auth_Message, applicationContext);
					LogSem.logD("Insertion en base terminée...");
				}
				else
				{
					LogSem.logD("L'AuthMessage récupéré est null, on appelle le service de récupération de notif SEO avec uniquement l'association rattachée à l'IdSem '" + l_idSemEnTraitement + "'");

					ArrayList<Association> l_liste_associations = new ArrayList<Association>();
					// An unknown idsem widens the fetch to all associations rather than dropping
					// the notification.
					Association l_association 					= General.getAssociationByIdSem(l_idSemEnTraitement);
					if (l_association != null)
					{
						l_liste_associations.add(l_association);
						fetchSeoNotifications(applicationContext, l_liste_associations);
					}
					else
					{
						LogSem.logD("Association d'IdSem '" + l_idSemEnTraitement + "' non trouvée, on lance la récupération avec tous les IdSem");
						fetchSeoNotifications(applicationContext, General.getAllAssociations());
					}
				}
			}
		}
		catch(Throwable e)
		{
			LogSem.logE("TraitementNotificationSEO > Erreur > " + Log.getStackTraceString(e));
		}
		finally
		{
			// Runs on every path, including the early returns after AES failures.
			LogSem.logD("TraitementNotificationSEO > Effectué en ");
		}
	}

	/**
	 * Starts a FluxLoadTask unless this instance's previous one is RUNNING; in that case the new
	 * association list is not used.
	 */
	public final void fetchSeoNotifications(Context p_Context, ArrayList<Association> p_Associations)
	{
		if (pendingTask != null)
		{
			AsyncTask.Status status = pendingTask.getStatus();

			switch (status)
			{
				// A PENDING or FINISHED task is replaced by a fresh one, since an AsyncTask
				// instance can be executed only once.
				case PENDING:
				case FINISHED:
					pendingTask = new FluxLoadTask(this, p_Associations, p_Context, 0);
					pendingTask.execute();
					break;
				case RUNNING: break;
			}
		}
		else
		{
			pendingTask = new FluxLoadTask(this, p_Associations, p_Context, 0);
			pendingTask.execute();
		}
	}
}
