/*
 * Collects app helpers: a host allow list that isUrlOk checks together with the server named by a
 * system property, SharedPreferences helpers in Companion for a PIN-entry timestamp and a
 * home-page refresh flag, and two list regroupings, one of entries by account and one of accounts
 * by group name. Apart from dateTenDaysAgo and the delegating saveLastCodePin, each method catches
 * any Throwable, logs it through LogSem and returns a fallback (false, null, the input list or a
 * date ten days back) instead of throwing. saveLastCodePin and getLastCodePinDate share a
 * preferences file, key and date pattern, so a change to one must be made to the other.
 */
package com.galneto.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.galneto.lib.classes.Compte;
import com.galneto.lib.serveurapi.EcritureAPI;

import ja.y0_2;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.sequences.j_2;

import tc.e_2;

import uc.m_2;
import uc.n_2;
import uc.p_2;

public final class Misc {
	// Hosts accepted by isUrlOk
	public final static String[] allowedHosts = {
			//@formatter:off
			"www.14707.live.api.89c3.com",
			"api.arkea.com",
			"api-nav-psd2.bddf.bnpparibas",
			"as-ex-recmoa-89c3api.hpr.f.bbg",
			"courtois.cdn-connect.groupe-credit-du-nord.com",
			"credit-du-nord.cdn-connect.groupe-credit-du-nord.com",
			"credit-du-nord.cdn-connect.sb.groupe-credit-du-nord.com",
			"ebics.appvendor.example",
			"entreprises.sg-signin.societegenerale.fr",
			"kolb.cdn-connect.groupe-credit-du-nord.com",
			"laydernier.cdn-connect.groupe-credit-du-nord.com",
			"nuger.cdn-connect.groupe-credit-du-nord.com",
			"oauth.qonto.com",
			"oauth2.labanquepostale.com",
			"oauthclient.bred.fr",
			"oauth-sandbox.staging.qonto.co",
			"openbanking.allianzbanque.fr",
			"openbanking.arkea-banking-services.com", 
			"openbanking.arkea-banque-ei.com", 
			"openbanking.arkeabanqueprivee.fr",
			"openbanking.bpe.fr", 
			"openbanking.cmb.fr",
			"openbanking.cmso.com",
			"particuliers.sg-signin.sb.societegenerale.fr",
			"particuliers.sg-signin.societegenerale.fr",
			"professionnels.sg-signin.societegenerale.fr",
			"psd2-portal.credit-agricole.fr",
			"psu.lcl.fr", 
			"recette.oauthclient.bred.fr",
			"rhone-alpes.cdn-connect.groupe-credit-du-nord.com",
			"sandbox.auth.bnpparibasfortis.com",
			"sandbox.labanquepostale.com",
			"sca-openbanking.fortuneo.com",
			"sdbm.cdn-connect.groupe-credit-du-nord.com", 
			"services.bnpparibasfortis.be",
			"services.fintro.be",
			"services.hellobank.be", 
			"smc.cdn-connect.groupe-credit-du-nord.com",
			"tarneaud.cdn-connect.groupe-credit-du-nord.com",
			"www.10207.live.api.89c3.com",
			"www.10207.sandbox.api.89c3.com",
			"www.10207.sandbox.qpa.bpce.fr",
			"www.10548.live.api.89c3.com",
			"www.10548.sandbox.api.89c3.com",
			"www.10548.sandbox.qpa.bpce.fr",
			"www.10807.live.api.89c3.com",
			"www.10807.sandbox.api.89c3.com",
			"www.10807.sandbox.qpa.bpce.fr",
			"www.10907.live.api.89c3.com",
			"www.10907.sandbox.api.89c3.com",
			"www.10907.sandbox.qpa.bpce.fr",
			"www.11315.live.api.89c3.com",
			"www.11315.live.qpa.bpce.fr",
			"www.11315.sandbox.api.89c3.com",
			"www.11425.live.api.89c3.com",
			"www.12135.live.api.89c3.com",
			"www.12135.live.qpa.bpce.fr",
			"www.12135.sandbox.api.89c3.com",
			"www.12579.live.api.89c3.com",
			"www.13135.live.api.89c3.com",
			"www.13135.live.qpa.bpce.fr",
			"www.13135.sandbox.api.89c3.com",
			"www.13335.live.api.89c3.com",
			"www.13335.live.qpa.bpce.fr",
			"www.13335.sandbox.api.89c3.com",
			"www.13485.live.api.89c3.com",
			"www.13485.live.qpa.bpce.fr",
			"www.13485.sandbox.api.89c3.com",
			"www.13507.live.api.89c3.com",
			"www.13507.sandbox.api.89c3.com",
			"www.13507.sandbox.qpa.bpce.fr",
			"www.13807.live.api.89c3.com",
			"www.13807.sandbox.api.89c3.com",
			"www.13807.sandbox.qpa.bpce.fr",
			"www.13825.live.api.89c3.com",
			"www.13825.live.qpa.bpce.fr",
			"www.13825.sandbox.api.89c3.com",
			"www.14265.live.api.89c3.com",
			"www.14265.live.qpa.bpce.fr",
			"www.14265.sandbox.api.89c3.com",
			"www.14445.live.api.89c3.com",
			"www.14445.live.qpa.bpce.fr",
			"www.14445.sandbox.api.89c3.com",
			"www.14505.live.api.89c3.com",
			"www.14505.live.qpa.bpce.fr",
			"www.14505.sandbox.api.89c3.com",
			"www.14607.live.api.89c3.com",
			"www.14607.sandbox.api.89c3.com",
			"www.14607.sandbox.qpa.bpce.fr",
			"www.14707.live.api.89c3.com",
			"www.14707.sandbox.api.89c3.com",
			"www.14707.sandbox.qpa.bpce.fr",
			"www.15135.live.api.89c3.com",
			"www.15135.live.qpa.bpce.fr",
			"www.15135.sandbox.api.89c3.com",
			"www.16275.live.api.89c3.com",
			"www.16275.live.qpa.bpce.fr",
			"www.16275.sandbox.api.89c3.com",
			"www.16607.live.api.89c3.com",
			"www.16607.sandbox.api.89c3.com",
			"www.16607.sandbox.qpa.bpce.fr",
			"www.16807.live.api.89c3.com",
			"www.16807.sandbox.api.89c3.com",
			"www.16807.sandbox.qpa.bpce.fr",
			"www.17515.live.api.89c3.com",
			"www.17515.live.qpa.bpce.fr",
			"www.17515.sandbox.api.89c3.com",
			"www.17515.sandbox.qpa.bpce.fr",
			"www.17807.live.api.89c3.com",
			"www.17807.sandbox.api.89c3.com",
			"www.17807.sandbox.qpa.bpce.fr",
			"www.18315.live.api.89c3.com",
			"www.18315.live.qpa.bpce.fr",
			"www.18315.sandbox.api.89c3.com",
			"www.18707.live.api.89c3.com",
			"www.18707.sandbox.api.89c3.com",
			"www.18707.sandbox.qpa.bpce.fr",
			"www.18715.live.api.89c3.com",
			"www.18715.live.qpa.bpce.fr",
			"www.18715.sandbox.api.89c3.com",
			"www.30007.live.api.89c3.com",
			"www.30007.live.qpa.bpce.fr",
			"www.30258.live.api.89c3.com",
			"www.40978.live.api.89c3.com",
			"www.42559.live.api.89c3.com",
			"www.13807.live.qpa.bpce.fr",
			"www.cic.fr",
			"www.creditmutuel.fr",
			"idp.docapost.io"
			//@formatter:on
	};
	
