// Stand-in for a minified org.bouncycastle.jcajce.io.OutputStreamFactory signature stream (t3.p_2): what is written
// updates the signature.
package t3;

import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

public final class p_2 extends OutputStream {
    private final Signature sig;

    public p_2(Signature sig) {
        this.sig = sig;
    }

    @Override
    public void write(byte[] bytes, int off, int len) throws IOException {
        try {
            sig.update(bytes, off, len);
        } catch (SignatureException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void write(int b) throws IOException {
        try {
            sig.update((byte) b);
        } catch (SignatureException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
