/*
 * Holds pending BoundsRequest entries whose continuations are either resumed together or cancelled
 * together.
 */
package app.scroll2;

import java.util.concurrent.CancellationException;

import collection.GrowableArray;
import coroutines.CancellableTask;
import lang.UnitValue;
import ranges.Progression;

public final class ContinuationQueue {
    public final GrowableArray requests;

    public ContinuationQueue() {
        BoundsRequest[] content = new BoundsRequest[16];
        GrowableArray array = new GrowableArray();
        array.content = content;
        array.size = 0;
        requests = array;
    }

    public final void cancelAll(CancellationException cancellationException) {
        GrowableArray array = requests;
        int count = array.size;
        // Continuations are copied out before any is cancelled, so the cancel loop never reads the
        // array. Afterwards the emptiness check requires that cancelling removed every request,
        // and it throws IllegalStateException if any remain.
        CancellableTask[] tasks = new CancellableTask[count];
        int i = 0;
        for (int index = 0; index < count; index++) {
            tasks[index] = ((BoundsRequest) array.content[index]).continuation;
        }
        while (i < count) {
            tasks[i].cancel(cancellationException);
            i++;
        }
        if (!array.isEmpty()) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    public final void resumeAll() {
        int i = 0;
        // last is size - 1, so an empty queue gives -1 and resumes nothing. With 3 requests,
        // indices 0, 1 and 2 are resumed in order, and then the queue is cleared.
        int last = new Progression(0, requests.size - 1, 1).last;
        if (last >= 0) {
            while (true) {
                ((BoundsRequest) requests.content[i]).continuation.resumeWith(UnitValue.INSTANCE);
                if (i == last) {
                    break;
                }
                i++;
            }
        }
        requests.clear();
    }
}
