// Stand-in for Firebase Auth's internal string helper (zzag): zzc = null or empty. Sign-in service: plain stand-in.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzag {
    public static boolean zzc(String s) {
        return s == null || s.isEmpty();
    }
}
