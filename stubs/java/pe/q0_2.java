// Stand-in for a minified org.bouncycastle.asn1.DERBitString (pe.q0_2): the real bit string (bytes, pad bits).
package pe;

import org.bouncycastle.asn1.DERBitString;

public final class q0_2 extends DERBitString {
    public q0_2(byte[] data, int padBits) {
        super(data, padBits);
    }
}
