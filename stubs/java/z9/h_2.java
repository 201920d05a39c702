// Stand-in for a minified FirebaseUser (z9.h_2; firebase-auth isn't served): the signed-in user a response belongs to;
// no member is called.
package z9;

public abstract class h_2 {
}
