// Stand-in for a minified okhttp3.OkHttpClient (xd.y_2): the real client with its default settings.
package xd;

import okhttp3.OkHttpClient;

public final class y_2 extends OkHttpClient {
}
