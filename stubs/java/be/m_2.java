// Stand-in for a minified okhttp3 RealCall (be.m_2): c = execute(), through the real client.
package be;

import java.io.IOException;

import okhttp3.OkHttpClient;
import xd.e0_2;

public final class m_2 {
    private final OkHttpClient client;
    private final ma.b_2 request;

    public m_2(OkHttpClient client, ma.b_2 request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
    }

    public final e0_2 c() throws IOException {
        return new e0_2(client.newCall(request.a).execute());
    }
}
