// Stand-in for a minified androidx.room.InvalidationTracker.Observer (r4.l_2): a = whether it only watches
// remote changes, which the multi-instance client skips.
package r4;

public abstract class l_2 {
    public abstract boolean a();
}
