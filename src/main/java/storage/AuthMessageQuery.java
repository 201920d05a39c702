/*
 * Reads cached authentication messages. call() executes the given query through the DAO's database
 * and builds one CachedDataAuthMessage per row from its data column, then closes the cursor and
 * releases the query however the read ends.
 */
package storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.galneto.lib.cache.CachedDataAuthMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dao.AuthMessageCacheStore;

/** Runs a SELECT on cached_auth_message and turns each row into a CachedDataAuthMessage. */
public final class AuthMessageQuery implements Callable<List<CachedDataAuthMessage>> {
    public final AuthMessageCacheStore dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public AuthMessageQuery(AuthMessageCacheStore dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public List<CachedDataAuthMessage> call() {
        Cursor cursor = dao.database.query(query, null);
        try {
            // Only the data column is read, and other selected columns are ignored. A result
            // without data throws before any row is read.
            int dataIndex = cursor.getColumnIndexOrThrow("data");
            List<CachedDataAuthMessage> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(new CachedDataAuthMessage(cursor.getString(dataIndex)));
            }
            return rows;
        } finally {
            // Runs after the return value is built, and also when an exception escapes.
            cursor.close();
            query.release();
        }
    }
}
