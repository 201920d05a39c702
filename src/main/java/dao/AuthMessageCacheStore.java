/*
 * Deletes cached authentication messages. deleteAll empties the whole table inside its own
 * transaction. The Deleter, built once by init, removes the row whose data equals a message's data
 * and opens no transaction of its own. Both compile a fresh statement per call and close it
 * afterwards.
 */
package dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

import com.galneto.lib.cache.CachedDataAuthMessage;

import r4.z_2;

/**
 * Access to the cached_auth_message table of AppDatabaseAuthMessage: each row holds one
 * authentication message as JSON (data). Reads go through storage.AuthMessageQuery.
 */
public final class AuthMessageCacheStore {
    public final z_2 database;
    public final int kind;
    public Deleter dao;

    public AuthMessageCacheStore(z_2 database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    /** Prepares the row deleter that DeleteAuthMessageTask then uses inside its transaction. */
    public final void init() {
        // Built on the first call only; later calls keep the same deleter.
        if (dao == null) {
            dao = new Deleter(database);
        }
    }

    public final void deleteAll() {
        database.assertNotSuspendingTransaction();
        // If the delete throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // delete back and the table is left as it was.
        database.beginTransaction();
        try {
            SupportSQLiteStatement statement = database.compileStatement("DELETE FROM cached_auth_message");
            try {
                statement.executeUpdateDelete();
            } finally {
                closeStatement(statement);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Close failures are swallowed so they cannot hide the delete's own result or exception.
     */
    private static void closeStatement(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (IOException ignored) {
        }
    }

    public static final class Deleter {
        private final z_2 database;

        Deleter(z_2 database) {
            this.database = database;
        }

        public final int delete(CachedDataAuthMessage message) {
            // data is the table's primary key, so this removes at most one row; the returned count
            // is 0 when no row holds that data.
            SupportSQLiteStatement statement = database.compileStatement("DELETE FROM `cached_auth_message` WHERE `data` = ?");
            try {
                statement.bindString(1, message.getData());
                return statement.executeUpdateDelete();
            } finally {
                closeStatement(statement);
            }
        }
    }
}
