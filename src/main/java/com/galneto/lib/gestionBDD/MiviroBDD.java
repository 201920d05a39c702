/*
 * Reads and writes four tables in the SQLite file Miviro.db: key/value preferences, flux rows
 * located by HASH_FICHIER, the stored auth message, and inbox messages. The SQLiteDatabase handle
 * comes from the CreationBasesMiviro helper and is kept in bdd, which stays null until open() or
 * one of the writing methods fetches it, so most readers depend on open() having run first. Each
 * flux row keeps a serialized copy of the whole object in FLUX_BLOB_EN_CLAIR, written by
 * GetByteArrayFlux and decoded by cursorToTousLesFlux, and single columns such as ACTION, dates
 * and flags are laid over the decoded object. Dates are stored as text: flux rows use
 * General.dateFormat, while preferences, messages and the auth message use yyyy-MM-dd HH:mm:ss, so
 * a value only comes back as a Date when it is read with the pattern it was written in. Many steps
 * sit in their own try, so a failing column is dropped and a call returns a default instead of
 * throwing.
 */
package com.galneto.lib.gestionBDD;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;

import app.beneficiary.ClearAuthMessagesTask;

import com.google.gson.JsonSyntaxException;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.FluxAValider;
import com.galneto.lib.classes.MessageInfo;
import com.galneto.lib.classes.OrderId;
import com.galneto.lib.classes.StringUtils;

import flux.FluxAction;

import ja.y0_2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import ob.n_2;
import ob.o_2;

import od.j0_2;

/**
 * This gives access to the PREFS, FLUX, SEO and MESSAGES tables of Miviro.db. Errors are mostly
 * logged and turned into a default return value rather than thrown.
 */
@Keep
public class MiviroBDD {
    
    /**
     * Handle used by every query. It is null until open(), or a writing method that calls
     * getWritableDatabase, assigns it. A reader called before that hits a NullPointerException,
     * and its catch turns that into the method's default result.
     */
    private SQLiteDatabase bdd;
    /**
     * Passed to the General helpers (getExtension, supprimerFichiersFlux, supprimerPieceJointe)
     * that locate or remove flux files and attachments.
     */
    private final Context context;

    /*
        NOM BDD
     */
    public static final String NOM_BDD = "Miviro.db";

    /*
        BASES
     */
    static final int VERSION_BDD = 18;

    /*
        TABLES
     */
    static final String TABLE_PREFS = "PREFS";
    /**
     * One row per flux. Updates, deletes and getFluxAValider find rows by HASH_FICHIER, while
     * ID_SEM groups rows so that lists can be fetched per identifier.
     */
    static final String TABLE_FLUX = "FLUX";
    /**
     * Holds the auth message. getAuthMessage reads every row, ordered by ID_MESSAGE_SEO from
     * highest to lowest.
     */
    static final String TABLE_SEO = "SEO";
    /**
     * Inbox rows written by insertMessagesInfo and rebuilt into MessageInfo objects by
     * getMessageInfo and getMessagesInfo.
     */
    static final String TABLE_MESSAGES = "MESSAGES";

    /*
        COLONNES - Prefs
        Clef: String, valeur: String
     */
    static final String COL_PREFS_KEY = "PREFS_KEY";
    /**
     * The three setters write values as text: booleans as True or False, and dates in the pattern
     * yyyy-MM-dd HH:mm:ss.
     */
    static final String COL_PREFS_VALUE = "PREFS_VALUE";

    /*
        COLONNES - Messages
    */
    static final String COL_MESSAGES_ID = "ID_MESSAGE";
    /**
     * Used for ordering (highest first) and as the target of deleteMessage and markAsRead, which
     * concatenate the int into the WHERE clause as a decimal number.
     */
    static final String COL_MESSAGES_TYPE = "TYPE_MESSAGE";
    static final String COL_MESSAGES_TITRE = "TITRE_MESSAGE";
    static final String COL_MESSAGES_CATEGORIE = "CATEGORIE_MESSAGE";
    static final String COL_MESSAGES_DATE = "DATE_MESSAGE";
    static final String COL_MESSAGES_CONTENU = "CONTENU_MESSAGE";
    static final String COL_MESSAGES_DATA_ORIGINE = "DATA_ORIGINE_MESSAGE";
    /**
     * Holds the sender of a message. It has the same text, ID_SEM, as COL_FLUX_ID_SEM, but it is a
     * column of MESSAGES.
     */
    static final String COL_MESSAGES_ID_SEM = "ID_SEM";
    /**
     * Read flag. The unread counters test for 0, and readers treat any non-zero value as read.
     */
    static final String COL_MESSAGES_LU = "MESSAGE_LU";
    static final String COL_MESSAGES_ACTION_UTILISATEUR = "ACTION_UTILISATEUR";
    static final String COL_MESSAGES_DATE_ACTION_UTILISATEUR = "DATE_ACTION_UTILISATEUR";

    /*
        COLONNES - Auth_Message
     */
    static final String COL_SEO_AUTH_MESSAGE = "AUTH_MESSAGE";
    static final String COL_SEO_URL_RESPONSE = "URL_RESPONSE";
    /**
     * Ordering column for getAuthMessage, which visits rows highest first.
     */
    static final String COL_SEO_ID = "ID_MESSAGE_SEO";
    static final String COL_SEO_ID_SEM_AUTH_MESSAGE = "ID_SEM_AUTH_MESSAGE";
    /**
     * Written as the insertion time in yyyy-MM-dd HH:mm:ss and parsed back with the same pattern
     * and Locale.FRANCE.
     */
    static final String COL_SEO_DATE_AUTH_MESSAGE = "DATE_AUTH_MESSAGE";

    /*
        COLONNES - Flux
     */
    static final String COL_FLUX_ID_SEM = "ID_SEM";
    /**
     * cursorToTousLesFlux rebuilds flux objects from FLUX_BLOB_EN_CLAIR, not from this column,
     * even when a query selects both.
     */
    static final String COL_FLUX_BLOB = "FLUX_BLOB";
    /**
     * Holds the UTF-8 bytes made by GetByteArrayFlux. Readers decode them with
     * General.fluxDepuisJson and fall back to General.fluxDepuisBytes.
     */
    static final String COL_FLUX_BLOB_EN_CLAIR = "FLUX_BLOB_EN_CLAIR";

    /**
     * The column name is the literal text COL_FLUX_TIMESTAMP, prefix included, so raw SQL has to
     * use that exact name.
     */
    static final String COL_FLUX_TIMESTAMP = "COL_FLUX_TIMESTAMP";
    /**
     * Written from a Boolean by insertOrUpdateFluxAValider and setFluxConsulte, which SQLite
     * stores as 1 or 0. Readers compare the text with 1.
     */
    static final String COL_FLUX_CONSULTE = "FLUX_CONSULTE";
    static final String COL_FLUX_NOM_FICHIER = "NOM_FICHIER";
    /**
     * Written from getDateCreation in General.dateFormat. cursorToTousLesFlux does not lay this
     * column over the decoded object, so the creation date that comes back is the one inside the
     * blob.
     */
    static final String COL_FLUX_DATE_CREATION = "DATE_CREATION";
    /**
     * Read back with Boolean.parseBoolean, which gives true only for the text true in any letter
     * case. Null or any other text gives false.
     */
    static final String COL_FLUX_VALIDATION = "VALIDATION";
    static final String COL_FLUX_DATE_VALIDATION = "DATE_VALIDATION";
    static final String COL_FLUX_REFUS = "REFUS";
    static final String COL_FLUX_DATE_REFUS = "DATE_REFUS";
    /**
     * Key used by every flux update and delete and by getFluxAValider. A null hash reaches SQL as
     * the text null through String.valueOf.
     */
    static final String COL_FLUX_HASH_FICHIER = "HASH_FICHIER";
    /**
     * The amount, operation count and bank code are written by insertOrUpdateFluxAValider but not
     * laid over the object on read; their values come back only from the blob.
     */
    static final String COL_FLUX_MONTANT_TOTAL_FICHIER = "MONTANT_TOTAL_FICHIER";
    static final String COL_FLUX_NB_OPERATIONS_FICHIER = "NB_OPERATIONS_FICHIER";
    static final String COL_FLUX_CODE_BANQUE = "CODE_BANQUE";

    /**
     * Holds the attachment bytes on their own, because GetByteArrayFlux clears PJ data before
     * building the blob. cursorToTousLesFlux does not read this column back.
     */
    static final String COL_FLUX_PJ_DATA = "PJ_DATA";
    static final String COL_FLUX_PJ_NOM_FICHIER = "PJ_NOM_FICHIER";
    static final String COL_FLUX_PJ_TEXTE = "PJ_TEXTE";

    /**
     * Holds a FluxAction name. getListeFluxAValider selects NONE, the history queries select
     * ACCEPTED, REFUSED and SYNC_NEEDED, and supprimeOrderIdDeleted purges DELETED. A name that
     * FluxAction.valueOf does not know leaves the action unset on read.
     */
    static final String COL_FLUX_ACTION = "ACTION";
    /**
     * Text in General.dateFormat when insereOrderId, updateActionFlux or updateFluxActionServeur
     * writes it; updateOrderId writes getTimeStamp() here instead. getFluxHistorique sorts on this
     * column as text.
     */
    static final String COL_FLUX_DATE_ACTION = "DATE_ACTION";
    /**
     * insereOrderId writes an empty string for a null profile. The cursorToTousLesFlux overlay
     * skips empty values, so the blob's profile is kept.
     */
    static final String COL_FLUX_PROFIL_ACTION = "PROFIL_ACTION";

    static final String COL_FLUX_RETOUR_SERVEUR = "RETOUR_SERVEUR";
    /**
     * Set to Non_Envoye_Au_Serveur by both insert paths. updateActionFlux and
     * updateFluxActionServeur replace it with the name of get_actionServeur() when that call
     * succeeds.
     */
    static final String COL_FLUX_ACTION_SERVEUR = "ACTION_SERVEUR";


    /**
     * Read with getInt, and only the value 1 sets valideParWatch.
     */
    static final String COL_FLUX_VALIDE_PAR_WATCH = "VALIDE_PAR_WATCH";

    /**
     * Passed to ajouterInfosCompl on read. insereOrderId and updateOrderId write it from
     * getStrInfosCompl, and the update paths write it from getInfosCompl().toString().
     */
    static final String COL_FLUX_INFOS_COMPL = "INFOS_COMPL";



    /**
     * Used only by GetByteArrayFlux for the final serialization of the copied flux.
     */
    private static n_2 gson;

    /*
        -==================-
           Constructeur
        -==================-
     */
    private final CreationBasesMiviro miviroBDDSQLite;

    /**
     * Only stores the context and fetches the helper. No database is opened here, so readers fall
     * back to their defaults until open() or a writing method sets bdd.
     */
    @Keep
public MiviroBDD(Context context) {
        this.context = context;
        miviroBDDSQLite = CreationBasesMiviro.getInstance(context);
    }

    /*
        -===========-
           Méthodes
        -===========-
     */

