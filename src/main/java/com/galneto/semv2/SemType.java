package com.galneto.semv2;

/**
 * Kind of server an association talks to. Only General$5's switch table names this enum, by the
 * fixed slots 1 to 4, so NONE holds slot 0.
 */
public enum SemType {
    NONE,
    TSS,
    SEO,
    API,
    DSP2
}
