package flux;

/**
 * What the user did with a payment file, as the TSS exchange names it (the XML "Action" attribute
 * and the ACTION column hold the constant's name). The order counts: FichierActivity reads
 * ordinal 1 as validated and 2 as refused.
 */
public enum FluxAction {
    NONE,
    ACCEPTED,
    REFUSED,
    OK
}
