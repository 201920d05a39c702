// Stand-in for Firebase Auth's internal token response (zzafn; firebase-auth isn't served); no member is called.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzafn {
}
