// Stand-in for a minified Firebase base class (i3.i_2; firebase-auth isn't served) that auth.AuthError extends;
// nothing of it is called.
package i3;

public class i_2 {
}
