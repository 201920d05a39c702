// Stand-in for a minified androidx.work.impl.utils.futures.SettableFuture (s5.i_2), on the JDK's CompletableFuture:
// a = its state (the value, or an s5.a_2 once cancelled), j = set, l = setFuture (follows another future).
package s5;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class i_2 extends CompletableFuture<Object> implements j9.a_2<Object> {
    public volatile Object a;

    public final boolean j(Object value) {
        a = value;
        return complete(value);
    }

    public final boolean l(ListenableFuture future) {
        future.addListener(() -> {
            if (future.isCancelled()) {
                cancel(false);
                return;
            }
            try {
                j(future.get());
            } catch (ExecutionException e) {
                completeExceptionally(e.getCause());
            } catch (InterruptedException e) {
                completeExceptionally(e);
            }
        }, Runnable::run);
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        a = new a_2(mayInterruptIfRunning);
        return super.cancel(mayInterruptIfRunning);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