	/**
	 * Companion's methods are static, so calling them through this instance or through the class
	 * gives the same result.
	 */
	public static final Companion Companion = new Companion();
	
	public static final class Companion {
		private Companion() {
		}
		
		/**
		 * Records the current moment as the last PIN entry; getLastCodePinDate reads it back with
		 * the same file, key and pattern.
		 */
		public static void saveLastCodePin(final Context applicationContext) {
			try {
				// Mode 0 is Context.MODE_PRIVATE; this file, "MyPrefsFile", is not the "MyPrefs"
				// file that markRefreshPageAccueil writes.
				final SharedPreferences.Editor edit = applicationContext.getSharedPreferences("MyPrefsFile", 0).edit();
				// The pattern keeps whole seconds and no time zone, so the stored text is local
				// wall-clock time and is parsed back in whatever default zone applies when read.
				final String format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(new Date());
				edit.putString("LAST_CODE_PIN", format);
				// apply updates the in-memory preferences at once and writes to disk in the
				// background, so a later read in the same process already sees the new value.
				edit.apply();
			} catch (final Throwable t) {
				LogSem.Companion.logThrowableWithStack(t);
			}
		}
		
		/**
		 * Only ever sets the flag to true; nothing in this method clears it.
		 */
		public static void markRefreshPageAccueil(final Context context) {
			try {
				LogSem.Companion.logDebug("REFRESH_PAGE_ACCUEIL SET [isRefreshNeeded:true]");
				final SharedPreferences.Editor edit = context.getSharedPreferences("MyPrefs", 0).edit();
				edit.putBoolean("IsRefreshPageAccueilNecessaire", true);
				edit.apply();
			} catch (final Throwable t) {
				LogSem.Companion.logThrowableWithStack(t);
			}
		}
		
