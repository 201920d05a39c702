// Stand-in for a minified androidx.work.impl.utils.WorkForegroundRunnable (r5.t_2): a = the future it completes,
// d = the worker whose foreground info it asks for.
package r5;

import androidx.work.ListenableWorker;

public final class t_2 {
    public final s5.i_2 a = new s5.i_2();
    public final ListenableWorker d;

    public t_2(ListenableWorker worker) {
        this.d = worker;
    }
}
