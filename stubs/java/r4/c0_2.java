// Stand-in for a minified androidx.room.RoomOpenHelper (r4.c0_2): the real open helper callback.
package r4;

import androidx.room.RoomOpenHelper;

public final class c0_2 extends RoomOpenHelper {
    public c0_2(d_2 config, RoomOpenHelper.Delegate delegate, String identityHash, String legacyHash) {
        super(config.configuration, delegate, identityHash, legacyHash);
    }
}