		/**
		 * Returns when the PIN was last entered, or ten days ago when nothing usable is stored.
		 */
		public static Date getLastCodePinDate(final Context applicationContext) {
			// Fallback kept if the stored value is null.
			Date date = dateTenDaysAgo();
			try {
				final String string = applicationContext.getSharedPreferences("MyPrefsFile", 0).getString("LAST_CODE_PIN", "");
				// With "" as the default, a missing key yields "" and takes the else branch; null
				// appears only if a null was stored.
				if (string != null) {
					if (string.length() > 0) {
						// Text that does not match the pattern throws ParseException, which the
						// catch turns into the ten-days-ago fallback.
						date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(string);
						Objects.requireNonNull(date);
					} else
						date = dateTenDaysAgo();
				}
			} catch (final Throwable t) {
				LogSem.Companion.logThrowableWithStack(t);
				return dateTenDaysAgo();
			}
			return date;
		}
		
		/**
		 * Calendar.add, unlike roll, carries into earlier months and years, so the result is
		 * always exactly ten days back at the same time of day.
		 */
		public static Date dateTenDaysAgo() {
			final Calendar instance = Calendar.getInstance();
			instance.add(Calendar.DAY_OF_YEAR, -10);
			final Date time = instance.getTime();
			return time;
		}
	}
	
	// Keeps, for each account, its 20 most recent entries
	public static ArrayList<EcritureAPI> filtrerEcritures(ArrayList<EcritureAPI> ecritures) {
		try {
			// Insertion order keeps accounts in the order their first entry appears in the input;
			// entries with a null account id share one null key.
			LinkedHashMap hashMap = new LinkedHashMap();
			for (final EcritureAPI ecritureAPI : (Iterable<EcritureAPI>) ecritures) {
				final Integer idCompte = ecritureAPI.getIdCompte();
				Object ecrituresCompte;
				if ((ecrituresCompte = hashMap.get(idCompte)) == null) {
					ecrituresCompte = new ArrayList();
					hashMap.put(idCompte, ecrituresCompte);
				}
				((List<EcritureAPI>) ecrituresCompte).add(ecritureAPI);
			}
			ArrayList<EcritureAPI> list = new ArrayList();
			// Each account's entries are sorted with the comparator below and then passed, with
			// 20, through n_2.p1 and m_2.U0 into list, account by account.
			for (Map.Entry<Integer, List<EcritureAPI>> entry : (Iterable<Map.Entry<Integer, List<EcritureAPI>>>) hashMap.entrySet())
				m_2.U0((Iterable) n_2.p1((Iterable) n_2.o1((Iterable) entry.getValue(), new Comparator<EcritureAPI>() {
					@Override
					public final int compare(final EcritureAPI ecritureAPI, final EcritureAPI ecritureAPI2) {
						// The dates go in reversed order, the second entry's before the first's,
						// so the sort order is the reverse of the one y0_2.w gives for these
						// arguments.
						return y0_2.w(ecritureAPI2.getDateOp(), ecritureAPI.getDateOp());
					}
				}), 20), list);
			// A fresh list is returned; the input list is not changed.
			return new ArrayList(list);
		} catch (final Throwable t) {
			LogSem.Companion.logThrowableWithStack(t);
			// On any failure the very list that was passed in comes back, unfiltered.
			return ecritures;
		}
	}
	
