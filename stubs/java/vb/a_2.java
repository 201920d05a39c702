// Stand-in for a minified okhttp3.MediaType.Companion (vb.a_2): e = MediaType.get(String).
package vb;

import okhttp3.MediaType;
import xd.t_2;

public final class a_2 {
    public static t_2 e(String mediaType) {
        return new t_2(MediaType.get(mediaType));
    }
}
