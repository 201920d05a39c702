// Stand-in for a minified org.bouncycastle.jce.provider.BouncyCastleProvider (sf.a_2; the real one is final): a
// provider named BC with every algorithm of the real provider.
package sf;

import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

@SuppressWarnings("deprecation")
public final class a_2 extends Provider {
    public a_2() {
        super(BouncyCastleProvider.PROVIDER_NAME, 1.78, "BouncyCastle Security Provider v1.78.1");
        putAll(new BouncyCastleProvider());
    }
}
