// Stand-in for a minified org.bouncycastle.asn1.nist.NISTObjectIdentifiers (af.a_2): l = id_shake256_len.
package af;

import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;

import pe.o_2;

public final class a_2 {
    public static final o_2 l = new o_2(NISTObjectIdentifiers.id_shake256_len.getId());
}
