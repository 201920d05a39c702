package com.google.android.gms.common.internal;

/**
 * The app's own result of a TSS file validation (helpers.FluxValidator), kept under the name its
 * callers use: a is the error text, b its detail; both empty on success.
 */
public final class m_2 {
    public final String a;
    public final String b;

    public m_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
