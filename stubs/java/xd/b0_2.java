// Stand-in for a minified okhttp3.RequestBody (xd.b0_2): a real RequestBody whose length, type and
// writing go through the minified a(), b() and d(sink).
package xd;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public abstract class b0_2 extends RequestBody {

    /** contentLength */
    public long a() throws IOException {
        return -1L;
    }

    /** contentType */
    public abstract t_2 b();

    /** writeTo */
    public abstract void d(ke.e_2 sink) throws IOException;

    /** RequestBody.create(MediaType, String) */
    public static b0_2 c(t_2 contentType, String content) {
        return new yd.d_2(RequestBody.create(content, contentType == null ? null : contentType.a), contentType);
    }

    @Override
    public final MediaType contentType() {
        t_2 type = b();
        return type == null ? null : type.a;
    }

    @Override
    public final long contentLength() throws IOException {
        return a();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        d(new ke.e_2(sink));
    }
}
