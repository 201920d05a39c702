package listener;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Schema of the two Room cache databases, handed to their open helpers by
 * AppDatabaseAuthMessage_Impl (kind 1: cached_auth_message) and AppDatabaseBeneficiaire_Impl
 * (kind 2: cached_data_beneficiaire). The open helper itself writes and checks the identity hash.
 */
public final class ActionClickListener extends RoomOpenHelper.Delegate {
    public final RoomDatabase database;
    public final int kind;

    public ActionClickListener(RoomDatabase database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    private String tableName() {
        return kind == 1 ? "cached_auth_message" : "cached_data_beneficiaire";
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        if (kind == 1) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `cached_auth_message` (`data` TEXT NOT NULL, PRIMARY KEY(`data`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `cached_data_beneficiaire` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idSem` TEXT NOT NULL, `data` TEXT NOT NULL)");
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `" + tableName() + "`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    /** What a generated delegate does on open: keep the connection and start the invalidation tracker. */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        try {
            Field field = RoomDatabase.class.getDeclaredField("mDatabase");
            field.setAccessible(true);
            field.set(database, db);
            Method method = RoomDatabase.class.getDeclaredMethod("internalInitInvalidationTracker", SupportSQLiteDatabase.class);
            method.setAccessible(true);
            method.invoke(database, db);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
