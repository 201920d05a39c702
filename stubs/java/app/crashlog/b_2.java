// Stand-in for a minified okhttp3.Request (app.crashlog.b_2, a second name of ma.b_2): built from an xd.a0_2 builder.
package app.crashlog;

import xd.a0_2;

public class b_2 extends ma.b_2 {
    public b_2(a0_2 builder) {
        super(builder);
    }
}
