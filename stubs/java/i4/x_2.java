// Stand-in for a minified androidx.navigation.NavDestination (i4.x_2): wraps the real destination; t = its id,
// o = buildDeepLinkIds.
package i4;

import androidx.navigation.NavDestination;

public class x_2 {
    public final NavDestination destination;
    public final int t;

    public x_2(NavDestination destination) {
        this.destination = destination;
        this.t = destination.getId();
    }

    public final int[] o(x_2 previous) {
        return destination.buildDeepLinkIds(previous == null ? null : previous.destination);
    }

    @Override
    public String toString() {
        return destination.toString();
    }
}
