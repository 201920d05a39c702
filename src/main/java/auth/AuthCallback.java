/*
 * Callback that receives a zzafn response together with a z9.h_2 user.
 */
package auth;

import com.google.android.gms.internal.firebase_auth_api.zzafn;

public interface AuthCallback {
    void onResult(zzafn response, z9.h_2 user);
}
