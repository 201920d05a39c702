// Stand-in for a minified NavDeepLinkBuilder destination (i4.v_2): a = destination id, b = its arguments.
package i4;

import android.os.Bundle;

public final class v_2 {
    public final int a;
    public final Bundle b;

    public v_2(int destinationId, Bundle arguments) {
        this.a = destinationId;
        this.b = arguments;
    }
}
