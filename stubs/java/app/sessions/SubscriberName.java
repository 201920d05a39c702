// Stand-in for Firebase Sessions' SessionSubscriber.Name (app.sessions.SubscriberName): the subscribers a session
// dependency is kept for.
package app.sessions;

public enum SubscriberName {
    CRASHLYTICS,
    PERFORMANCE
}
