// Stand-in for Firebase Sessions' FirebaseSessionsDependencies (app.sessions.SessionsDependencies; firebase-sessions
// isn't served): each subscriber's Dependency, and resolveSubscribers, which waits on each one's mutex for its
// subscriber.
package app.sessions

import crashcore.SessionsSubscriber
import java.util.Collections
import kotlinx.coroutines.sync.withLock

class SessionsDependencies {
    val dependencies: MutableMap<SubscriberName, Dependency> = Collections.synchronizedMap(mutableMapOf())

    suspend fun resolveSubscribers(): Map<SubscriberName, SessionsSubscriber?> =
        dependencies.mapValues { (_, dependency) -> dependency.mutex.withLock { dependency.subscriber } }
}
