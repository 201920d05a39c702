package com.galneto.lib.cache;

import androidx.annotation.Keep;

import ja.y0_2;

/**
 * /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
 *
 * Cette classe modélise une ligne du cache associé aux messages d'authentification
 */
@Keep
public final class CachedDataAuthMessage {
    public static final int $stable = 8;

    /**
     * Serialized content of one authentication message cache row; it can only be replaced through
     * setData.
     */
    private String data;

    public CachedDataAuthMessage(String data) {
        y0_2.r(data, "data");
        this.data = data;
    }

    public final String getData() {
        return this.data;
    }

    public final void setData(String str) {
        y0_2.r(str, "<set-?>");
        this.data = str;
    }
}
