// Stand-in for a minified androidx.room.migration.Migration (s4.b_2): the real migration.
package s4;

import androidx.room.migration.Migration;

public abstract class b_2 extends Migration {
    public b_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
