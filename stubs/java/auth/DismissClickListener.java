// Stand-in for a Firebase Auth singleton (auth.DismissClickListener; firebase-auth isn't served) that SessionManager
// keeps as its repository; no member is called.
package auth;

public final class DismissClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }
}
