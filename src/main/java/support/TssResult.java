package support;

import com.galneto.lib.classes.Association;

/** What a TSS exchange hands back with the association it concerns: the answer, or an "ERREUR ..." text. */
public final class TssResult {
    public final Object value;
    public final Association association;

    public TssResult(Object value, Association association) {
        this.value = value;
        this.association = association;
    }
}
