// Stand-in for a minified okhttp3 RequestBody made from content (yd.d_2, RequestBody.create's body):
// hands length and writing to the real body it wraps.
package yd;

import java.io.IOException;

import okhttp3.RequestBody;
import xd.b0_2;
import xd.t_2;

public final class d_2 extends b0_2 {
    private final RequestBody body;
    private final t_2 type;

    public d_2(RequestBody body, t_2 type) {
        this.body = body;
        this.type = type;
    }

    @Override
    public long a() throws IOException {
        return body.contentLength();
    }

    @Override
    public t_2 b() {
        return type;
    }

    @Override
    public void d(ke.e_2 sink) throws IOException {
        body.writeTo(sink.a);
    }
}