	/**
	 * Maps each group name to the accounts that list it; an account in several groups appears
	 * under each, and one listing a group twice appears twice there.
	 */
	public static LinkedHashMap<String, List<Compte>> groupComptesByGroupe(ArrayList<Compte> listeComptes) {
		LinkedHashMap hashMap;
		try {
			ArrayList<Object> list = new ArrayList<>();
			for (final Compte comptes : listeComptes) {
				List<String> groupes = comptes.getGroupes();
				Object paires;
				if (groupes != null) {
					final Iterable<String> iterable = groupes;
					// One e_2 per group name is built, holding the name in a and the account in b,
					// which the second loop reads back.
					List list2 = new ArrayList(j_2.Q0(iterable));
					for (final String next : iterable)
						list2.add(new e_2(next, comptes));
					paires = list2;
				}
				else
					paires = p_2.a;
				m_2.U0((Iterable) paires, list);
			}
			// Insertion order keeps groups in the order they are first met across the accounts.
			hashMap = new LinkedHashMap();
			for (final Object next2 : list) {
				final String groupe = (String) ((e_2) next2).a;
				Object comptesGroupe = hashMap.get(groupe);
				if (comptesGroupe == null) {
					comptesGroupe = new ArrayList();
					hashMap.put(groupe, comptesGroupe);
				}
				((List<Compte>) comptesGroupe).add((Compte) ((e_2) next2).b);
			}
		} catch (final Throwable t) {
			LogSem.Companion.logThrowableWithStack(t);
			// Unlike filtrerEcritures, a failure here yields null, which callers must handle.
			return null;
		}
		return hashMap;
	}
	
	/**
	 * Returns true only when the URL's authority matches an allowedHosts entry or the configured
	 * server's authority; any exception, including a malformed or null URL, yields false.
	 */
	public static boolean isUrlOk(String url) {
		boolean isOk = false;
		try {
			// The authority includes any port and user info, so "host:8443" does not match an
			// entry written as a plain host.
			final String authority = new URL(url).getAuthority();
			final String[] allowedHosts = Misc.allowedHosts;
			// The server that General's setting names (SERVER_PROPERTY) serves its pages too.
			final String serveur = System.getProperty(General.SERVER_PROPERTY);
			// A non-negative result from gd.a_2.X counts as found in the list; the server check
			// runs only when the property is set.
			if (gd.a_2.X(allowedHosts, authority) >= 0 || (serveur != null && authority.equals(new URL(serveur).getAuthority())))
				isOk = true;
		} catch (final Throwable t) {
			// The failing URL is logged alongside the stack trace.
			LogSem.Companion.error("isURLOK " + url + " > Erreur > " + Log.getStackTraceString(t));
			LogSem.Companion.logThrowableWithStack(t);
		}
		return isOk;
	}
	
	/**
	 * Delegates to Companion.saveLastCodePin.
	 */
	public static void saveLastCodePin(final Context context) {
		Companion.saveLastCodePin(context);
	}
}
