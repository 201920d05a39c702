/*
 * Pairs a coroutine mutex with a subscriber that starts as null and may be set later, with value
 * equality over both fields.
 */
package app.sessions;

import utils.StringUtils2;

import crashcore.SessionsSubscriber;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexImpl;

public final class Dependency
{
    public final Mutex mutex;
    /**
     * Mutable and part of equals and hashCode, so setting it changes the hash of an instance
     * already stored in a hash-based collection.
     */
    public SessionsSubscriber subscriber;
    
    public Dependency(final MutexImpl mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Dependency)) {
            return false;
        }
        final Dependency dependency = (Dependency)o;
        return StringUtils2.areEqual(this.mutex, dependency.mutex) && StringUtils2.areEqual(this.subscriber, dependency.subscriber);
    }
    
    @Override
    public final int hashCode() {
        final int hashCode = this.mutex.hashCode();
        final SessionsSubscriber subscriber = this.subscriber;
        int hashCode2;
        if (subscriber == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = subscriber.hashCode();
        }
        // Combines the two hashes with multiplier 31, using 0 for a null subscriber; mutex must
        // not be null or this throws NullPointerException.
        return hashCode * 31 + hashCode2;
    }
    
    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ')';
    }
}
