// Stand-in for a Firebase Auth listener interface (auth.AuthListener; firebase-auth isn't served): no member is
// called.
package auth;

public interface AuthListener {
}
