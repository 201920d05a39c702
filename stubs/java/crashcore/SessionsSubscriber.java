// Stand-in for Firebase Sessions' SessionSubscriber (named crashcore.SessionsSubscriber here): the subscriber a
// session dependency waits for; the callers only hold it and hash it.
package crashcore;

public interface SessionsSubscriber {
}
