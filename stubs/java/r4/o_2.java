// Stand-in for a minified androidx.room.InvalidationTracker (r4.o_2): the real tracker.
package r4;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

public class o_2 extends InvalidationTracker {
    public o_2(RoomDatabase database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables,
            String... tableNames) {
        super(database, shadowTables, viewTables, tableNames);
    }
}