    @Keep
private byte[] GetByteArrayFlux(FluxAValider sem_FluxAValider){
        // Builds the FLUX_BLOB_EN_CLAIR bytes. The flux is copied, the copy loses its PJ data,
        // then the copy is serialized with the shared gson instance and encoded as UTF-8. The
        // attachment bytes therefore live only in PJ_DATA, and cursorToTousLesFlux decodes the
        // result with the same charset.
        ArrayList<String> testsEnv = General.testsEnv;

        // Stays null if the copy below throws; the serialization at the end then receives that
        // null reference.
        FluxAValider sem_FluxAValider_BlobAEnvoyer = null;
        try{
            //Copie profonde du flux via JSON
            n_2 gsonCopie = new n_2();

            String json = gsonCopie.h(sem_FluxAValider);
            // setPJ_Data below acts on the object obtained here, which is the object serialized at
            // the end, not the caller's argument.
            sem_FluxAValider_BlobAEnvoyer = (FluxAValider) gsonCopie.c(sem_FluxAValider.getClass(),json);
        }
        catch (JsonSyntaxException sem_ex_Exception){
            LogSem.logE(sem_ex_Exception);
        }
        if(sem_FluxAValider_BlobAEnvoyer!=null){
            //on enleve la pjdata de la copie du flux
            sem_FluxAValider_BlobAEnvoyer.setPJ_Data(null);
        }
        // The shared instance is built once, on first use, and is then reused by every
        // MiviroBDD in the process.
        if (gson == null){
            o_2 sem_GsonBuilder = new o_2();
            sem_GsonBuilder.g ="MMM dd',' yyyy HH:mm:ss";
            gson = sem_GsonBuilder.a();
        }
        // Premièrement, sérialisation de l'objet en JSON
        String sem_HashContentString = gson.h(sem_FluxAValider_BlobAEnvoyer);

        // Deuxièmement : Mise sous forme de bytes array
        return sem_HashContentString.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads the row where the caller has already placed the cursor, and never moves or closes it.
     * It fills only hash, ID_SEM, timestamp, action date, profile, extra info and action, the
     * seven columns getListeFluxASynchroniser selects. A missing column (index -1), or a value
     * that fails to convert, leaves that field as a new FluxAValider has it.
     */
    @Keep
private FluxAValider extractFluxFromCursor(Cursor sem_Cursor) {
        FluxAValider newFlux = new FluxAValider();

        int idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_HASH_FICHIER);
        if (idSem_col!=-1)
        {
            try {
                newFlux.setHashFichier(sem_Cursor.getString(idSem_col));
            } catch (Exception ignored) {}
        }

        idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_ID_SEM);
        if (idSem_col!=-1)
        {
            try {
                newFlux.setID_SEM(sem_Cursor.getString(idSem_col));
            } catch (Exception ignored) {}
        }

        idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_TIMESTAMP);
        if (idSem_col != -1) {
            try {
                newFlux.setTimeStamp(sem_Cursor.getString(idSem_col));
            } catch (Exception ignored) {
            }
        }

        idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_DATE_ACTION);

        if (idSem_col!=-1)
        {
            try {
                String dateAction = sem_Cursor.getString(idSem_col);
                SimpleDateFormat simpleDateFormat = General.dateFormat;
                // Parsed with the shared General.dateFormat. A null or badly formatted value
                // throws, and the action date stays unset.
                Date reelleDate = simpleDateFormat.parse(dateAction);
                newFlux.setDateAction(reelleDate);
            } catch (Exception ignored) {}
        }

        idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_PROFIL_ACTION);
        if (idSem_col != -1) {
            try {
                newFlux.setProfil_Action(sem_Cursor.getString(idSem_col));
            } catch (Exception e) {
            }
        }

        idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_INFOS_COMPL);
        if (idSem_col != -1) {
            try {
                newFlux.ajouterInfosCompl(sem_Cursor.getString(idSem_col));
            } catch (Exception e) {
            }
        }

        idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_ACTION);
        if (idSem_col != -1) {
            try {
                // valueOf throws for NULL or for a name FluxAction lacks. The catch leaves the
                // action unset rather than failing the whole row.
                newFlux.setEnumAction(FluxAction.valueOf(sem_Cursor.getString(idSem_col)));
            } catch (Exception e) {
            }
        }

        return newFlux;
    }




    /**
     * Returns true when PREFS holds a row for the key once apostrophes are removed. It catches
     * nothing, so a null bdd or a failed query reaches the setters' Throwable catch and nothing is
     * written.
     */
    @Keep
private boolean isClePresente(String cle) {
        // On retire les apostrophes de la clé
        String[] selectionArgs = {cle.replace("'", "")};

        try (Cursor sem_Cursor = bdd.rawQuery("SELECT " + COL_PREFS_VALUE + " FROM " + TABLE_PREFS + " WHERE " + COL_PREFS_KEY + " = ?", selectionArgs))
        {
            return sem_Cursor.getCount() > 0;
        }
    }

    /**
     * Deletes every preference row but keeps the table. Failures, including a null bdd, are only
     * logged.
     */
    @Keep
public void PurgerPreferences() {
        try {
            bdd.execSQL("DELETE FROM " + TABLE_PREFS);
            LogSem.logD("Prefs purgées");
        } catch (Throwable ex) {
            LogSem.logE(ex);
        }
    }

    /**
     * Starts a transaction on bdd. Pair it with setTransactionSuccessful and endTransaction:
     * endTransaction without the success mark rolls the work back.
     */
    @Keep
public void beginTransaction()
    {
        bdd.beginTransaction();
    }

    /**
     * Closes through the helper only when bdd is set and still open. bdd keeps pointing at the
     * closed handle, so readers fail to their defaults until open() or a writing method fetches a
     * new one; the two unread-message methods reopen on their own.
     */
    @Keep
public void close() {
        if (bdd != null) {
            if (bdd.isOpen()) {
                miviroBDDSQLite.close();
            }
        }
    }

    /**
     * CREATE TABLE IF NOT EXISTS makes repeated calls harmless and leaves an existing PREFS as it
     * is. PREFS_KEY as primary key allows at most one row per key.
     */
    @Keep
public void createTablePrefs(){
        try {
            bdd.execSQL("CREATE TABLE IF NOT EXISTS "
                    + TABLE_PREFS + " ("
                    + COL_PREFS_KEY + " TEXT PRIMARY KEY, "
                    + COL_PREFS_VALUE + " TEXT"
                    + ");");

        } catch (SQLException ex) {
            LogSem.logE(ex);
        }
    }

    /**
     * Turns every row of the given cursor into a FluxAValider and closes the cursor in finally, so
     * the cursor belongs to this method once it is passed in. Each row is first decoded from
     * FLUX_BLOB_EN_CLAIR, then single columns are laid on top, so column values win over what the
     * blob holds. Any error outside the per-column blocks ends the loop, and the rows built so far
     * are returned.
     */
    @Keep
