// Stand-in for a minified NavGraph iterator (i4.z_2): walks the real graph's children.
package i4;

import java.util.Iterator;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

public final class z_2 implements Iterator {
    private final Iterator<NavDestination> children;

    public z_2(a0_2 graph) {
        this.children = graph.graph.iterator();
    }

    @Override
    public boolean hasNext() {
        return children.hasNext();
    }

    @Override
    public Object next() {
        NavDestination child = children.next();
        return child instanceof NavGraph ? new a0_2((NavGraph) child) : new x_2(child);
    }
}
