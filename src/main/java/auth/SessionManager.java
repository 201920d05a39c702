/*
 * Process-wide holder whose construction binds DismissClickListener.INSTANCE as repository and
 * makes sure u7.h_2.c exists.
 */
package auth;

public final class SessionManager {
    /**
     * Built when the class loads, so u7.h_2.c is created at that point.
     */
    public static final SessionManager INSTANCE = new SessionManager();
    public final DismissClickListener repository;

    public SessionManager() {
        DismissClickListener dismissClickListener;
        dismissClickListener = DismissClickListener.INSTANCE;
        // Create the shared instance on first use
        if (u7.h_2.c == null) {
            u7.h_2.c = new u7.h_2();
        }
        this.repository = dismissClickListener;
    }
}
