/*
 * Keeps one Pub record in the PUBS table of Pubs.db and rebuilds it as a Pub object. fetchPub
 * opens the database and prefers the JSON saved under the PUBAPI preference when that text is not
 * empty; otherwise it falls back to readPub. Its finally block closes the database whenever it was
 * opened. readPub turns the stored row back into fields through StringUtils2.decode, and writePub
 * replaces the table content with one row encoded by StringUtils2.encode. readPub, writePub and
 * close all work on the database field, which must be opened before they are called.
 */
package com.galneto.lib.gestionBDD;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Pub;

import activation.ActivationRequestSender;

import utils.StringUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import ob.n_2;

public final class PubsBDD {
    public PubsDbHelper dbHelper;
    public SQLiteDatabase database;
    public Context context;

    public PubsBDD(Context pContext) {
        try {
            // Version 2 with variant 1 makes PubsDbHelper create, or on upgrade rebuild, the PUBS
            // and VERSIONS tables. If this throws, dbHelper and context stay null. fetchPub's
            // getWritableDatabase call then fails and its catch returns an empty Pub.
            dbHelper = new PubsDbHelper(pContext, "Pubs.db", 2, 1);
            context = pContext;
        } catch (Throwable throwable) {
            LogSem.logE(throwable);
        }
    }

    /**
     * Returns the parsed JSON when PUBAPI holds text, and otherwise readPub's result. That result
     * is null when PUBS has no row or reading failed. Any Exception gives a new empty Pub instead.
     */
    public static Pub fetchPub(Context context) {
        PubsBDD subject = new PubsBDD(context);
        try {
            subject.database = subject.dbHelper.getWritableDatabase();
            String apiPubJson = General.getPreference(context, "PUBAPI", "");

            if (!apiPubJson.equals("")) {
                n_2 gson = new n_2();
                // The JSON and the PubTypeToken type go to n_2.d, and the result is cast to Pub.
                // The database was opened before this branch even though the branch never reads
                // it.
                return (Pub) gson.d(apiPubJson, new PubTypeToken().getType());
            }
            return subject.readPub();
        } catch (Exception e) {
            LogSem.logE(e);
            return new Pub();
        } finally {
            if (subject.database != null) {
                subject.close();
            }
        }
    }

    /**
     * Closes only the database handle; if database was never set, this throws a
     * NullPointerException.
     */
    public final void close() {
        database.close();
    }

