package cache;

/** Kind of data held by a CachedDataReleve: a statement (EXTRAIT), chart points, or entries. */
public enum CachedDataType {
    EXTRAIT,
    POINTGRAPH,
    ECRITURE
}
