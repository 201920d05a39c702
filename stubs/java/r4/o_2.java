// Stand-in for a minified androidx.room.InvalidationTracker (r4.o_2): the real tracker; k = its observers
// (r4.l_2 to r4.m_2).
package r4;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

public class o_2 extends InvalidationTracker {
    public final n.f_2 k = new n.f_2();

    public o_2(RoomDatabase database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables,
            String... tableNames) {
        super(database, shadowTables, viewTables, tableNames);
    }
}
