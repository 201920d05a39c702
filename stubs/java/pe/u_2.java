// Stand-in for a minified org.bouncycastle.asn1.ASN1Sequence (pe.u_2): z = getInstance, on the real sequence.
package pe;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Sequence;

public final class u_2 extends e_2 {
    private u_2(ASN1Sequence sequence) {
        super(sequence);
    }

    public static u_2 z(Object o) {
        return o == null ? null : new u_2(ASN1Sequence.getInstance(e_2.unwrap(o)));
    }

    public final int size() {
        return ((ASN1Sequence) v).size();
    }

    public final byte[] getEncoded() throws IOException {
        return ((ASN1Sequence) v).getEncoded();
    }
}
