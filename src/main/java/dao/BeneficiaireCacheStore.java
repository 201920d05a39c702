/*
 * Writes and removes cached payee lists. insert and deleteByIdSem each wrap their statement in a
 * transaction. The Deleter built by init removes a single row by id without a transaction. Rows
 * are grouped by idSem, so deleteByIdSem drops every list stored under one idSem in a single
 * statement.
 */
package dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

import com.galneto.lib.cache.CachedDataBeneficiaire;

import r4.z_2;

/**
 * Access to the cached_data_beneficiaire table of AppDatabaseBeneficiaire: one row per cached
 * payee list (id, idSem, data). Reads go through queries.QueryRunnable on this store's database.
 */
public final class BeneficiaireCacheStore {
    public final z_2 database;
    public final int kind;
    public Deleter dao;

    public BeneficiaireCacheStore(z_2 database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    /** Prepares the row deleter that DeleteBeneficiaireTask then uses inside its transaction. */
    public final void init() {
        if (dao == null) {
            dao = new Deleter(database);
        }
    }

    public final void init(String idSem) {
        init();
    }

    /** Stores a row; a row with the same id is replaced, id 0 gets a new id. */
    public final void insert(CachedDataBeneficiaire beneficiaire) {
        database.assertNotSuspendingTransaction();
        // Runs the insert in a transaction: when executeInsert throws, the transaction is never
        // marked successful and endTransaction rolls it back.
        database.beginTransaction();
        try {
            SupportSQLiteStatement statement = database.compileStatement(
                    "INSERT OR REPLACE INTO `cached_data_beneficiaire` (`id`,`idSem`,`data`) VALUES (nullif(?, 0),?,?)");
            try {
                statement.bindLong(1, beneficiaire.getId());
                statement.bindString(2, beneficiaire.getIdSem());
                statement.bindString(3, beneficiaire.getData());
                statement.executeInsert();
            } finally {
                closeQuietly(statement);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private static void closeQuietly(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (IOException ignored) {
        }
    }

    public final void deleteByIdSem(String idSem) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            SupportSQLiteStatement statement = database.compileStatement("DELETE FROM cached_data_beneficiaire WHERE idSem = ?");
            // idSem is a NOT NULL column and "= NULL" is never true in SQL, so a null idSem
            // deletes no rows.
            if (idSem == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, idSem);
            }
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public static final class Deleter {
        private final z_2 database;

        Deleter(z_2 database) {
            this.database = database;
        }

        public final int delete(CachedDataBeneficiaire beneficiaire) {
            // id is the primary key, so the returned count is 0 or 1.
            SupportSQLiteStatement statement = database.compileStatement("DELETE FROM `cached_data_beneficiaire` WHERE `id` = ?");
            statement.bindLong(1, beneficiaire.getId());
            return statement.executeUpdateDelete();
        }
    }
}
