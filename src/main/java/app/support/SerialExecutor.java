/*
 * Runs submitted tasks one after another on a wrapped executor. Each task is queued inside a
 * TaskRunnable that calls scheduleNext when it finishes, which hands the next queued task to the
 * wrapped executor.
 */
package app.support;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class SerialExecutor implements Executor {
    public final Object lock;
    public final Executor executor;
    public final ArrayDeque tasks;
    public Runnable active;
    /**
     * Mode 1 adds null checks on the executor and on each command. Mode 0 wraps tasks as
     * TaskRunnable kind 0 and any other mode as kind 7, and the two behave alike.
     */
    public final int mode;

    public SerialExecutor(Executor executor, int mode) {
        this.mode = mode;
        if (mode != 1) {
            lock = new Object();
            tasks = new ArrayDeque();
            this.executor = executor;
            return;
        }
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.executor = executor;
        tasks = new ArrayDeque();
        lock = new Object();
    }

    @Override
    public void execute(final Runnable r) {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    this.tasks.add(new TaskRunnable(0, this, r));
                    // A task is started only when none is active; otherwise the running wrapper's
                    // finally step pulls this one later.
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(r, "command");
                synchronized (this.lock) {
                    this.tasks.offer(new TaskRunnable(this, r));
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
        }
    }

    public void scheduleNext() {
        synchronized (this.lock) {
            // Polling an empty queue yields null, which clears active so the next execute call
            // restarts the chain.
            final Runnable r = (Runnable) this.tasks.poll();
            this.active = r;
            if (r != null) {
                this.executor.execute(r);
            }
        }
    }
}
