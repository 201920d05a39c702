// Stand-in for a minified org.bouncycastle.asn1.DERNull (pe.x0_2): a = DERNull.INSTANCE.
package pe;

import org.bouncycastle.asn1.DERNull;

public final class x0_2 extends l_2 {
    public static final x0_2 a = new x0_2();

    private x0_2() {
        super(DERNull.INSTANCE);
    }
}
