// Stand-in for a minified okhttp3.Response (xd.e0_2): A = isSuccessful, d = code, c = message, i = body.
package xd;

import java.io.Closeable;

import okhttp3.Response;

public final class e0_2 implements Closeable {
    private final Response response;
    public final boolean A;
    public final int d;
    public final String c;
    public final f0_2 i;

    public e0_2(Response response) {
        this.response = response;
        this.A = response.isSuccessful();
        this.d = response.code();
        this.c = response.message();
        this.i = response.body() == null ? null : new f0_2(response.body());
    }

    @Override
    public void close() {
        response.close();
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
