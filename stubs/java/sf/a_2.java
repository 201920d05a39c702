// Stand-in for a minified org.bouncycastle.jce.provider.BouncyCastleProvider (sf.a_2): the real provider.
package sf;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class a_2 extends BouncyCastleProvider {
}
