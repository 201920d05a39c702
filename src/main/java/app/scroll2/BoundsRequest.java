/*
 * Pairs a function reporting the current bounds with the cancellable task waiting on them. Its
 * only behaviour is toString, which reads the bounds at the moment it is called.
 */
package app.scroll2;

import anim.ElementChecks;
import coroutine.Resumable;
import coroutines.CancellableTask;
import coroutines.CancellableTaskImpl;
import coroutines.ContextKeys;
import functions.NoArgFunction;
import relocation.BoundsLambda;
import text.RadixChecks;

public final class BoundsRequest {
    public final NoArgFunction bounds;
    public final CancellableTask continuation;

    public BoundsRequest(BoundsLambda bounds, CancellableTaskImpl continuation) {
        this.bounds = bounds;
        this.continuation = continuation;
    }

    @Override
    public final String toString() {
        Resumable continuation = this.continuation;
        ElementChecks.inspect(continuation.getContext().get(ContextKeys.KEY));
        int hashCode = hashCode();
        RadixChecks.checkRadix(16);
        // Base 16 gives the usual Object-style suffix: a hash of 255 prints as Request@ff.
        String num = Integer.toString(hashCode, 16);
        return "Request@" + num + "(currentBounds()=" + bounds.invoke() + ", continuation=" + continuation + ")";
    }
}
