// Stand-in for a minified androidx.work.impl.constraints.trackers.ConstraintTracker (o5.f_2): e = its current state.
package o5;

public final class f_2 {
    public volatile Object e;
}
