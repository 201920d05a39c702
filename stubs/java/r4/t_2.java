// Stand-in for a minified androidx.room.MultiInstanceInvalidationClient (r4.t_2): b = the tracker it notifies.
package r4;

public final class t_2 {
    public final o_2 b;

    public t_2(o_2 tracker) {
        this.b = tracker;
    }
}
