// Stand-in for a minified com.google.firebase.inject.Deferred.DeferredHandler (bb.a_2): d = the provider arrived.
package bb;

public interface a_2 {
    void d(c_2 provider);
}
