/*
 * Mutable holder for one serialized cache row of authentication messages, whose only field is a
 * non-null data string.
 */
package com.galneto.lib.cache;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

/**
 * /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
 *
 * Cette classe modélise une ligne du cache associé aux messages d'authentification
 */
@Keep
public final class CachedDataAuthMessage {
    public static final int $stable = 8;

    private String data;

    public CachedDataAuthMessage(String data) {
        // A null value is rejected with an exception here and in setData, so getData never returns
        // null.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final String getData() {
        return this.data;
    }

    public final void setData(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.data = str;
    }
}
