/*
 * Keeps the local values of resolveSubscribers while it is suspended (two maps, an iterator, a
 * SubscriberName, a mutex and one more object) and re-enters that method on resumption.
 */
package app.sessions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import java.util.Iterator;
import java.util.Map;

import kotlinx.coroutines.sync.Mutex;

// Suspend state for SessionsDependencies.resolveSubscribers.
public final class DependencyResolveContinuation extends ContinuationImpl
{
    public Map L$0;
    public Iterator L$1;
    public SubscriberName L$2;
    public Mutex L$3;
    public Map L$4;
    public Object L$5;
    public int label;
    public Object result;
    public final SessionsDependencies this$0;
    
    public DependencyResolveContinuation(final SessionsDependencies this$0, final Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit of label is set before this object, with the resume value stored in result,
        // is handed back to resolveSubscribers.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveSubscribers(this);
    }
}
