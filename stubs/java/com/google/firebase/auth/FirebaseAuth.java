// Stand-in for Firebase Auth's FirebaseAuth (a sign-in service): plain; e = its API client, i = the tenant id.
// No reCAPTCHA configuration is served here: the client's task fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    public final Api e = new Api();
    public String i;

    public static final class Api {
        public Task zza(String tenantId, String provider) {
            return Tasks.forException(new UnsupportedOperationException("no " + provider + " configuration here"));
        }
    }
}
