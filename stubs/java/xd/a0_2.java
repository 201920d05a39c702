// Stand-in for a minified okhttp3.Request.Builder (xd.a0_2): a = addHeader, e = url, d = post.
package xd;

import okhttp3.Request;

public final class a0_2 {
    public final Request.Builder builder = new Request.Builder();

    public final a0_2 a(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public final a0_2 e(String url) {
        builder.url(url);
        return this;
    }

    public final a0_2 d(b0_2 body) {
        builder.post(body);
        return this;
    }
}
