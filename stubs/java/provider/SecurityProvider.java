// Stand-in for org.bouncycastle.jce.provider.BouncyCastleProvider under an invented name: the real provider.
package provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class SecurityProvider extends BouncyCastleProvider {
}
