// Stand-in for a minified okhttp3.Request (ma.b_2): the real Request built from an xd.a0_2 builder.
package ma;

import okhttp3.Request;
import xd.a0_2;

public class b_2 {
    public final Request a;

    public b_2(a0_2 builder) {
        this.a = builder.builder.build();
    }
}
