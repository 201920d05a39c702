/*
 * Cache row for the beneficiary list: a fixed numeric id plus a mutable association identifier and
 * a serialized data string. Both strings are non-null because the constructor and setters check
 * them.
 */
package com.galneto.lib.cache;

import androidx.annotation.Keep;

import ed.e_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
 *
 * Cette classe représente une ligne du cache associé à la liste des bénéficiaires.
 */

@Keep
public final class CachedDataBeneficiaire {
    public static final int $stable = 8;

    /**
     * Final, so the id set at construction cannot change; only idSem and data have setters.
     */
    private final long id;
    private String idSem;
    private String data;

    public CachedDataBeneficiaire(long id, String idSem, String data) {
        Intrinsics.checkNotNullParameter(idSem, "idSem");
        Intrinsics.checkNotNullParameter(data, "data");
        this.id = id;
        this.idSem = idSem;
        this.data = data;
    }

    /**
     * Bit 1 of mask replaces the given id with 0 and the marker is ignored. For example, id 42
     * with mask 1 gives id 0, while id 42 with mask 0 keeps 42.
     */
    public CachedDataBeneficiaire(long id, String idSem, String data, int mask, e_2 marker) {
        this((mask & 1) != 0 ? 0L : id, idSem, data);
    }

    public final String getData() {
        return this.data;
    }

    public final long getId() {
        return this.id;
    }

    public final String getIdSem() {
        return this.idSem;
    }

    public final void setData(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.data = str;
    }

    public final void setIdSem(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.idSem = str;
    }
}
