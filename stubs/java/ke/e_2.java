// Stand-in for a minified okio.BufferedSink (ke.e_2): wraps the real sink; R = writeAll.
package ke;

import java.io.IOException;

import okio.BufferedSink;
import okio.Source;

public final class e_2 {
    public final BufferedSink a;

    public e_2(BufferedSink sink) {
        this.a = sink;
    }

    public final long R(Source source) {
        try {
            return a.writeAll(source);
        } catch (IOException e) {
            throw e_2.<RuntimeException>rethrow(e);
        }
    }

    // okio's writeAll throws IOException without declaring it (Kotlin): it passes on unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
