// Stand-in for a minified Firebase messaging token request (hb.q_2): b = the token, from the messaging stand-in.
package hb;

import com.google.firebase.messaging.FirebaseMessaging;

public final class q_2 {
    private final FirebaseMessaging messaging;

    public q_2(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    public final String b() {
        return messaging.a();
    }
}