    /**
     * Reads only the first row returned; writePub deletes all rows before inserting. Returns null
     * for an empty table, or when an Exception occurs, such as a CODE_BANQUE value that
     * Integer.parseInt rejects.
     */
    public final Pub readPub() {
        String selectQuery = "PUBS";
        try {
            Cursor cursor = database.query(selectQuery, new String[]{"CODE_BANQUE", "CONTACT_MAIL", "CONTACT_PAVE_INFOS", "CONTACT_TEL", "DATE_LAST_SYNC", "P1_CONTENU", "P1_TYPE", "P1_TITRE", "P1_URL", "P2_CONTENU", "P2_TITRE", "P2_TYPE", "P2_URL"}, null, null, null, null, null);
            try {
                if (cursor.getCount() == 0) {
                    cursor.close();
                    return null;
                }
                cursor.moveToFirst();
                Pub pub = new Pub();
                int codeBanqueIndex = cursor.getColumnIndex("CODE_BANQUE");
                int contactTelIndex = cursor.getColumnIndex("CONTACT_TEL");
                int contactMailIndex = cursor.getColumnIndex("CONTACT_MAIL");
                int contactPaveInfosIndex = cursor.getColumnIndex("CONTACT_PAVE_INFOS");
                int dateLastSyncIndex = cursor.getColumnIndex("DATE_LAST_SYNC");
                int p1ContenuIndex = cursor.getColumnIndex("P1_CONTENU");
                int p1TitreIndex = cursor.getColumnIndex("P1_TITRE");
                int p1TypeIndex = cursor.getColumnIndex("P1_TYPE");
                int p1UrlIndex = cursor.getColumnIndex("P1_URL");
                int p2ContenuIndex = cursor.getColumnIndex("P2_CONTENU");
                int p2TitreIndex = cursor.getColumnIndex("P2_TITRE");
                int p2TypeIndex = cursor.getColumnIndex("P2_TYPE");
                int p2UrlIndex = cursor.getColumnIndex("P2_URL");
                // CODE_BANQUE is read as text and parsed, so "12" gives 12. A null or non-numeric
                // value throws, and the method returns null.
                pub.codeBanque = Integer.parseInt(cursor.getString(codeBanqueIndex));
                pub.contactTel = StringUtils2.decode(cursor.getString(contactTelIndex));
                pub.contactMail = StringUtils2.decode(cursor.getString(contactMailIndex));
                pub.contactPaveInfos = StringUtils2.decode(cursor.getString(contactPaveInfosIndex));

                try {
                    // A ParseException only sets dateLastSync to null; the remaining fields are
                    // still read.
                    pub.dateLastSync = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).parse(cursor.getString(dateLastSyncIndex));
                } catch (ParseException e) {
                    pub.dateLastSync = null;
                }

                // Only P1_CONTENU gets this guard. A decode failure on any other column goes to
                // the outer handlers, and readPub returns null.
                try {
                    pub.pub1Contenu = StringUtils2.decode(cursor.getString(p1ContenuIndex));
                } catch (Throwable e) {
                    LogSem.logE(e);
                    // Contenu illisible : on vide la table et on relance la demande
                    try {
                        database.execSQL("DELETE FROM PUBS");
                        cursor.close();
                        ActivationRequestSender.send(context);
                        return new Pub();
                    } catch (Throwable resetError) {
                        LogSem.logE(resetError);
                    }
                    // Reached only when the reset itself threw; reading then goes on with an empty
                    // first content.
                    pub.pub1Contenu = "";
                }

                pub.pub1Titre = StringUtils2.decode(cursor.getString(p1TitreIndex));
                pub.pub1Type = StringUtils2.decode(cursor.getString(p1TypeIndex));
                pub.pub1Url = StringUtils2.decode(cursor.getString(p1UrlIndex));
                pub.pub2Contenu = StringUtils2.decode(cursor.getString(p2ContenuIndex));
                pub.pub2Titre = StringUtils2.decode(cursor.getString(p2TitreIndex));
                pub.pub2Type = StringUtils2.decode(cursor.getString(p2TypeIndex));
                pub.pub2Url = StringUtils2.decode(cursor.getString(p2UrlIndex));
                cursor.close();
                return pub;
            } catch (Throwable cursorError) {
                try {
                    cursor.close();
                } catch (Throwable error) {
                    cursorError.addSuppressed(error);
                }
                throw cursorError;
            }
        } catch (Exception e) {
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Requires database to be open. Every PUBS row is deleted before the new one is built, so
     * after a successful call the table holds only this row.
     */
    public final void writePub(Pub pub) {
        try {
            database.execSQL("DELETE FROM PUBS");
            ContentValues contentValues = new ContentValues();
            // CODE_BANQUE, the contact fields and DATE_LAST_SYNC have no guard of their own. If
            // one of them throws, as a null codeBanque would, the insert is skipped, and because
            // the delete already ran, PUBS is left empty.
            contentValues.put("CODE_BANQUE", pub.codeBanque.toString());
            contentValues.put("CONTACT_MAIL", StringUtils2.encode(pub.contactMail));
            contentValues.put("CONTACT_PAVE_INFOS", StringUtils2.encode(pub.contactPaveInfos));
            contentValues.put("CONTACT_TEL", StringUtils2.encode(pub.contactTel));
            // readPub parses this column with the yyyy-MM-dd'T'HH:mm:ss pattern, so
            // General.dateFormatter must produce that layout for the date to survive a write and
            // read back.
            contentValues.put("DATE_LAST_SYNC", General.dateFormatter.format(pub.dateLastSync));

            // Each P1 and P2 column has its own guard. A value that fails to encode is left out of
            // the row and stored as NULL, while the other columns are still written.
            try {
                contentValues.put("P1_CONTENU", StringUtils2.encode(pub.pub1Contenu));
            } catch (Exception e) {
                LogSem.logE(e);
            }

            try {
                contentValues.put("P1_TITRE", StringUtils2.encode(pub.pub1Titre));
            } catch (Exception e) {
                LogSem.logE(e);
            }

            try {
                contentValues.put("P1_TYPE", StringUtils2.encode(pub.pub1Type));
            } catch (Exception e) {
                LogSem.logE(e);
            }

            try {
                contentValues.put("P1_URL", StringUtils2.encode(pub.pub1Url));
            } catch (Exception e) {
                LogSem.logE(e);
            }

            try {
                contentValues.put("P2_CONTENU", StringUtils2.encode(pub.pub2Contenu));
            } catch (Exception e) {
                LogSem.logE(e);
            }

            try {
                contentValues.put("P2_TITRE", StringUtils2.encode(pub.pub2Titre));
            } catch (Exception e) {
                LogSem.logE(e);
            }

            try {
                contentValues.put("P2_TYPE", StringUtils2.encode(pub.pub2Type));
            } catch (Exception e) {
                LogSem.logE(e);
            }

            try {
                contentValues.put("P2_URL", StringUtils2.encode(pub.pub2Url));
            } catch (Exception e) {
                LogSem.logE(e);
            }

            // CONFLICT_REPLACE would replace a row with the same CODE_BANQUE, though after the
            // delete no row is left.
            database.insertWithOnConflict("PUBS", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }
}
