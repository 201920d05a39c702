/*
 * Reads cached beneficiary rows. call() runs the prepared query on the DAO's database and maps
 * each row's id, idSem and data columns into a CachedDataBeneficiaire. The cursor is closed and
 * the query released whether the read succeeds or fails.
 */
package queries;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.galneto.lib.cache.CachedDataBeneficiaire;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dao.BeneficiaireCacheStore;

/** Runs a SELECT on cached_data_beneficiaire and turns each row into a CachedDataBeneficiaire. */
public final class QueryRunnable implements Callable<List<CachedDataBeneficiaire>> {
    public final int kind;
    public final BeneficiaireCacheStore dao;
    public final RoomSQLiteQuery query;

    public QueryRunnable(int kind, BeneficiaireCacheStore dao, RoomSQLiteQuery query) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<CachedDataBeneficiaire> call() {
        Cursor cursor = dao.database.query(query, null);
        try {
            // Column indices are looked up once, before the loop. A missing column throws
            // IllegalArgumentException, and the finally block still runs.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int idSemIndex = cursor.getColumnIndexOrThrow("idSem");
            int dataIndex = cursor.getColumnIndexOrThrow("data");
            // getCount sizes the list up front; a query with no rows yields an empty list, not
            // null.
            List<CachedDataBeneficiaire> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(new CachedDataBeneficiaire(cursor.getLong(idIndex), cursor.getString(idSemIndex), cursor.getString(dataIndex)));
            }
            return rows;
        } finally {
            // Release hands the RoomSQLiteQuery back to Room once the cursor is closed, on success
            // or exception alike.
            cursor.close();
            query.release();
        }
    }
}
