// Stand-in for a minified androidx.room.RoomDatabase (r4.z_2): extends the real one and maps its callbacks onto the
// generated database's minified members (e = createInvalidationTracker, f = createOpenHelper, g = getAutoMigrations,
// i = getRequiredAutoMigrationSpecs, j = getRequiredTypeConverters); the DAO transaction steps b = assertNotSuspendingTransaction,
// c = beginTransaction, o = setTransactionSuccessful, k = endTransaction; d = close (ResetCacheDatabasesTask).
package r4;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class z_2 extends RoomDatabase {
    public abstract o_2 e();

    public abstract w4.e_2 f(d_2 config);

    public abstract List g(LinkedHashMap autoMigrationSpecs);

    public abstract Set<Class<?>> i();

    public abstract Map<Class<?>, List<Class<?>>> j();

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return e();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return f(new d_2(config));
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return g(new LinkedHashMap(specs));
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return (Set) i();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return j();
    }

    @Override
    public void clearAllTables() {
        throw new UnsupportedOperationException("clearAllTables");
    }

    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final void c() {
        beginTransaction();
    }

    public final void o() {
        setTransactionSuccessful();
    }

    public final void k() {
        endTransaction();
    }

    public final void d() {
        close();
    }
}
