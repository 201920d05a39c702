// Stand-in for a minified androidx.room.DatabaseConfiguration (r4.d_2): wraps the real one; a = context, b = name,
// c = the open helper factory (f = create).
package r4;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class d_2 {
    public final DatabaseConfiguration configuration;
    public final Context a;
    public final String b;
    public final Factory c;

    public d_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.context;
        this.b = configuration.name;
        this.c = new Factory(configuration.sqliteOpenHelperFactory);
    }

    public static final class Factory {
        private final SupportSQLiteOpenHelper.Factory factory;

        Factory(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public w4.e_2 f(w4.c_2 config) {
            return new w4.e_2(factory.create(config.configuration));
        }
    }
}
