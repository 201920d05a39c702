/*
 * Holds per-account display settings (visibility, pinning and priority) that sort by ascending
 * priority. loadPriorities reads the saved list from shared preferences, or builds one from the
 * given accounts when nothing is saved, and then sorts it.
 */
package com.galneto.lib.classes;

import android.content.Context;
import android.content.SharedPreferences;

import com.galneto.lib.LogSem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ob.n_2;

public class ComptePrio implements Comparable {

	public boolean visible = true;
	public boolean pinned = false;
	public int priority = 0;
	public String accountName;

	public ComptePrio() {
	}

	/**
	 * A null priority throws when unboxed.
	 */
	public ComptePrio(String id, boolean visible, boolean pinned, Integer priority) {
		this.accountName = id;
		this.priority = priority;
		this.visible = visible;
		this.pinned = pinned;
	}


	/**
	 * Any failure is logged, and the list built so far is returned, possibly empty.
	 */
	public static List loadPriorities(Context context, List defaultList) {
		List mesComptesList = new ArrayList<ComptePrio>();
		n_2 gson = new n_2();

		Type type = new ListType().getType();

		try {
			SharedPreferences mPrefs = context.getSharedPreferences("MyPrefsFile", context.MODE_PRIVATE);

			String json = mPrefs.getString("MesComptes", "");


			// On remplit la liste vierge a partir des recuperations de l'application
			if (json == null || json.equals("null") || json.equals("[]") || json.isEmpty()) {
				for (Compte c : (List<Compte>) defaultList) {
					// Defaults use the account title as the name and priority 1000000; the sort is
					// stable, so equal priorities keep the input order.
					mesComptesList.add(new ComptePrio(c.getIntitule_Compte(), true, false, 1000000));
				}
			}
			// On remplit la liste a partir des preferences "MesComptes"
			else {
				// The stored text is passed with ListType's type to d, and the cast result
				// replaces the list.
				mesComptesList = (List) gson.d(json, type);
			}
			// on trie dabord selon la priorité
			Collections.sort(mesComptesList);
		} catch (Exception e) {
			LogSem.logE(e);
		}
		return mesComptesList;
	}

	@Override
	public final int compareTo(Object o) {
		ComptePrio o2 = (ComptePrio) o;
		return Integer.compare(priority, o2 .priority);
	}

	/**
	 * Subclassing TypeToken keeps the generic ArrayList<ComptePrio> type available at run time for
	 * that call.
	 */
	static final class ListType extends TypeToken<ArrayList<ComptePrio>> {
	}
}