public ArrayList<FluxAValider> cursorToTousLesFlux(Cursor sem_Cursor) {

        ArrayList<FluxAValider> fluxAValiders;

        int indexCurseur;

        FluxAValider sem_FluxAValider = null;
        fluxAValiders = new ArrayList<FluxAValider>();
        try {
            if (sem_Cursor.getCount() > 0) {
                for (indexCurseur = 0; indexCurseur < sem_Cursor.getCount(); indexCurseur++) {
                    sem_Cursor.moveToPosition(indexCurseur);
                    // Created before the decode, so a decode that throws still leaves an object
                    // for the column steps to fill and the row is kept.
                    sem_FluxAValider = new FluxAValider();
                    try {
                        int idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_BLOB_EN_CLAIR);
                        if (idSem_col!=-1)
                        {
                            byte[] ovd_TSS_CLAIR = sem_Cursor.getBlob(idSem_col);
                            // The bytes are first read as UTF-8 text and passed to fluxDepuisJson.
                            // Only a null result tries fluxDepuisBytes on the raw bytes, and a
                            // null from that drops the row from the result.
                            FluxAValider fluxDecode = General.fluxDepuisJson(new String(ovd_TSS_CLAIR, StandardCharsets.UTF_8));
                            if(fluxDecode==null){
                                sem_FluxAValider = General.fluxDepuisBytes(ovd_TSS_CLAIR);
                            } else {
                                sem_FluxAValider = fluxDecode;
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    try {
                        int idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_ID_SEM);
                        if (idSem_col!=-1)
                        {
                            String idSem = sem_Cursor.getString(idSem_col);
                            if(sem_FluxAValider!=null){
                                sem_FluxAValider.setID_SEM(idSem);
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    try {
                        int idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_INFOS_COMPL);
                        if (idSem_col!=-1)
                        {
                            String infosCompl = sem_Cursor.getString(idSem_col);
                            if(sem_FluxAValider!=null){
                                sem_FluxAValider.ajouterInfosCompl(infosCompl);
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    try {
                        if(sem_FluxAValider!=null){
                            int idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_HASH_FICHIER);
                            if (idSem_col!=-1) {
                                sem_FluxAValider.setHashFichier(sem_Cursor.getString(idSem_col));
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    try {
                        if(sem_FluxAValider!=null) {
                            int idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_TIMESTAMP);
                            if (idSem_col!=-1) {
                                sem_FluxAValider.setTimeStamp(sem_Cursor.getString(idSem_col));
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    try {
                        if (sem_FluxAValider != null) {
                            int idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_CONSULTE);
                            if (idSem_col != -1) {
                                String ovd_FluxConsulte = sem_Cursor.getString(idSem_col);
                                // For example, after setFluxConsulte the column holds 1, read here
                                // as the text 1, which gives true. The value 0 or NULL gives
                                // false.
                                sem_FluxAValider.setFluxConsulte(ovd_FluxConsulte != null && ovd_FluxConsulte.equals("1"));
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    try {
                        if (sem_FluxAValider != null) {
                            int idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_VALIDATION);
                            if (idSem_col != -1) {
                                String ovd_Validation = sem_Cursor.getString(idSem_col);
                                // For example, True or TRUE gives true, while 1, 0 or NULL give
                                // false.
                                sem_FluxAValider.setValidation(Boolean.parseBoolean(ovd_Validation));
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    try {
                        int idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_DATE_VALIDATION);

                        if (idSem_col != -1) {
                            String ovd_DateValidation = sem_Cursor.getString(idSem_col);

                            // A NULL or empty date is skipped, so the validation date from the
                            // blob stays instead of depending on the parse exception.
                            if (ovd_DateValidation != null && ovd_DateValidation.length() > 0) {
                                if (sem_FluxAValider != null) {
                                    sem_FluxAValider.setDateValidation(General.dateFormat.parse(sem_Cursor.getString(idSem_col)));
                                }
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    try {
                        // isClosed is checked before reading. If the cursor has been closed, the
                        // step is skipped and the flux keeps the value from its blob.
                        if (sem_FluxAValider != null && !sem_Cursor.isClosed()) {
                            int idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_REFUS);
                            if (idSem_col != -1) {
                                String ovd_Refys = sem_Cursor.getString(idSem_col);
                                sem_FluxAValider.setRefus(Boolean.parseBoolean(ovd_Refys));

                            }
                        }

                    } catch (Exception ignored) {
                    }

                    try {

                        if (sem_FluxAValider != null && !sem_Cursor.isClosed()) {

                            int idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_DATE_REFUS);
                            if (idSem_col != -1) {
                                String ovd_DateRefus = sem_Cursor.getString(idSem_col);

                                if (!StringUtils.isEmpty(ovd_DateRefus)) {
                                    sem_FluxAValider.setDateRefus(General.dateFormat.parse(sem_Cursor.getString(idSem_col)));
                                }
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    try {

                        if (sem_FluxAValider != null && !sem_Cursor.isClosed()) {
                            int idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_ACTION);

                            if (idSem_col != -1) {
                                // An unknown or NULL ACTION throws in valueOf, and the action
                                // decoded from the blob stays.
                                sem_FluxAValider.setEnumAction(FluxAction.valueOf(sem_Cursor.getString(idSem_col)));
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    try {

                        if (sem_FluxAValider != null && !sem_Cursor.isClosed()) {
                            int idxColum = sem_Cursor.getColumnIndex(COL_FLUX_DATE_ACTION);

                            if (idxColum != -1) {
                                // There is no empty check here, unlike the other dates. An empty
                                // or NULL value fails the parse and leaves the blob's action date.
                                sem_FluxAValider.setDateAction(General.dateFormat.parse(sem_Cursor.getString(idxColum)));
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    try {
                        int idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_PROFIL_ACTION);

                        if (idSem_col != -1) {
                            String ovd_ProfilAction = sem_Cursor.getString(idSem_col);
                            // A NULL or empty profile is skipped, so a profile decoded from the
                            // blob is not replaced with nothing.
                            if (ovd_ProfilAction != null && ovd_ProfilAction.length() > 0) {
                                if (sem_FluxAValider != null) {
                                    sem_FluxAValider.setProfil_Action(sem_Cursor.getString(idSem_col));
                                }
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    try {
                        int idColumnValideWatch = sem_Cursor.getColumnIndex(COL_FLUX_VALIDE_PAR_WATCH);

                        if (idColumnValideWatch != -1) {
                            // Only the value 1 sets valideParWatch, and any other number gives
                            // false. Unlike the neighbouring steps, a failure here is logged.
                            int isValidWatch = sem_Cursor.getInt(idColumnValideWatch);
                            if (sem_FluxAValider != null) {
                                sem_FluxAValider.setValideParWatch(isValidWatch==1);
                            }
                        }

                    } catch (Exception valideWatchException) {
                        LogSem.logE(valideWatchException);
                    }

                    try {
                        if (sem_FluxAValider != null) {
                            int idSem_col = sem_Cursor.getColumnIndex(COL_FLUX_CONSULTE);
                            if (idSem_col != -1) {
                                // Second read of FLUX_CONSULTE. A NULL value makes equals throw,
                                // and the catch keeps the result of the earlier step, which
                                // already gave false for NULL.
                                sem_FluxAValider.setFluxConsulte(sem_Cursor.getString(idSem_col).equals("1"));
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    try {
                        if (sem_FluxAValider != null) {
                            int idSem_col3 = sem_Cursor.getColumnIndex(COL_FLUX_PJ_NOM_FICHIER);
                            if (idSem_col3 != -1) {
                                // The column value, NULL included, is passed to setPJ_NomFichier
                                // over whatever name the blob held.
                                sem_FluxAValider.setPJ_NomFichier(sem_Cursor.getString(idSem_col3));
                            }
                        }

                    } catch (Exception ignored) {
                    }

                    //Normalement on a bien rempli notre fluxAValider
                    if (sem_FluxAValider != null) {
                        fluxAValiders.add(sem_FluxAValider);
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            LogSem.logE(ex);
        }finally {
            if(sem_Cursor!=null){
                try{
                    // Because the cursor is closed here, close calls that callers make afterwards
                    // act on a cursor that is already closed.
                    sem_Cursor.close();
                }
                catch (Throwable ex)
                {
                }
            }
        }

        // Never null: an empty cursor or an early failure gives an empty list.
        return fluxAValiders;
    }

    /**
     * Empties MESSAGES. Any failure, a null bdd included, is swallowed without logging.
     */
    @Keep
public void deleteAllMessage()
    {
        try {
            bdd.execSQL("DELETE FROM " + TABLE_MESSAGES);
        } catch (Exception ignored) {
        }
    }

    /**
     * Does not use bdd. It passes a ClearAuthMessagesTask built with the given context to y0_2.E0,
     * together with j0_2.b. Errors from that call go to LogSem.Companion.e, and the outer catch
     * only sees failures of that logging.
     */
    @Keep
public void deleteAuthMessage(Context sem_context){
        try {
            try {
                y0_2.E0(j0_2.b, new ClearAuthMessagesTask(sem_context, null));
            } catch (Throwable ex) {
                LogSem.Companion.e(ex);
            }
        } catch (Throwable ex) {
            LogSem.logE(ex);
        }
    }

    /**
     * Removes the message whose ID_MESSAGE equals messageId. An unknown id deletes nothing, and
     * errors are swallowed.
     */
    @Keep
public void deleteMessage(int messageId)
    {
        try {
            bdd.execSQL("DELETE FROM " + TABLE_MESSAGES + " WHERE " + COL_MESSAGES_ID + " = " + messageId);
        } catch (Exception e) {

        }
    }

    /**
     * Ends the transaction opened by beginTransaction. SQLite commits only if
     * setTransactionSuccessful was called in between; otherwise it rolls back.
     */
    @Keep
public void endTransaction()
    {
        bdd.endTransaction();
    }

    /**
     * Builds one Auth_Message from the SEO table. Rows come highest ID first and each row
     * overwrites the fields, so the values that survive belong to the last row visited, the one
     * with the lowest ID. For example, with IDs 3, 2 and 1 the result carries row 1's message and
     * URL. An empty table or a failure returns the object with no setter called.
     */
    @Keep
public Auth_Message getAuthMessage() {

        Auth_Message auth_message = new Auth_Message();

        try {
            try (Cursor sem_Cursor = bdd.rawQuery("SELECT * FROM " + TABLE_SEO + " ORDER BY " + COL_SEO_ID + " DESC", null)) {

                if (sem_Cursor.getCount() > 0) {
                    for (int ligne = 0; ligne < sem_Cursor.getCount(); ligne++) {
                        sem_Cursor.moveToPosition(ligne);
                        try {
                            int colIndex = sem_Cursor.getColumnIndex(COL_SEO_AUTH_MESSAGE);
                            if (colIndex != -1) {
                                auth_message.setAuthMessage(sem_Cursor.getString(colIndex));
                            }
                        } catch (Exception ignored) {
                        }
                        try {

                            int colIndex = sem_Cursor.getColumnIndex(COL_SEO_ID_SEM_AUTH_MESSAGE);
                            if (colIndex != -1) {
                                auth_message.setIdSem(sem_Cursor.getString(colIndex));
                            }
                        } catch (Exception ignored) {
                        }
                        try {

                            int colIndex = sem_Cursor.getColumnIndex(COL_SEO_URL_RESPONSE);
                            if (colIndex != -1) {
                                auth_message.setUrlResponse(sem_Cursor.getString(colIndex));
                            }
                        } catch (Exception ignored) {
                        }
                        try {

                            int colIndex = sem_Cursor.getColumnIndex(COL_SEO_DATE_AUTH_MESSAGE);
                            if (colIndex != -1) {
                                String date = sem_Cursor.getString(colIndex);
                                // Uses yyyy-MM-dd HH:mm:ss and Locale.FRANCE, the pattern
                                // insertAuthMessage writes. A failed parse keeps the date set from
                                // a previous row, if there was one.
                                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);
                                Date simpleDateFormat = formatter.parse(date);
                                auth_message.setDateAuthMessage(simpleDateFormat);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

        }
        catch (Exception ex)
        {
            try {
                LogSem.logE(ex);
            } catch (Exception e) {
                LogSem.logE(e);
            }

        }
        return auth_message;
    }

    /**
     * Returns defaut unless a row exists for the key with apostrophes removed; the stored text
     * then goes through Boolean.parseBoolean. For example, setBooleanPref writes True, which reads
     * back as true, while False or any other text gives false, not defaut. A null key or a null
     * bdd throws, is logged and yields defaut.
     */
    @Keep
public boolean getBooleanPref(String cle, boolean defaut) {
        boolean value = defaut;
        Cursor sem_Cursor = null;

        try {
            // On retire les apostrophes de la clé
            String[] selectionArgs = {cle.replace("'", "")};
            sem_Cursor = bdd.rawQuery("SELECT " + COL_PREFS_VALUE + " FROM " + TABLE_PREFS + " WHERE " + COL_PREFS_KEY + " = ?", selectionArgs);
            // If several rows matched, the last one visited would win. PREFS_KEY as declared by
            // createTablePrefs allows only one.
            if (sem_Cursor.getCount() > 0) {
                for (int ligne = 0; ligne < sem_Cursor.getCount(); ligne++) {
                    sem_Cursor.moveToPosition(ligne);
                    try {
                        int colIndex = sem_Cursor.getColumnIndex(COL_PREFS_VALUE);
                        if (colIndex != -1) {
                            value = Boolean.parseBoolean(sem_Cursor.getString(colIndex));
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception exc) {
            LogSem.logE(exc);
        } finally {
            if (sem_Cursor != null) {
                try {
                    sem_Cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return value;
    }

    /**
     * Same lookup as getBooleanPref, parsing the value with yyyy-MM-dd HH:mm:ss and Locale.FRANCE,
     * the pattern setDatePref writes. A missing key or a value that fails to parse leaves defaut
     * as the result.
     */
    @Keep
public Date getDatePref(String cle, Date defaut) {
        Date date = defaut;
        Cursor sem_Cursor = null;
        try {
            // On retire les apostrophes de la clé
            String[] selectionArgs = {cle.replace("'", "")};
            sem_Cursor = bdd.rawQuery("SELECT " + COL_PREFS_VALUE + " FROM " + TABLE_PREFS + " WHERE " + COL_PREFS_KEY + " = ?", selectionArgs);
            if (sem_Cursor.getCount() > 0) {
                for (int ligne = 0; ligne < sem_Cursor.getCount(); ligne++) {
                    sem_Cursor.moveToPosition(ligne);
                    try {
                        int colIndex = sem_Cursor.getColumnIndex(COL_PREFS_VALUE);
                        if (colIndex != -1) {
                            String stringDate = sem_Cursor.getString(colIndex);
                            // A fresh formatter is built for each row, so no SimpleDateFormat
                            // instance is shared between threads here.
                            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);
                            date = formatter.parse(stringDate);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception exc) {
            LogSem.logE(exc);
        } finally {
            if (sem_Cursor != null) {
                try {
                    sem_Cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return date;
    }

    /**
     * Returns the largest ID_MESSAGE among unread messages (MESSAGE_LU = 0): rows are ordered
     * highest first and only the first is read. For example, unread IDs 4 and 7 give 7. The result
     * is -1 when there is none or on error. If bdd was never set, isOpen throws, the outer catch
     * logs it and -1 comes back.
     */
    @Keep
public int getFirstIdMessageInfoNonLu() {
        int max = -1;
        try {
            if (!bdd.isOpen()) {
                open();
            }

            Cursor c = null;
            try {
                c = bdd.query(TABLE_MESSAGES, new String[]{COL_MESSAGES_ID}, COL_MESSAGES_LU + " = 0", null, null, null, COL_MESSAGES_ID + " DESC");
                try {
                    if (c.getCount() > 0) {
                        c.moveToPosition(0);
                        int idSem_col = c.getColumnIndex(COL_MESSAGES_ID);
                        if (idSem_col != -1) {
                            max = c.getInt(idSem_col);
                        }
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            } catch (Exception i) {
                LogSem.logE(i);
            }

        } catch (Exception ex) {
            LogSem.logE(ex);
        }

        return max;
    }

    /**
     * Finds the flux with the given HASH_FICHIER and decodes it through cursorToTousLesFlux,
     * taking the first row. It never returns null: no match or any failure gives a new, empty
     * FluxAValider, so a missing row shows up only as an object with unset fields.
     */
    @Keep
public FluxAValider getFluxAValider(String hashCodeSem) {

        FluxAValider fluxRetour = null;
        Cursor sem_Cursor = null;
        try {
            String query = COL_FLUX_HASH_FICHIER + " = ?";
            String[] args = {hashCodeSem};
            // Leaving FLUX_BLOB out changes nothing, because cursorToTousLesFlux decodes only
            // FLUX_BLOB_EN_CLAIR.
            sem_Cursor = bdd.query(TABLE_FLUX, new String[]{COL_FLUX_BLOB_EN_CLAIR, COL_FLUX_TIMESTAMP, COL_FLUX_CONSULTE, COL_FLUX_NOM_FICHIER, COL_FLUX_DATE_CREATION, COL_FLUX_VALIDATION, COL_FLUX_DATE_VALIDATION, COL_FLUX_REFUS, COL_FLUX_DATE_REFUS, COL_FLUX_HASH_FICHIER, COL_FLUX_MONTANT_TOTAL_FICHIER, COL_FLUX_NB_OPERATIONS_FICHIER, COL_FLUX_CODE_BANQUE, COL_FLUX_PJ_DATA, COL_FLUX_PJ_NOM_FICHIER, COL_FLUX_PJ_TEXTE, COL_FLUX_ACTION, COL_FLUX_DATE_ACTION, COL_FLUX_PROFIL_ACTION, COL_FLUX_ID_SEM, COL_FLUX_INFOS_COMPL, COL_FLUX_VALIDE_PAR_WATCH}, query, args, null, null, null);

            ArrayList<FluxAValider> liste_flux = cursorToTousLesFlux(sem_Cursor);

            if (liste_flux != null && liste_flux.size() > 0) {
                fluxRetour = liste_flux.get(0);
            } else {
                fluxRetour = new FluxAValider();
            }

        } catch (Exception ex) {
            fluxRetour = new FluxAValider();
        } finally {
            if (sem_Cursor != null) {
                try {
                    // cursorToTousLesFlux has already closed the cursor. This close covers a
                    // failure that happens before that call.
                    sem_Cursor.close();
                } catch (Exception ex) {
                }
            }
        }

        return fluxRetour;
    }

    /**
     * Returns decoded fluxes whose ACTION is ACCEPTED, REFUSED or SYNC_NEEDED, ordered by
     * DATE_ACTION descending as text. It returns null, not an empty list, when the query throws,
     * for example before bdd is set.
     */
    @Keep
public ArrayList<FluxAValider> getFluxHistorique() {
        ArrayList<FluxAValider> liste_fluxHisto = null;
        try {
            String query = COL_FLUX_ACTION +" IN ('ACCEPTED', 'REFUSED', 'SYNC_NEEDED')";
            String[] args = null;

            Cursor sem_Cursor = bdd.query(TABLE_FLUX, new String[]{COL_FLUX_BLOB, COL_FLUX_BLOB_EN_CLAIR, COL_FLUX_TIMESTAMP, COL_FLUX_CONSULTE, COL_FLUX_NOM_FICHIER, COL_FLUX_DATE_CREATION, COL_FLUX_VALIDATION, COL_FLUX_DATE_VALIDATION, COL_FLUX_REFUS, COL_FLUX_DATE_REFUS, COL_FLUX_HASH_FICHIER, COL_FLUX_MONTANT_TOTAL_FICHIER, COL_FLUX_NB_OPERATIONS_FICHIER, COL_FLUX_CODE_BANQUE, COL_FLUX_PJ_DATA, COL_FLUX_PJ_NOM_FICHIER, COL_FLUX_PJ_TEXTE, COL_FLUX_ACTION, COL_FLUX_DATE_ACTION, COL_FLUX_PROFIL_ACTION, COL_FLUX_ID_SEM, COL_FLUX_VALIDE_PAR_WATCH, COL_FLUX_INFOS_COMPL}, query, args, null, null, COL_FLUX_DATE_ACTION + " DESC");
            // The cursor is closed inside cursorToTousLesFlux, so no close is needed here.
            liste_fluxHisto = cursorToTousLesFlux(sem_Cursor);

        } catch (Exception ex) {
            LogSem.logE(ex);
        }

        return liste_fluxHisto;
    }

    /**
     * Collects OrderId entries holding only hash and ID_SEM, in two passes. The first pass takes
     * rows of the given ID_SEM that have no NOM_FICHIER. The second pass, which has no ID_SEM
     * condition, takes every row with a non-empty attachment name and keeps those whose attachment
     * file is missing from external storage. A row that meets both conditions appears twice. On
     * error the list built so far is returned.
     */
    @Keep
public ArrayList<OrderId> getFluxIncompletsOuSupprimes(String id_Sem) {

        ArrayList<OrderId> liste = new ArrayList<>();
        Cursor sem_cursor = null;
        try
        {
            // Opens unconditionally, so this method works even when the caller skipped open().
            open();
            // String.valueOf turns a null id_Sem into the text null, which matches only a stored
            // ID_SEM holding that exact text.
            sem_cursor = bdd.query(TABLE_FLUX, new String[] {"HASH_FICHIER", "ID_SEM", "NOM_FICHIER", "ACTION", "INFOS_COMPL"},
                    COL_FLUX_NOM_FICHIER+" IS NULL AND ID_SEM = ?", new String[] {String.valueOf(id_Sem)}, null, null, null);
            if(sem_cursor.getCount()!=0){
                for(int i=0;i<sem_cursor.getCount();i++){
                    sem_cursor.moveToPosition(i);
                    OrderId orderId = new OrderId();

                    int idxHash = sem_cursor.getColumnIndex("HASH_FICHIER");
                    int idxIdSem = sem_cursor.getColumnIndex("ID_SEM");
                    if (idxHash != -1) {
                        orderId.setHashFichier(sem_cursor.getString(idxHash));
                    }
                    if (idxIdSem != -1) {
                        orderId.setIdSem(sem_cursor.getString(idxIdSem));
                    }

                    liste.add(orderId);
                }
            }

            sem_cursor.close();
            // PJ_NOM_FICHIER != '' evaluates to NULL for NULL names, so rows without an attachment
            // name are not returned.
            sem_cursor = bdd.query(TABLE_FLUX, new String[] {"HASH_FICHIER", "ID_SEM", "NOM_FICHIER", "ACTION", "INFOS_COMPL", "PJ_NOM_FICHIER"},
                    "PJ_NOM_FICHIER != ''", null, null, null, null);
            for(int i=0;i<sem_cursor.getCount();i++){
                sem_cursor.moveToPosition(i);

                int idxPJ = sem_cursor.getColumnIndex("PJ_NOM_FICHIER");
                int idxIdSem = sem_cursor.getColumnIndex("ID_SEM");
                int idxHash = sem_cursor.getColumnIndex("HASH_FICHIER");
                if (idxPJ != -1 && idxHash!=-1) {
                    String PJ = sem_cursor.getString(idxPJ);
                    String extension=General.getExtension(context, PJ);//on reprend son extension d'origine

                    String str1 = sem_cursor.getString(idxHash);
                    // The base name is the hash, an underscore, and the hash again. For example,
                    // hash abc gives abc_abc, whose URL-safe Base64 is YWJjX2FiYw==; the newline
                    // that android.util.Base64 adds without NO_WRAP is stripped right after.
                    str1 = str1.concat("_").concat(sem_cursor.getString(idxHash));
                    byte[] data = str1.getBytes();
                    String base64 = new String(Base64.encode(data, Base64.URL_SAFE), StandardCharsets.UTF_8).replace("\n", "");//on transforme le nom de base en base64

                    // The encoded text goes through General.encoderNom with 30 and FALSE, then a
                    // dot and the extension from General.getExtension are appended. The existence
                    // test below only finds attachments saved under exactly this name.
                    String nomPJ= General.encoderNom(base64,30,Boolean.FALSE).concat(".").concat(extension);//ensuite on concatène l'extension
                    // Looks in the SuiteEntreprise folder at the root of external storage. A
                    // missing file puts the row's hash and ID_SEM into the result.
                    if(!new File(Environment.getExternalStorageDirectory()+File.separator+ "SuiteEntreprise" + File.separator+ nomPJ).exists()){//si la piece jointe n'existe plus localement, on l'ajoute à la liste
                        OrderId orderId = new OrderId();
                        orderId.setHashFichier(sem_cursor.getString(idxHash));
                        orderId.setIdSem(sem_cursor.getString(idxIdSem));
                        liste.add(orderId);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            LogSem.logE(ex);
        }
        finally {
            if(sem_cursor!=null){
                try {
                    sem_cursor.close();
                }
                catch (Throwable ex){

                }
            }
        }
        return liste;
    }

    /**
     * Returns one light FluxAValider per row of the given ID_SEM, filled by extractFluxFromCursor
     * from the seven selected columns, with no blob decoding. Never null: failures are logged and
     * the rows gathered so far are returned.
     */
    @Keep
public ArrayList<FluxAValider> getListeFluxASynchroniser(String id_SemAsyncMessage) {

        ArrayList<FluxAValider> liste_fluxAsync = null;
        liste_fluxAsync = new ArrayList<FluxAValider>();

        try {
            //on créé une requete, recuperant les données nécéssaires

            String query = COL_FLUX_ID_SEM+" = ?";
            String[] args = {id_SemAsyncMessage};

            Cursor sem_Cursor = bdd.query(TABLE_FLUX, new String[]{COL_FLUX_HASH_FICHIER,COL_FLUX_TIMESTAMP,COL_FLUX_ID_SEM, COL_FLUX_ACTION,COL_FLUX_PROFIL_ACTION,COL_FLUX_DATE_ACTION, COL_FLUX_INFOS_COMPL}, query, args, null, null, null);

            // try-with-resources closes the cursor. moveToNext starts from before the first row,
            // so each row is visited once.
            try (Cursor cursor = sem_Cursor) {
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        liste_fluxAsync.add(extractFluxFromCursor(cursor));
                    }
                }
            }
        } catch (Exception ex) {
            LogSem.logE(ex);
        }
        return liste_fluxAsync;
    }

    /**
     * Returns decoded fluxes whose ACTION is NONE and whose NOM_FICHIER is set, newest timestamp
     * first as text. Rows written only by insereOrderId have no NOM_FICHIER and are left out.
     * Returns null when the query throws.
     */
    @Keep
public ArrayList<FluxAValider> getListeFluxAValider() {
        ArrayList<FluxAValider> liste_fluxAVoter = null;
        try {
            String query = COL_FLUX_ACTION + "=? AND " + COL_FLUX_NOM_FICHIER + " IS NOT NULL";
            String[] args = {"NONE"};
            Cursor sem_Cursor = bdd.query(TABLE_FLUX, new String[]{COL_FLUX_BLOB, COL_FLUX_BLOB_EN_CLAIR, COL_FLUX_TIMESTAMP, COL_FLUX_CONSULTE, COL_FLUX_NOM_FICHIER, COL_FLUX_DATE_CREATION, COL_FLUX_VALIDATION, COL_FLUX_DATE_VALIDATION, COL_FLUX_REFUS, COL_FLUX_DATE_REFUS, COL_FLUX_HASH_FICHIER, COL_FLUX_MONTANT_TOTAL_FICHIER, COL_FLUX_NB_OPERATIONS_FICHIER, COL_FLUX_CODE_BANQUE, COL_FLUX_PJ_DATA, COL_FLUX_PJ_NOM_FICHIER, COL_FLUX_PJ_TEXTE, COL_FLUX_DATE_ACTION, COL_FLUX_PROFIL_ACTION, COL_FLUX_ACTION, COL_FLUX_ID_SEM, COL_FLUX_VALIDE_PAR_WATCH, COL_FLUX_INFOS_COMPL}, query, args, null, null, COL_FLUX_TIMESTAMP + " DESC");
            liste_fluxAVoter = cursorToTousLesFlux(sem_Cursor);
        } catch (Exception ex) {
            LogSem.logE(ex);
        }

        return liste_fluxAVoter;
    }

    /**
     * Lists the HASH_FICHIER value of every row for the given ID_SEM, in table order. On error the
     * hashes read so far are returned.
     */
    @Keep
public ArrayList<String> getListeOrderId(String id_Sem) {

        ArrayList<String> liste = new ArrayList<>();
        Cursor sem_cursor = null;
        try
        {
            sem_cursor = bdd.query(TABLE_FLUX, new String[] {COL_FLUX_HASH_FICHIER},
                    COL_FLUX_ID_SEM+" = ?", new String[] {String.valueOf(id_Sem)}, null, null, null);
            if(sem_cursor.getCount()!=0){
                for(int i=0;i<sem_cursor.getCount();i++){
                    sem_cursor.moveToPosition(i);

                    int idxHash = sem_cursor.getColumnIndex(COL_FLUX_HASH_FICHIER);
                    if (idxHash != -1) {
                        liste.add(sem_cursor.getString(idxHash));
                    }
                }
            }
        }
        catch (Exception ex)
        {
            LogSem.logE(ex);
        }
        finally {
            if(sem_cursor!=null){
                try {
                    sem_cursor.close();
                }
                catch (Exception ex){
                    LogSem.logE(ex);
                }
            }
        }
        return liste;
    }

    /**
     * Reads the message with the given ID_MESSAGE and returns the first matching row, or null when
     * none matches or the query fails. Columns map back the way insertMessagesInfo writes them:
     * CONTENU to body, TITRE to subject, ID_SEM to sender, CATEGORIE to kind, TYPE to type,
     * DATA_ORIGINE to attachment, LU to read, ACTION_UTILISATEUR to reference, and the two dates
     * to dateCreated and dateReceived.
     */
    @Keep
public MessageInfo getMessageInfo(int id) {
        ArrayList<MessageInfo> messagesInfo;

        try {
            Cursor sem_cursor;
            int indexCurseur;
            MessageInfo messageInfo;
            messagesInfo = new ArrayList<>();
            try {
                sem_cursor = bdd.query(TABLE_MESSAGES, new String[]{
                                COL_MESSAGES_ID,
                                COL_MESSAGES_TYPE,
                                COL_MESSAGES_TITRE,
                                COL_MESSAGES_CATEGORIE,
                                COL_MESSAGES_DATE,
                                COL_MESSAGES_CONTENU,
                                COL_MESSAGES_DATA_ORIGINE,
                                COL_MESSAGES_ID_SEM,
                                COL_MESSAGES_LU,
                                COL_MESSAGES_ACTION_UTILISATEUR,
                                COL_MESSAGES_DATE_ACTION_UTILISATEUR},
                        COL_MESSAGES_ID + " = " + id, null, null, null, COL_MESSAGES_ID + " DESC");
            } catch (Exception exception) {
                LogSem.logE(exception);
                // A failed query returns null at once, whereas getMessagesInfo returns an empty
                // list in the same case.
                return null;
            }
            try {
                if (sem_cursor.getCount() > 0) {
                    for (indexCurseur = 0; indexCurseur < sem_cursor.getCount(); indexCurseur++) {
                        sem_cursor.moveToPosition(indexCurseur);
                        messageInfo = new MessageInfo();
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_CONTENU);
                            if (idSem_col != -1) {
                                messageInfo.body = sem_cursor.getString(idSem_col);
                            }

                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_TITRE);
                            if (idSem_col != -1) {
                                messageInfo.subject = sem_cursor.getString(idSem_col);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_ID_SEM);
                            if (idSem_col != -1) {
                                messageInfo.sender = sem_cursor.getString(idSem_col);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_DATE);
                            if (idSem_col != -1) {
                                try {
                                    String date = sem_cursor.getString(idSem_col);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);
                                    Date dateReelle = sdf.parse(date);
                                    messageInfo.dateCreated = dateReelle;
                                } catch (Exception exception) {
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_CATEGORIE);
                            if (idSem_col != -1) {
                                messageInfo.kind = sem_cursor.getString(idSem_col);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_ID);
                            if (idSem_col != -1) {
                                int messageId = sem_cursor.getInt(idSem_col);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_TYPE);
                            if (idSem_col != -1) {
                                messageInfo.type = sem_cursor.getInt(idSem_col);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_DATA_ORIGINE);
                            if (idSem_col != -1) {
                                messageInfo.attachment = sem_cursor.getBlob(idSem_col);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_LU);
                            if (idSem_col != -1) {
                                // Any non-zero value counts as read, so both 1 from a stored
                                // Boolean true and the text 1 from markAsRead give true.
                                messageInfo.read = sem_cursor.getInt(idSem_col) != 0;
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_ACTION_UTILISATEUR);
                            if (idSem_col != -1) {
                                messageInfo.reference = sem_cursor.getString(idSem_col);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_DATE_ACTION_UTILISATEUR);
                            if (idSem_col != -1) {
                                String date = sem_cursor.getString(idSem_col);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);
                                Date dateReelle = sdf.parse(date);
                                // insertMessagesInfo stores an empty string when dateReceived is
                                // null. Parsing that string fails, and dateReceived stays unset.
                                messageInfo.dateReceived = dateReelle;
                            }
                        } catch (Exception ignored) {
                        }
                        messagesInfo.add(messageInfo);
                    }
                }
                sem_cursor.close();
            } catch (Exception e) {
                try {
                    // The cursor is closed on both paths: after the loop when reading succeeds,
                    // and here when it fails.
                    sem_cursor.close();
                } catch (Exception ignored) {
                }
                LogSem.logE(e);
            }
        } catch (Exception ex) {
            LogSem.logE(ex);
            return null;
        }

        MessageInfo m = null;
        try {
            if (messagesInfo.size() > 0) {
                m = messagesInfo.get(0);
            }
        } catch (Exception ex) {
            LogSem.logE(ex);
        }

        return m;
    }

    /**
     * Reads every message, highest ID_MESSAGE first, with the same column mapping as
     * getMessageInfo. Never null: a failed query returns the empty list at once, and a failure
     * while reading keeps the messages built before it.
     */
    @Keep
public ArrayList<MessageInfo> getMessagesInfo() {
        ArrayList<MessageInfo> messagesInfo = new ArrayList<>();

        try {
            Cursor sem_cursor;

            int indexCurseur;
            MessageInfo messageInfo;

            try {
                // An empty selection adds no WHERE clause, so every row is returned.
                sem_cursor = bdd.query(TABLE_MESSAGES, new String[]{
                        COL_MESSAGES_ID,
                        COL_MESSAGES_TYPE,
                        COL_MESSAGES_TITRE,
                        COL_MESSAGES_CATEGORIE,
                        COL_MESSAGES_DATE,
                        COL_MESSAGES_CONTENU,
                        COL_MESSAGES_DATA_ORIGINE,
                        COL_MESSAGES_ID_SEM,
                        COL_MESSAGES_LU,
                        COL_MESSAGES_ACTION_UTILISATEUR,
                        COL_MESSAGES_DATE_ACTION_UTILISATEUR},
                        "", null, null, null, COL_MESSAGES_ID + " DESC");
            } catch (Exception exception) {
                LogSem.logE(exception);
                return messagesInfo;
            }
            try {
                if (sem_cursor.getCount() > 0) {
                    for (indexCurseur = 0; indexCurseur < sem_cursor.getCount(); indexCurseur++) {
                        sem_cursor.moveToPosition(indexCurseur);
                        messageInfo = new MessageInfo();
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_CONTENU);
                            if (idSem_col != -1) {
                                messageInfo.body = sem_cursor.getString(idSem_col);
                            }

                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_TITRE);
                            if (idSem_col != -1) {
                                messageInfo.subject = sem_cursor.getString(idSem_col);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_ID_SEM);
                            if (idSem_col != -1) {
                                messageInfo.sender = sem_cursor.getString(idSem_col);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_DATE);
                            if (idSem_col != -1) {

                                String date = sem_cursor.getString(idSem_col);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);

                                Date dateReelle = null;
                                // A bad DATE_MESSAGE only leaves dateCreated unset; the rest of
                                // the row is still read.
                                try {
                                    dateReelle = sdf.parse(date);
                                    messageInfo.dateCreated = dateReelle;
                                } catch (Exception ignored) {
                                }

                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_CATEGORIE);
                            if (idSem_col != -1) {
                                messageInfo.kind = sem_cursor.getString(idSem_col);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_ID);
                            if (idSem_col != -1) {
                                int messageId = sem_cursor.getInt(idSem_col);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_TYPE);
                            if (idSem_col != -1) {
                                messageInfo.type = sem_cursor.getInt(idSem_col);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_DATA_ORIGINE);
                            if (idSem_col != -1) {
                                messageInfo.attachment = sem_cursor.getBlob(idSem_col);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_LU);
                            if (idSem_col != -1) {
                                messageInfo.read = sem_cursor.getInt(idSem_col) != 0;
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_ACTION_UTILISATEUR);
                            if (idSem_col != -1) {
                                messageInfo.reference = sem_cursor.getString(idSem_col);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            int idSem_col = sem_cursor.getColumnIndex(COL_MESSAGES_DATE_ACTION_UTILISATEUR);
                            if (idSem_col != -1) {
                                String date = sem_cursor.getString(idSem_col);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);

                                Date dateReelle = sdf.parse(date);
                                messageInfo.dateReceived = dateReelle;
                            }
                        } catch (Exception ignored) {
                        }
                        messagesInfo.add(messageInfo);
                    }
                }
                sem_cursor.close();
            } catch (Exception e) {
                try {
                    sem_cursor.close();
                } catch (Exception ignored) {
                }
                LogSem.logE(e);
            }
        } catch (Exception ex) {
            LogSem.logE(ex);
        }

        return messagesInfo;
    }

    /**
     * Counts messages with MESSAGE_LU = 0. The result is also 0 on any failure, including a null
     * bdd, which makes the isOpen check throw.
     */
    @Keep
public int getNombreNouveauxMessage() {

        int nbMessages = 0;
        Cursor sem_cursor = null;

        try {

            if (!bdd.isOpen()) {
                open();
            }
            try {
                sem_cursor = bdd.query(TABLE_MESSAGES, new String[]{COL_MESSAGES_ID}, COL_MESSAGES_LU + " = 0", null, null, null, COL_MESSAGES_ID + " DESC");
                try {
                    if (sem_cursor.getCount() > 0) {
                        nbMessages = sem_cursor.getCount();
                    }
                    // The cursor can be closed twice, here and in finally. The close in finally is
                    // the one that runs when counting fails.
                    sem_cursor.close();
                } catch (Exception e) {
                    LogSem.logE(e);
                }
            } catch (Exception exception) {
                LogSem.logE(exception);
            }

        } catch (Exception ex) {
            LogSem.logE(ex);
        } finally {
            if (sem_cursor != null) {
                try {
                    sem_cursor.close();
                } catch (Throwable ex) {

                }
            }
        }


        return nbMessages;
    }

    /**
     * Same lookup as the other preference getters, returning the stored text unchanged. A row
     * holding NULL returns null, not defaut.
     */
    @Keep
public String getStringPref(String cle, String defaut) {
        String s = defaut;
        Cursor sem_Cursor = null;
        try {
            // On retire les apostrophes de la clé
            String[] selectionArgs = {cle.replace("'", "")};
            sem_Cursor = bdd.rawQuery("SELECT " + COL_PREFS_VALUE + " FROM " + TABLE_PREFS + " WHERE " + COL_PREFS_KEY + " = ?", selectionArgs);
            if (sem_Cursor.getCount() > 0) {
                for (int ligne = 0; ligne < sem_Cursor.getCount(); ligne++) {
                    sem_Cursor.moveToPosition(ligne);
                    try {
                        int colIndex = sem_Cursor.getColumnIndex(COL_PREFS_VALUE);
                        if (colIndex != -1) {
                            s = sem_Cursor.getString(colIndex);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception exc) {
            LogSem.logE(exc);

        } finally {
            if (sem_Cursor != null) {
                try {
                    sem_Cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return s;
    }

    /**
     * Lists rows of the given ID_SEM whose ACTION is ACCEPTED, REFUSED or SYNC_NEEDED, as
     * FluxAValider objects holding only hash, timestamp, extra info and action. valueOf has no try
     * of its own here, so an action name FluxAction lacks stops the loop; the catch logs it and
     * returns the list built so far.
     */
    @Keep
public ArrayList<FluxAValider> getlisteOrderIdHisto(String id_Sem) {

        ArrayList<FluxAValider> liste = new ArrayList<>();
        Cursor sem_cursor = null;
        try
        {

            //on créé une requete, recuperant les données nécéssaires
            sem_cursor = bdd.query(TABLE_FLUX, new String[] {COL_FLUX_HASH_FICHIER, COL_FLUX_ID_SEM, COL_FLUX_TIMESTAMP, COL_FLUX_ACTION, COL_FLUX_INFOS_COMPL},
                    COL_FLUX_ACTION +" IN ('ACCEPTED', 'REFUSED', 'SYNC_NEEDED') "+" AND ID_SEM = ?", new String[] {String.valueOf(id_Sem)}, null, null, null);
            if(sem_cursor.getCount()!=0){
                for(int i=0;i<sem_cursor.getCount();i++){
                    sem_cursor.moveToPosition(i);

                    int idxHash = sem_cursor.getColumnIndex(COL_FLUX_HASH_FICHIER);
                    int idxTimestamp = sem_cursor.getColumnIndex(COL_FLUX_TIMESTAMP);
                    int idxInfosComple = sem_cursor.getColumnIndex(COL_FLUX_INFOS_COMPL);
                    int idxAction = sem_cursor.getColumnIndex(COL_FLUX_ACTION);
                    FluxAValider fluxAValider = new FluxAValider();
                    if (idxHash != -1) {
                        fluxAValider.setHashFichier(sem_cursor.getString(idxHash));
                    }
                    if (idxTimestamp != -1) {
                        fluxAValider.setTimeStamp(sem_cursor.getString(idxTimestamp));
                    }
                    if (idxInfosComple != -1) {
                        fluxAValider.ajouterInfosCompl(sem_cursor.getString(idxInfosComple));
                    }
                    if (idxAction != -1) {
                        fluxAValider.setEnumAction(FluxAction.valueOf(sem_cursor.getString(idxAction)));
                    }
                    liste.add(fluxAValider);
                }
            }
        }
        catch (Exception ex)
        {
            LogSem.logE(ex);
        }
        finally {
            if(sem_cursor!=null){
                try {
                    sem_cursor.close();
                }
                catch (Exception ex){
                    LogSem.logE(ex);
                }
            }
        }
        return liste;
    }

    /**
     * Inserts a minimal flux row: ID_SEM, HASH_FICHIER, ACTION, DATE_ACTION, PROFIL_ACTION and
     * INFOS_COMPL, with ACTION_SERVEUR set to Non_Envoye_Au_Serveur and no blob or NOM_FICHIER.
     * Each value has its own try, so a getter that throws, for example on a null action or date,
     * only leaves that column out.
     */
    @Keep
public void insereOrderId(FluxAValider uneFluxAValider) {

        try {
            ContentValues sem_Values = new ContentValues();
            
            try{
                sem_Values.put(COL_FLUX_ID_SEM, uneFluxAValider.getID_SEM());
            }
            catch (Exception ex){
                LogSem.logE(ex);
            }

            try {
                sem_Values.put(COL_FLUX_ACTION_SERVEUR, "Non_Envoye_Au_Serveur");
            } catch (Exception ex) {
                LogSem.logE(ex);
            }
            

            
            try {
                // toString is used here and name() in the update paths. Readers pass the stored
                // text to FluxAction.valueOf.
                sem_Values.put(COL_FLUX_ACTION, uneFluxAValider.getEnumAction().toString());

            } catch (Exception ex) {
                LogSem.logE(ex);
            }

            try {
                // General.dateFormat is the pattern readers use to parse DATE_ACTION. A null date
                // throws, and the column is left out.
                String serialDate = General.dateFormat.format(uneFluxAValider.getDateAction());
                sem_Values.put(COL_FLUX_DATE_ACTION, serialDate);
            } catch (Exception ex) {
                LogSem.logE(ex);
            }

            try {
                // A null profile is stored as an empty string, which the cursorToTousLesFlux
                // overlay skips on read.
                String profil_action = "";
                if (uneFluxAValider.getProfil_Action() != null) {
                    profil_action = uneFluxAValider.getProfil_Action();
                }
                sem_Values.put(COL_FLUX_PROFIL_ACTION, profil_action);
            } catch (Exception ex) {
                LogSem.logE(ex);
            }

            try {
                sem_Values.put(COL_FLUX_HASH_FICHIER, uneFluxAValider.getHashFichier());
            } catch (Exception ex) {
                LogSem.logE(ex);
            }
            
            try {
                sem_Values.put(COL_FLUX_INFOS_COMPL, uneFluxAValider.getStrInfosCompl());
            } catch (Exception ex) {
                LogSem.logE(ex);
            }
            
            
            

            try {
                // The writable handle is fetched here, so the method works without an earlier
                // open(), and bdd keeps this handle for later calls.
                bdd = miviroBDDSQLite.getWritableDatabase();
                // CONFLICT_IGNORE makes SQLite skip a row that the table's constraints reject,
                // instead of throwing.
                long sem_InsertResult = bdd.insertWithOnConflict(TABLE_FLUX, null, sem_Values, SQLiteDatabase.CONFLICT_IGNORE);
                if(sem_InsertResult==0){
                    LogSem.logD("Insertion du nouveau flux : Le flux "+ uneFluxAValider.getHashFichier()+" est deja present en base ("+uneFluxAValider+")");
                    LogSem.logD("Il n'a donc pas ete insere avec l'ID SEM : "+uneFluxAValider.getID_SEM());
                }else
                    LogSem.logD("Insertion du nouveau flux : OK");
            } catch (Exception ex) {
                LogSem.logE(ex);
            }
        }
        catch (Exception ex){
            LogSem.logE(ex);
        }
    }

    /**
     * Clears the stored auth message through deleteAuthMessage, then inserts the new one stamped
     * with the current time in yyyy-MM-dd HH:mm:ss. It returns false only when an exception
     * escapes, for example from insertOrThrow or a null auth_message; a non-positive row id is
     * logged but still returns true.
     */
    @Keep
public boolean insertAuthMessage(Auth_Message auth_message, Context context){
        boolean messageOK = true;

        try {

            //envoi du message recu dans la bdd
            deleteAuthMessage(context);
            ContentValues values = new ContentValues();
            values.put(COL_SEO_AUTH_MESSAGE, auth_message.getAuthMessage());
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);
            // The stored time is the moment of insertion, not a date carried by auth_message.
            String dateStr = df.format(new Date());
            values.put(COL_SEO_DATE_AUTH_MESSAGE, dateStr);
            values.put(COL_SEO_ID_SEM_AUTH_MESSAGE, auth_message.getIdSem());
            values.put(COL_SEO_URL_RESPONSE, auth_message.getUrlResponse());

            bdd = miviroBDDSQLite.getWritableDatabase();
            if (bdd.insertOrThrow(TABLE_SEO, null, values) <= 0) {
                LogSem.logE(new Exception("Auth_Message non inséré"));
            } else {
                LogSem.logD("Auth_Message correctement inséré");
            }

        } catch (Exception ex) {
            LogSem.logE("insertAuthMessage > Erreur > " + Log.getStackTraceString(ex));
            LogSem.logE(ex);
            messageOK = false;
        }

        return messageOK;
    }

    /**
     * Inserts one MESSAGES row per MessageInfo, in list order, fetching the writable handle each
     * time. A null dateReceived is stored as an empty string. A null list throws at the loop and
     * is only logged.
     */
    @Keep
public void insertMessagesInfo(ArrayList<MessageInfo> messages){

        try
        {
            for(MessageInfo message : messages)
            {
                ContentValues values = new ContentValues();

                values.put(COL_MESSAGES_CONTENU, message.body);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);
                // A null message.dateCreated makes format throw. The catch then stops the whole loop:
                // earlier messages stay inserted and the later ones are skipped.
                String dateReelle = simpleDateFormat.format(message.dateCreated);

                String dateReelleActionUtilsiateur = "";
                if(message.dateReceived==null){
                    dateReelleActionUtilsiateur = "";
                }else{
                    dateReelleActionUtilsiateur = simpleDateFormat.format(message.dateReceived);
                }
                values.put(COL_MESSAGES_DATE, dateReelle);
                values.put(COL_MESSAGES_DATE_ACTION_UTILISATEUR, dateReelleActionUtilsiateur);
                values.put(COL_MESSAGES_ACTION_UTILISATEUR, message.reference);
                values.put(COL_MESSAGES_CATEGORIE, message.kind);
                values.put(COL_MESSAGES_TITRE, message.subject);
                values.put(COL_MESSAGES_TYPE, message.type);
                // ContentValues keeps one value per key, so the later put of message.read replaces
                // this one. The row ends up with MESSAGE_LU holding the lu flag, not the type.
                values.put(COL_MESSAGES_LU, message.type);
                values.put(COL_MESSAGES_DATA_ORIGINE, message.attachment);
                values.put(COL_MESSAGES_ID_SEM, message.sender);
                // message.read is a boolean, which SQLite stores as 1 or 0, matching the LU = 0
                // test of the unread counters.
                values.put(COL_MESSAGES_LU, message.read);
                bdd = miviroBDDSQLite.getWritableDatabase();
                // insert returns -1 on failure without throwing, so a rejected message is logged
                // and the loop goes on.
                if (bdd.insert(TABLE_MESSAGES, null, values) <= 0) {
                    LogSem.logE(new Exception("Message non inséré"));
                } else {
                    LogSem.logD("Message correctement inséré");
                }
            }
        }
        catch (Exception ex)
        {
            LogSem.logE(ex);
        }
    }

    /**
     * Writes a full flux keyed by HASH_FICHIER: the serialized copy from GetByteArrayFlux when
     * getTSS_XML_En_Clair is set, plus the single columns. Only the update branch writes ACTION
     * (when set) and INFOS_COMPL. Each column has its own try, so a null date or a throwing getter
     * only drops that column, and in an update the stored value for that column stays as it was.
     */
    @Keep
public void insertOrUpdateFluxAValider(FluxAValider vote_OuDemande){
        try {

            if (getFluxAValider(vote_OuDemande.getHashFichier()) == null) {

                // C'est un nouveau, on l'insère
                ContentValues sem_Values;
                sem_Values = new ContentValues();
                
                //on ajoute le flux sérialisé en blob
                try {
                    if (vote_OuDemande.getTSS_XML_En_Clair()!=null) {
                        // The blob is written only when the clear XML text is present. Otherwise
                        // the column is not set and the warning below is logged.
                        sem_Values.put(COL_FLUX_BLOB_EN_CLAIR, GetByteArrayFlux(vote_OuDemande));
                    }
                }catch(Exception e){
                }
                if (sem_Values.get(COL_FLUX_BLOB_EN_CLAIR)==null){
                    LogSem.logW("Attention, TSS XML EN CLAIR NULLE");
                }

                try {
                    sem_Values.put(COL_FLUX_TIMESTAMP, vote_OuDemande.getTimeStamp());
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_CONSULTE, vote_OuDemande.isFluxConsulte());
                } catch (Exception ex) {
                    
                }

                // Unlike its neighbours, this put has no try of its own: a throwing getNomFichier
                // aborts the whole insert through the outer catch.
                sem_Values.put(COL_FLUX_NOM_FICHIER, vote_OuDemande.getNomFichier());

                try {
                    sem_Values.put(COL_FLUX_DATE_CREATION, General.dateFormat.format(vote_OuDemande.getDateCreation()));
                } catch (Exception ex) {
                    
                }

                sem_Values.put(COL_FLUX_ACTION_SERVEUR,"Non_Envoye_Au_Serveur");

                try {
                    sem_Values.put(COL_FLUX_VALIDATION, vote_OuDemande.getValidation());
                } catch (Exception ex) {
                    
                }

                try {
                    // A null validation date throws in format and the column stays unset, as with
                    // the creation and refusal dates.
                    sem_Values.put(COL_FLUX_DATE_VALIDATION, General.dateFormat.format(vote_OuDemande.getDateValidation()));
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_REFUS, vote_OuDemande.getRefus());
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_DATE_REFUS, General.dateFormat.format(vote_OuDemande.getDateRefus()));
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_HASH_FICHIER, vote_OuDemande.getHashFichier());
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_MONTANT_TOTAL_FICHIER, vote_OuDemande.getMontantFichier());
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_NB_OPERATIONS_FICHIER, vote_OuDemande.getNbOperationsFichier());
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_CODE_BANQUE, vote_OuDemande.get_intCodeBanque());
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_PJ_DATA, vote_OuDemande.getPJ_Data());
                }   catch (Exception ex){
                    
                }

                try {
                    sem_Values.put(COL_FLUX_PJ_NOM_FICHIER, vote_OuDemande.getPJ_NomFichier());
                }   catch (Exception ex){
                    
                }
                try {
                    sem_Values.put(COL_FLUX_PJ_TEXTE, vote_OuDemande.getPJ_Texte());
                }   catch (Exception ex){
                    
                }

                try {
                    // SQLiteDatabase.insert reports a failure by returning -1 rather than by
                    // throwing.
                    bdd.insert(TABLE_FLUX, null, sem_Values);
                } catch (Exception ex) {
                    LogSem.logE(ex);
                }
            }
            else
            {

                // Le flux existe déjà, on le met à jour
                ContentValues sem_Values;
                sem_Values = new ContentValues();

                //on ajoute le flux sérialisé en blob
                try {
                    if (vote_OuDemande.getTSS_XML_En_Clair() != null) {
                        sem_Values.put(COL_FLUX_BLOB_EN_CLAIR, GetByteArrayFlux(vote_OuDemande));
                    }
                    } catch (Exception e) {
                }
                if (sem_Values.get(COL_FLUX_BLOB_EN_CLAIR) == null) {
                    LogSem.logW("Attention, TSS XML EN CLAIR NULLE");
                }


                try {
                    sem_Values.put(COL_FLUX_PJ_NOM_FICHIER, vote_OuDemande.getPJ_NomFichier());
                }catch (Exception ex){

                }


                try {
                    sem_Values.put(COL_FLUX_TIMESTAMP, vote_OuDemande.getTimeStamp());
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_CONSULTE, vote_OuDemande.isFluxConsulte());
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_NOM_FICHIER, vote_OuDemande.getNomFichier());
                } catch (Exception ex) {

                }

                try {
                    sem_Values.put(COL_FLUX_DATE_CREATION, General.dateFormat.format(vote_OuDemande.getDateCreation()));
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_VALIDATION, vote_OuDemande.getValidation());
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_DATE_VALIDATION, General.dateFormat.format(vote_OuDemande.getDateValidation()));
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_REFUS, vote_OuDemande.getRefus());
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_DATE_REFUS, General.dateFormat.format(vote_OuDemande.getDateRefus()));
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_HASH_FICHIER, vote_OuDemande.getHashFichier());
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_MONTANT_TOTAL_FICHIER, vote_OuDemande.getMontantFichier());
                } catch (Exception ex) {

                }

                try {
                    sem_Values.put(COL_FLUX_NB_OPERATIONS_FICHIER, vote_OuDemande.getNbOperationsFichier());
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_CODE_BANQUE, vote_OuDemande.get_intCodeBanque());
                } catch (Exception ex) {
                    
                }

                try {
                    sem_Values.put(COL_FLUX_PJ_DATA, vote_OuDemande.getPJ_Data());
                }   catch (Exception ex){
                    
                }
                try {
                    sem_Values.put(COL_FLUX_PJ_TEXTE, vote_OuDemande.getPJ_Texte());
                }   catch (Exception ex){
                    
                }

                try {
                    if (vote_OuDemande.getEnumAction() != null) {
                        // name() gives the same text that FluxAction.valueOf expects when the row
                        // is read back.
                        sem_Values.put(COL_FLUX_ACTION, vote_OuDemande.getEnumAction().name());
                    }
                }   catch (Exception ex){
                    
                }

                try {
                    // The readers pass either form of this text, toString here or getStrInfosCompl
                    // elsewhere, to ajouterInfosCompl.
                    sem_Values.put(COL_FLUX_INFOS_COMPL, vote_OuDemande.getInfosCompl().toString());
                }   catch (Exception ex){
                    
                }

                try {
                    // Updates every row that carries this hash.
                    bdd.update(TABLE_FLUX, sem_Values, COL_FLUX_HASH_FICHIER + " = ?", new String[]{String.valueOf(vote_OuDemande.getHashFichier())});
                } catch (Exception ex) {
                    LogSem.logE(ex);
                }
            }
         }
        catch (Exception ex)
        {
            LogSem.logE(ex);
            LogSem.logE("Erreur lors de l'insertion ou la mise à jour des flux : "+ Log.getStackTraceString(ex));
        }
    }

    /**
     * True only when a row matches both the hash and the ID_SEM. Any failure, including a null
     * bdd, reports false, so an error looks the same as an absent flux.
     */
    @Keep
public Boolean isFluxPresentEnBase(String sem_HashOD, String id_Sem) {
        Cursor cursor = null;

        try {
            String query =  COL_FLUX_HASH_FICHIER + " = ?"+ " AND "+COL_FLUX_ID_SEM+" = ?";
            String[] args = {String.valueOf(sem_HashOD), String.valueOf(id_Sem)};
            cursor =  bdd.query(TABLE_FLUX, new String[]{COL_FLUX_HASH_FICHIER, COL_FLUX_ID_SEM},query, args, null, null, null);

            return (cursor.getCount() > 0 );
        } catch (Exception ex) {
            return false;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                }
                catch (Exception ex){}
            }
        }
    }

    /**
     * Sets MESSAGE_LU to 1 on every row: an empty where clause adds no WHERE, so the update covers
     * the whole table. Nothing is logged when the table is empty.
     */
    @Keep
public void markAllAsRead() {
        try {
            ContentValues values = new ContentValues();
            values.put(COL_MESSAGES_LU, "1");
            bdd = miviroBDDSQLite.getWritableDatabase();
            if (bdd.update(TABLE_MESSAGES, values, "", null) > 0) {
                LogSem.logD("Messages correctement marqués comme lus");
            }
        } catch (Exception ex) {
            LogSem.logE(ex);
        }
    }

    /**
     * Sets MESSAGE_LU to 1 for one id. Updating zero rows, for example for a deleted id, is logged
     * as an error, not thrown.
     */
    @Keep
public void markAsRead(int messageId) {
        try {
            ContentValues values = new ContentValues();
            values.put(COL_MESSAGES_LU, "1");
            bdd = miviroBDDSQLite.getWritableDatabase();
            if (bdd.update(TABLE_MESSAGES, values, COL_MESSAGES_ID + " = " + messageId, null) <= 0) {
                LogSem.logE(new Exception("Message non mis à jour"));
            } else {
                LogSem.logD("Message correctement mis à jour");
            }
        } catch (Exception ex) {
            LogSem.logE(ex);
        }
    }

    /**
     * Fetches the writable database from the helper into bdd. Most other methods depend on this
     * having run.
     */
    @Keep
public void open() {
        bdd = miviroBDDSQLite.getWritableDatabase();
    }

    /**
     * Runs General.supprimerFichiersFlux for this flux, then supprimeOrderId, which calls
     * supprimerFichiersFlux for it again before removing the attachment and the row.
     */
    public void removeFlux(FluxAValider fluxAValider)
    {
        try {
                ArrayList<FluxAValider> listeFlux = new ArrayList<FluxAValider>();
                listeFlux.add(fluxAValider);
                General.supprimerFichiersFlux(context, listeFlux);
            supprimeOrderId(fluxAValider);
        }catch (Exception e){
            LogSem.logE(e);
            LogSem.logE("Erreur lors de la suppression du flux : "+ Log.getStackTraceString(e));
        }
    }

    /**
     * Stores True or False as text under the key without apostrophes, updating the row when
     * isClePresente finds it and inserting one otherwise. A null valeur fails when unboxed and a
     * null key fails in replace; both are caught as Throwable and nothing is written.
     */
    @Keep
public void setBooleanPref(String cle, Boolean valeur) {
        try {
            // The update below puts the key between single quotes in the WHERE clause. For
            // example, l'ecran is stored and looked up as lecran, so keys that differ only by
            // apostrophes share one row.
            String cleSansCaracSpecials = cle.replace("'", "");
            String stringValeur = "";
            if (valeur) {
                stringValeur = "True";
            } else {
                stringValeur = "False";
            }

            ContentValues sem_Values = new ContentValues();
            sem_Values.put(COL_PREFS_VALUE, stringValeur);
            // Check que la clé existe
            if (isClePresente(cleSansCaracSpecials)) {
                // Update
                bdd.update(TABLE_PREFS, sem_Values, COL_PREFS_KEY + " = '" + cleSansCaracSpecials + "'", null);
            } else {
                // Insert
                sem_Values.put(COL_PREFS_KEY, cleSansCaracSpecials);
                // insertOrThrow raises on a failed insert, such as a constraint violation; the
                // Throwable catch logs it.
                bdd.insertOrThrow(TABLE_PREFS, null, sem_Values);
            }
        } catch (Throwable exc) {
            LogSem.logE(exc);
        }
    }

    /**
     * Writes the date as yyyy-MM-dd HH:mm:ss with Locale.FRANCE, the pattern getDatePref parses,
     * so seconds survive but milliseconds are lost. A null date throws in format, and nothing is
     * stored.
     */
    @Keep
public void setDatePref(String cle, Date date) {
        try {
            String cleSansCaracSpecials = cle.replace("'", "");
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);
            String stringValeur = formatter.format(date);
            ContentValues sem_Values = new ContentValues();
            sem_Values.put(COL_PREFS_VALUE, stringValeur);
            // Check que la clé existe
            if (isClePresente(cleSansCaracSpecials)) {
                // Update
                bdd.update(TABLE_PREFS, sem_Values, COL_PREFS_KEY + " = '" + cleSansCaracSpecials + "'", null);
            } else {
                // Insert
                sem_Values.put(COL_PREFS_KEY, cleSansCaracSpecials);
                bdd.insertOrThrow(TABLE_PREFS, null, sem_Values);
            }
        } catch (Throwable exc) {
            LogSem.logE(exc);
        }
    }

    /**
     * Marks every row with this hash as consulted. The Boolean true is stored as 1, the text
     * cursorToTousLesFlux compares with.
     */
    @Keep
public void setFluxConsulte(String hashCodeFlux) {
        try{
            Boolean valeur = true;
            ContentValues sem_Values = new ContentValues();
            sem_Values.put(COL_FLUX_CONSULTE, valeur);
            bdd.update(TABLE_FLUX, sem_Values, COL_FLUX_HASH_FICHIER + " = ?", new String[]{String.valueOf(hashCodeFlux)});

        }
        catch(Exception ex){

            LogSem.logE(ex);
        }
    }

    /**
     * Same update-or-insert as setBooleanPref. A null value is stored as SQL NULL, which
     * getStringPref returns as null.
     */
    @Keep
public void setStringPref(String key, String value) {
        try {
            String cleSansCaracSpecials = key.replace("'", "");
            ContentValues values = new ContentValues();
            values.put(COL_PREFS_VALUE, value);
            // Check que la clé existe
            if (isClePresente(cleSansCaracSpecials)) {
                // Update
                bdd.update(TABLE_PREFS, values, COL_PREFS_KEY + " = '" + cleSansCaracSpecials + "'", null);
            } else {
                // Insert
                values.put(COL_PREFS_KEY, cleSansCaracSpecials);
                bdd.insertOrThrow(TABLE_PREFS, null, values);
            }
        } catch (Throwable exc) {
            LogSem.logE(exc);
        }
    }

    /**
     * Marks the open transaction so that endTransaction commits it. Calling it with no transaction
     * open throws IllegalStateException.
     */
    @Keep
public void setTransactionSuccessful()
    {
        bdd.setTransactionSuccessful();
    }

    /**
     * Removes a flux in three steps: its files through General.supprimerFichiersFlux, its
     * attachment through General.supprimerPieceJointe with getNomFichier and the hash, then every
     * FLUX row with that hash. An attachment failure is ignored so that the row is still deleted;
     * a failure in the file step skips both later steps.
     */
    @Keep
public void supprimeOrderId(FluxAValider uneFluxAValider) {
        try
        {
            ArrayList<FluxAValider> listeFlux = new ArrayList<FluxAValider>();
            listeFlux.add(uneFluxAValider);
            General.supprimerFichiersFlux(context, listeFlux);

            try {
                String nomPj=uneFluxAValider.getNomFichier();
                String hash_a_delete=uneFluxAValider.getHashFichier();

                General.supprimerPieceJointe(context,nomPj, hash_a_delete);
            }catch (Exception ignored){}

            bdd.delete(TABLE_FLUX, COL_FLUX_HASH_FICHIER + " = ?", new String[]{String.valueOf(uneFluxAValider.getHashFichier())});
        }
        catch(Exception ex)
        {
            LogSem.logE(ex);
        }
    }

    /**
     * Removes a flux known only by its hash. The file step gets a FluxAValider carrying just the
     * hash, while the attachment name comes from the stored row, so that lookup has to run before
     * the delete at the end. If no row exists, getFluxAValider returns an empty object and
     * supprimerPieceJointe receives whatever name a new FluxAValider holds.
     */
    @Keep
public void supprimeOrderId(String hash){
        try
        {
                ArrayList<FluxAValider> listeFlux = new ArrayList<FluxAValider>();
                FluxAValider fluxAValider = new FluxAValider();
                fluxAValider.setHashFichier(hash);
                listeFlux.add(fluxAValider);
                General.supprimerFichiersFlux(context, listeFlux);
            
           try
           {
               //suppression de la piece jointe
               FluxAValider fluxEnBase = getFluxAValider(hash);
               String nomPj=fluxEnBase.getNomFichier();
               String hash_a_delete=fluxEnBase.getHashFichier();

               General.supprimerPieceJointe(context,nomPj, hash_a_delete);
           }catch (Exception ignored){}

            bdd.delete(TABLE_FLUX, COL_FLUX_HASH_FICHIER + " = ?", new String[]{String.valueOf(hash)});
        }
        catch(Exception ex)
        {
            LogSem.logE(ex);
        }
    }

    /**
     * Purges every flux whose ACTION is DELETED. Hashes are copied out and the cursor is closed
     * before any row is deleted. Files for all of them are removed in one call, then each hash
     * goes through supprimeOrderId, and a final bulk delete removes any DELETED row left over, for
     * example one whose hash is NULL and therefore matched nothing by hash.
     */
    @Keep
public void supprimeOrderIdDeleted() {
        try {
            ArrayList<String> hashList=new ArrayList<>();
            Cursor cursor=null;
            try {
                cursor= bdd.query(TABLE_FLUX, new String[]{COL_FLUX_HASH_FICHIER},COL_FLUX_ACTION+" = 'DELETED'",null,null,null,null);
                if(cursor.getCount()>0){
                    ArrayList<FluxAValider> arrayList=new ArrayList<>();
                    for(int i=0;i<cursor.getCount();i++){
                        cursor.moveToPosition(i);

                        int idxFlux = cursor.getColumnIndex(COL_FLUX_HASH_FICHIER);
                        if (idxFlux != -1) {
                            hashList.add(cursor.getString(idxFlux));
                            FluxAValider fluxAValider= new FluxAValider();
                            fluxAValider.setHashFichier(cursor.getString(idxFlux));
                            arrayList.add(fluxAValider);
                        }
                    }
                    General.supprimerFichiersFlux(context,arrayList);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            for (String tempHash: hashList){
                supprimeOrderId(tempHash);
            }
            try {
                bdd.delete(TABLE_FLUX, COL_FLUX_ACTION + " = 'DELETED'", null);
            } catch (Exception e) {
                LogSem.logE(e);
            }
        }
        catch (Exception e){
            LogSem.logE(e);
        }
    }

    /**
     * Updates the decision fields of the row with this hash. ACTION is required: a null action
     * throws before the update, and nothing is written. Every other column, such as
     * ACTION_SERVEUR, the three dates, profile, refusal and validation, is set only when its
     * getter and formatting succeed, so a null date keeps the stored one.
     */
    public void updateActionFlux(FluxAValider flux)
    {
        //Update de la table.
        ContentValues values = new ContentValues();
        try {
            values.put(COL_FLUX_ACTION, flux.getEnumAction().name());

            try {
                values.put(COL_FLUX_ACTION_SERVEUR, flux.get_actionServeur().name());
            } catch (Exception ignored) {}

            try {
                values.put(COL_FLUX_INFOS_COMPL, flux.getInfosCompl().toString());
            } catch (Exception ignored) {}
            try {
                values.put(COL_FLUX_DATE_ACTION, General.dateFormat.format(flux.getDateAction()));
            } catch (Exception ignored) {}
            try {
                values.put(COL_FLUX_DATE_REFUS, General.dateFormat.format(flux.getDateRefus()));
            } catch (Exception ignored) {}
            try {
                values.put(COL_FLUX_DATE_VALIDATION, General.dateFormat.format(flux.getDateValidation()));
            } catch (Exception ignored) {}
            try {
                values.put(COL_FLUX_PROFIL_ACTION, flux.getProfil_Action());
            } catch (Exception ignored) {}
            try {
                values.put(COL_FLUX_REFUS, flux.getRefus());
            } catch (Exception ignored) {}
            try {
                values.put(COL_FLUX_VALIDATION, flux.getValidation());
            } catch (Exception ignored) {}

            bdd.update(TABLE_FLUX, values, COL_FLUX_HASH_FICHIER + " = ?", new String[]{String.valueOf(flux.getHashFichier())});
        } catch (Exception ex) {
            LogSem.logE(ex);
            LogSem.logE("Erreur lors de la mise à jour de l'action du flux : "+ Log.getStackTraceString(ex));
        }
    }

    /**
     * Writes ACTION, ACTION_SERVEUR when available, and DATE_ACTION. As in updateActionFlux, a
     * null action aborts the call before anything is written.
     */
    @Keep
public void updateFluxActionServeur(FluxAValider flux) {
        //Update de la table.
        ContentValues values = new ContentValues();

        try {
            values.put(COL_FLUX_ACTION, flux.getEnumAction().toString());
            try {
                values.put(COL_FLUX_ACTION_SERVEUR, flux.get_actionServeur().name());
            } catch (Exception ignored) {
            }
            try {
                // The action date is the moment of this call, not the flux's own getDateAction.
                values.put(COL_FLUX_DATE_ACTION, General.dateFormat.format(new Date()));
            } catch (Exception ignored) {
            }

            bdd.update(TABLE_FLUX, values, COL_FLUX_HASH_FICHIER + " = ?", new String[]{String.valueOf(flux.getHashFichier())});
        } catch (Exception ex) {
            LogSem.logE(ex);
        }
    }

    /**
     * Updates ACTION, PROFIL_ACTION, DATE_ACTION and INFOS_COMPL by hash. Each failure only drops
     * its own column, so the update still runs without an action. DATE_ACTION receives
     * getTimeStamp() unchanged, and readers parse DATE_ACTION with General.dateFormat, so it comes
     * back as a date only if that text matches the pattern.
     */
    @Keep
public void updateOrderId(FluxAValider orderId) {
        try
        {
            ContentValues sem_Values = new ContentValues();
            try {
                sem_Values.put(COL_FLUX_ACTION, orderId.getEnumAction().toString());
            } catch (Exception ex) {
                LogSem.logE(ex);
            }
            try {
                sem_Values.put(COL_FLUX_PROFIL_ACTION, orderId.getProfil_Action());
            } catch (Exception ex) {
                LogSem.logE(ex);
            }
            try {
                sem_Values.put(COL_FLUX_DATE_ACTION, orderId.getTimeStamp());
            } catch (Exception ex) {
                LogSem.logE(ex);
            }
            try {
                sem_Values.put(COL_FLUX_INFOS_COMPL, orderId.getStrInfosCompl());
            } catch (Exception ex) {
                LogSem.logE(ex);
            }
            try {
                bdd.update(TABLE_FLUX, sem_Values, COL_FLUX_HASH_FICHIER + " = ?", new String[]{String.valueOf(orderId.getHashFichier())});
            } catch (SQLException ex) {
                LogSem.logE(ex);
            }
        }
        catch (Exception ex) {
            LogSem.logE(ex);
        }

    }

    /**
     * Decodes every flux of the given ID_SEM, whatever its ACTION, in table order. Like the
     * no-argument version it returns null on failure, while an empty result gives an empty list.
     */
    @Keep
public ArrayList<FluxAValider> getListeFluxAValider(String id_SemAsyncMessage) {
        ArrayList<FluxAValider> liste_fluxAVoter = new ArrayList<>();
        try {
            //on créé une requete, recuperant les données nécéssaires
            Cursor cursor = bdd.query(TABLE_FLUX, new String[]{COL_FLUX_BLOB, COL_FLUX_BLOB_EN_CLAIR, COL_FLUX_TIMESTAMP, COL_FLUX_CONSULTE, COL_FLUX_NOM_FICHIER, COL_FLUX_DATE_CREATION, COL_FLUX_VALIDATION, COL_FLUX_DATE_VALIDATION, COL_FLUX_REFUS, COL_FLUX_DATE_REFUS, COL_FLUX_HASH_FICHIER, COL_FLUX_MONTANT_TOTAL_FICHIER, COL_FLUX_NB_OPERATIONS_FICHIER, COL_FLUX_CODE_BANQUE, COL_FLUX_PJ_DATA, COL_FLUX_PJ_NOM_FICHIER, COL_FLUX_PJ_TEXTE, COL_FLUX_DATE_ACTION, COL_FLUX_PROFIL_ACTION, COL_FLUX_ACTION, COL_FLUX_ID_SEM, COL_FLUX_VALIDE_PAR_WATCH, COL_FLUX_INFOS_COMPL}, COL_FLUX_ID_SEM + "= ?", new String[]{String.valueOf(id_SemAsyncMessage)}, null, null, null);
            try {
                liste_fluxAVoter = cursorToTousLesFlux(cursor);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            LogSem.logE(ex);
            return null;
        }
        return liste_fluxAVoter;
    }

    /**
     * Returns the raw handle, which is null before open() and may be closed after close(). Work
     * done through it is not covered by this class's catches.
     */
    @Keep
public SQLiteDatabase getBDD() {
        return bdd;
    }
}
