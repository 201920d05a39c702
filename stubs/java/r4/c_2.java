// Stand-in for a minified androidx.room.Room.databaseBuilder and its RoomDatabase.Builder (r4.c_2): a = databaseBuilder,
// b = build, by the real Room.
package r4;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class c_2 {
    private final RoomDatabase.Builder builder;

    private c_2(RoomDatabase.Builder builder) {
        this.builder = builder;
    }

    public static c_2 a(Context context, Class klass, String name) {
        return new c_2(Room.databaseBuilder(context, klass, name));
    }

    public final RoomDatabase b() {
        return builder.build();
    }
}
