/*
 * Builds and upgrades a local SQLite file through one shared helper obtained with getInstance. On
 * a fresh file, onCreate runs each CREATE statement in its own try, so a failure is logged and the
 * remaining tables are still attempted. On upgrade, files below 18 get a rebuilt, empty SEO table.
 * Every upgrade then tries to add INFOS_COMPL to FLUX. removeInstance drops the shared helper, so
 * the next getInstance call builds a new one.
 */
package com.galneto.lib.gestionBDD;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.Keep;

import com.galneto.lib.LogSem;

/**
 * Singleton helper for Miviro.db at schema version 18; onCreate builds FLUX, MESSAGES, SEO and
 * PREFS.
 */
@Keep
public class CreationBasesMiviro extends SQLiteOpenHelper
{

	private static final String TAG = "CreationBasesMiviro";
	/**
	 * FLUX rows are keyed by HASH_FICHIER. Unlike the other three tables, FLUX has no IF NOT
	 * EXISTS. It already includes INFOS_COMPL, the column that onUpgrade adds to older files.
	 */
	private static final String CREATE_TABLE_FLUX = "CREATE TABLE FLUX (HASH_FICHIER TEXT PRIMARY KEY, " +
	                                                "FLUX_BLOB BLOB, " +
	                                                "FLUX_BLOB_EN_CLAIR BLOB, " +
	                                                "COL_FLUX_TIMESTAMP TEXT , " +
	                                                "FLUX_CONSULTE NUMERIC, " +
	                                                "NOM_FICHIER TEXT , " +
	                                                "DATE_CREATION NUMERIC , " +
	                                                "VALIDATION NUMERIC , " +
	                                                "DATE_VALIDATION NUMERIC , " +
	                                                "REFUS NUMERIC , " +
	                                                "DATE_REFUS NUMERIC , " +
	                                                "MONTANT_TOTAL_FICHIER REAL , " +
	                                                "NB_OPERATIONS_FICHIER INTEGER , " +
	                                                "PJ_TEXTE TEXT, " +
													"PJ_NOM_FICHIER TEXT, " +
													"PJ_DATA BLOB, " +
													"CODE_BANQUE INTEGER , " +
													"ACTION TEXT , " +
													"DATE_ACTION NUMERIC , " +
													"ACTION_SERVEUR TEXT , " +
													"RETOUR_SERVEUR TEXT , " +
													"PROFIL_ACTION TEXT, " +
													"ID_SEM TEXT, " +
													"VALIDE_PAR_WATCH INTEGER DEFAULT 0, " +
													"INFOS_COMPL TEXT);";

	/**
	 * Package-visible, unlike the FLUX and SEO statements, so other classes in this package can
	 * reuse it.
	 */
	static final String CREATE_TABLE_MESSAGES = "CREATE TABLE IF NOT EXISTS MESSAGES (ID_MESSAGE INTEGER PRIMARY KEY AUTOINCREMENT, " +
												"TITRE_MESSAGE TEXT, " +
												"CONTENU_MESSAGE TEXT, " +
												"CATEGORIE_MESSAGE TEXT, " +
												"DATE_MESSAGE TEXT, " +
												"TYPE_MESSAGE INTEGER, " +
												"DATA_ORIGINE_MESSAGE BLOB," +
												"ID_SEM TEXT," +
												"MESSAGE_LU INTEGER," +
												"ACTION_UTILISATEUR TEXT," +
												"DATE_ACTION_UTILISATEUR TEXT);";

	private static final String CREATE_TABLE_SEO = "CREATE TABLE IF NOT EXISTS SEO (ID_MESSAGE_SEO INTEGER PRIMARY KEY AUTOINCREMENT, " +
												   "AUTH_MESSAGE TEXT, " +
												   "DATE_AUTH_MESSAGE TEXT, " +
												   "ID_SEM_AUTH_MESSAGE TEXT, " +
												   "URL_RESPONSE TEXT );";

	static final String CREATE_TABLE_PREFS = "CREATE TABLE IF NOT EXISTS PREFS (PREFS_KEY TEXT PRIMARY KEY, " +
											 "PREFS_VALUE TEXT);";

	private static CreationBasesMiviro mInstance = null;

	private static Context appContext;

	private CreationBasesMiviro(Context ctx)
	{
		// Raising this number makes onUpgrade run for every file already at 18 or above.
		super(ctx, "Miviro.db", null, 18);
	}

	/**
	 * Overwrites appContext on every call. Only the first call, at start or after removeInstance,
	 * builds the helper; later calls return that helper whatever context they pass.
	 */
	public static CreationBasesMiviro getInstance(Context ctx)
	{
		// Use the application context, which will ensure that you
		// don't accidentally leak an Activity's context.
		appContext = ctx.getApplicationContext();
		if (mInstance == null)
		{
			mInstance = new CreationBasesMiviro(ctx.getApplicationContext());
		}
		return mInstance;
	}

	/**
	 * Only clears the static reference and does not close the helper, so a database already opened
	 * through it stays open.
	 */
	public static void removeInstance()
	{
		mInstance = null;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Separate try blocks mean that an error creating FLUX, for example, still lets MESSAGES,
		// SEO and PREFS be created. Each error is passed to LogSem.logE and not rethrown.
		try
		{
			db.execSQL(CREATE_TABLE_FLUX);
		}
		catch (Throwable throwable)
		{
			LogSem.logE(throwable);
		}
		try
		{
			db.execSQL(CREATE_TABLE_MESSAGES);
		}
		catch (Throwable throwable)
		{
			LogSem.logE(throwable);
		}
		try
		{
			db.execSQL(CREATE_TABLE_SEO);
		}
		catch (Throwable throwable)
		{
			LogSem.logE(throwable);
		}
		try
		{
			db.execSQL(CREATE_TABLE_PREFS);
		}
		catch (Throwable throwable)
		{
			LogSem.logE(throwable);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Clauses conditionelles pour les mises à jour de bases, ainsi on migre progressivement d'un version è l'autre, ne pas effacer les clauses déjé présentes
		if (oldVersion < 18)
		{
			LogSem.logD("La version de la base " + oldVersion + " est inférieure à la version requise (18), création de la table SEO");
			try
			{
				LogSem.logD("DROP de la table SEO si existante ...");
				// The drop is needed because CREATE_TABLE_SEO uses IF NOT EXISTS: without it, an
				// older SEO table would be kept as it is. Any stored SEO rows are lost here.
				db.execSQL("DROP TABLE IF EXISTS 'SEO';");
				LogSem.logD("DROP OK");
			}
			catch (Throwable throwable)
			{
				LogSem.logE(throwable);
				LogSem.logD("Erreur lors de la suppression de la table SEO : " + Log.getStackTraceString(throwable));
			}
			// Has its own try block, so a failed drop still leads to a create attempt.
			try
			{
				LogSem.logD("Création table SEO si inexistante ...");
				db.execSQL(CREATE_TABLE_SEO);
				LogSem.logD("Création table SEO OK");
			}
			catch (Throwable throwable)
			{
				LogSem.logE(throwable);
				LogSem.logD("Erreur lors de la création de la table SEO : " + Log.getStackTraceString(throwable));
			}
		}
		// Reached on every upgrade. A FLUX table that already has the column makes the ALTER fail;
		// the error is logged and the open goes on.
		try
		{
			db.execSQL("ALTER TABLE FLUX ADD COLUMN INFOS_COMPL TEXT;");
		}
		catch (Throwable throwable)
		{
			LogSem.logE(throwable);
		}
	}
}
