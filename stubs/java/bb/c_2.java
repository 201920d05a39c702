// Stand-in for a minified com.google.firebase.inject.Provider (bb.c_2).
package bb;

public interface c_2 {
    Object get();
}
