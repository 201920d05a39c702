// Stand-in for a minified okhttp3.ResponseBody (xd.f0_2): n = string(), close.
package xd;

import java.io.Closeable;
import java.io.IOException;

import okhttp3.ResponseBody;

public final class f0_2 implements Closeable {
    private final ResponseBody body;

    public f0_2(ResponseBody body) {
        this.body = body;
    }

    public final String n() throws IOException {
        return body.string();
    }

    @Override
    public void close() {
        body.close();
    }
}
