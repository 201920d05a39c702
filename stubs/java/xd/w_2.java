// Stand-in for a minified okhttp3.MultipartBody (xd.w_2): wraps the real MultipartBody; f = FORM.
package xd;

import java.io.IOException;

import okhttp3.MultipartBody;

public final class w_2 extends b0_2 {
    public static final t_2 f = new t_2(MultipartBody.FORM);

    private final MultipartBody body;

    public w_2(MultipartBody body) {
        this.body = body;
    }

    @Override
    public long a() throws IOException {
        return body.contentLength();
    }

    @Override
    public t_2 b() {
        return new t_2(body.contentType());
    }

    @Override
    public void d(ke.e_2 sink) throws IOException {
        body.writeTo(sink.a);
    }
}
