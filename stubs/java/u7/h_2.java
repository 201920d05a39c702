// Stand-in for a minified Firebase Auth holder (u7.h_2; firebase-auth isn't served): c = its shared instance, made on
// first use by SessionManager.
package u7;

public final class h_2 {
    public static h_2 c;
}
