// Stand-in for a minified okio InputStreamSource (ke.b_2): a real okio Source reading the stream, with the given timeout.
package ke;

import java.io.InputStream;

import okio.ForwardingSource;
import okio.Okio;
import okio.Timeout;

public final class b_2 extends ForwardingSource {
    private final Timeout timeout;

    public b_2(InputStream input, u_2 timeout) {
        super(Okio.source(input));
        this.timeout = timeout;
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }
}
