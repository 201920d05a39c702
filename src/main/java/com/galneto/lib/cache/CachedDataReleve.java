package com.galneto.lib.cache;

import androidx.annotation.Keep;

import cache.CachedDataType;

import ed.e_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
 *
 * Cette classe modélise le contenu de la table de cache contenant les relevés, leur sommaire et les données des graphes.
 *
 * idSem        : identifiant de l'association auquelle sont associé les données
 * idCompte     : identifiant du compte auquelle le relevé est associé
 * typeData     : enum qui détermine le type de données contenu dans l'instance
 * data         : contenu sérialisé à stocker
 *
 */

@Keep
public final class CachedDataReleve {
    public static final int $stable = 8;

    /**
     * id never changes after construction; idSem, idCompte, typeData and data can each be replaced
     * through their setters.
     */
    private final long id;
    private String idSem;
    private String idCompte;
    private CachedDataType typeData;
    private String data;

    public CachedDataReleve(long id, String idSem, String idCompte, CachedDataType typeData, String data) {
        Intrinsics.checkNotNullParameter(idSem, "idSem");
        Intrinsics.checkNotNullParameter(idCompte, "idCompte");
        Intrinsics.checkNotNullParameter(typeData, "typeData");
        Intrinsics.checkNotNullParameter(data, "data");
        this.id = id;
        this.idSem = idSem;
        this.idCompte = idCompte;
        this.typeData = typeData;
        this.data = data;
    }

    public final CachedDataType getTypeData() {
        return this.typeData;
    }

    public final void setTypeData(CachedDataType cachedDataType) {
        Intrinsics.checkNotNullParameter(cachedDataType, "<set-?>");
        this.typeData = cachedDataType;
    }

    /**
     * When bit 0 of mask is set, the id passed in is ignored and 0 is stored. For example, mask 3
     * gives id 0 and mask 0 keeps the id. The marker argument is never read.
     */
    public CachedDataReleve(long id, String idSem, String idCompte, CachedDataType typeData, String data, int mask, e_2 marker) {
        this((mask & 1) != 0 ? 0L : id, idSem, idCompte, typeData, data);
    }

    public final String getData() {
        return data;
    }

    public final long getId() {
        return this.id;
    }

    public final String getIdCompte() {
        return this.idCompte;
    }

    public final String getIdSem() {
        return this.idSem;
    }

    public final void setData(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.data = str;
    }

    public final void setIdCompte(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.idCompte = str;
    }

    public final void setIdSem(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.idSem = str;
    }
}
