// Stand-in for a minified okhttp3.MediaType (xd.t_2): wraps the real MediaType (final in OkHttp 4).
package xd;

import okhttp3.MediaType;

public final class t_2 {
    public final MediaType a;

    public t_2(MediaType mediaType) {
        this.a = mediaType;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
