package complement;

import java.util.LinkedHashMap;

/** Additional information of an account entry, as the API sends it: label to value, in order. */
public class EcritureComplement extends LinkedHashMap<String, String> {
}
