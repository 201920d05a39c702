// Stand-in for a minified androidx.work.impl.workers.ConstraintTrackingWorker's statics (u5.a_2): a = its log tag.
package u5;

public final class a_2 {
    public static final String a = "WM-ConstraintTrkngWrkr";
}
