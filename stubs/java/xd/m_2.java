// Stand-in for a minified okhttp3.FormBody (xd.m_2): built from the names and values of xd.l_2, written
// by the real FormBody.
package xd;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;

public final class m_2 extends b0_2 {
    private final FormBody body;

    public m_2(List<String> names, List<String> values) {
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < names.size(); i++) {
            builder.add(names.get(i), values.get(i));
        }
        this.body = builder.build();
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
