/*
 * Opens an SQLite file whose schema depends on variant: 0 creates IMAGE_BANQUE, PUBLICITE and
 * VERSION, and any other value creates PUBS and VERSIONS. onUpgrade drops that variant's tables
 * and reruns onCreate, so a version change discards every stored row instead of migrating it.
 * PubsBDD uses variant 1 at version 2, so a file at version 1 has its PUBS and VERSIONS tables
 * rebuilt empty.
 */
package com.galneto.lib.gestionBDD;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class PubsDbHelper extends SQLiteOpenHelper {
    public final int variant;

    public PubsDbHelper(Context ctx, String name, int version, int variant) {
        super(ctx, name, null, version);
        this.variant = variant;
    }
    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        switch (variant) {
            case 0:
                // Composite key: at most one image row for each pair of CODE_BANQUE and TYPE.
                db.execSQL("CREATE TABLE IMAGE_BANQUE " +
                        "(CODE_BANQUE INTEGER NOT NULL, DATE_SYNC NUMERIC NOT NULL, " +
                        "IMG_PNG BLOB, " +
                        "HASH TEXT, " +
                        "TYPE INTEGER NOT NULL, " +
                        "NOM_BANQUE TEXT NOT NULL, " +
                        "PRIMARY KEY (  CODE_BANQUE,TYPE));");

                db.execSQL("CREATE TABLE PUBLICITE (PUBLICITE1 TEXT NOT NULL," + "PUBLICITE2 TEXT NOT NULL," + "DATE_SYNC NUMERIC NOT NULL);");
                db.execSQL("CREATE TABLE VERSION (VERSION_INFO_BANQUE INTEGER NOT NULL, " + "VERSION_PUBLICITES INTEGER NOT NULL);");
                break;
            default:
                // PUBS is keyed by CODE_BANQUE and requires DATE_LAST_SYNC; all the other columns
                // may be null.
                db.execSQL("CREATE TABLE PUBS (CODE_BANQUE INTEGER PRIMARY KEY, " +
                        "DATE_LAST_SYNC NUMERIC NOT NULL, " +
                        "CONTACT_TEL TEXT , " +
                        "CONTACT_MAIL TEXT , " +
                        "CONTACT_PAVE_INFOS TEXT , " +
                        "P1_TYPE TEXT , " +
                        "P1_TITRE TEXT , " +
                        "P1_CONTENU TEXT , " +
                        "P1_URL TEXT , " +
                        "P2_TYPE TEXT , " +
                        "P2_TITRE TEXT  ," +
                        "P2_CONTENU TEXT ," +
                        "P2_URL TEXT );");
                db.execSQL("CREATE TABLE VERSIONS (VERSION_PUB INTEGER NOT NULL); ");
        }
    }
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        switch (variant) {
            case 0:
                // DROP TABLE has no IF EXISTS here, so each table must exist; otherwise execSQL
                // throws and onCreate is not reached.
                db.execSQL("DROP TABLE IMAGE_BANQUE;");
                db.execSQL("DROP TABLE PUBLICITE;");
                db.execSQL("DROP TABLE VERSION;");
                onCreate(db);
                break;
            default:
                // As in the other branch, both tables must exist, or the upgrade throws before
                // onCreate runs.
                db.execSQL("DROP TABLE PUBS;");
                db.execSQL("DROP TABLE VERSIONS;");
                onCreate(db);
        }
    }
}
