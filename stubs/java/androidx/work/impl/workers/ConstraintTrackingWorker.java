// Stand-in for androidx.work.impl.workers.ConstraintTrackingWorker as the first commit's merged Runnable (kind 12)
// reads it, with the older library's minified fields: b = the lock, c = whether its constraints went unmet, d = the
// future of its result. It takes the place of work-runtime's class of that name, which WorkManager only runs below
// API 26.
package androidx.work.impl.workers;

public final class ConstraintTrackingWorker {
    public final Object b = new Object();
    public volatile boolean c;
    public final s5.i_2 d = new s5.i_2();
}
