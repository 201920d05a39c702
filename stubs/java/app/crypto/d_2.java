// Stand-in for a minified org.bouncycastle.operator.jcajce.JcaContentSignerBuilder (app.crypto.d_2): the real
// builder for SHA256withRSA (the algorithm the shrinker folded in); g = build(privateKey).
package app.crypto;

import java.security.PrivateKey;

import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public final class d_2 {
    public final ContentSigner g(PrivateKey privateKey) throws OperatorCreationException {
        return new JcaContentSignerBuilder("SHA256withRSA").build(privateKey);
    }
}
