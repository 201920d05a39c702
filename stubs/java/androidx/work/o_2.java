// Stand-in for a minified androidx.work.ListenableWorker.Result.Retry (androidx.work.o_2): a = the real result.
package androidx.work;

public final class o_2 {
    public final ListenableWorker.Result a = ListenableWorker.Result.retry();
}
