// Stand-in for a minified androidx.work.Data (androidx.work.h_2): wraps the real Data; d = the size check of
// toByteArray, c = getString.
package androidx.work;

import java.util.Map;

public final class h_2 {
    public final Data a;

    public h_2(Map<String, ?> values) {
        this.a = new Data(values);
    }

    public h_2(Data data) {
        this.a = data;
    }

    public final String c(String key) {
        return a.getString(key);
    }

    /** Serialises the data once, which throws when it is over the allowed size. */
    public static byte[] d(h_2 data) {
        return Data.toByteArrayInternalV1(data.a);
    }
}
