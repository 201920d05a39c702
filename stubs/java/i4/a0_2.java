// Stand-in for a minified androidx.navigation.NavGraph (i4.a0_2): wraps the real graph.
package i4;

import androidx.navigation.NavGraph;

public class a0_2 extends x_2 {
    public final NavGraph graph;

    public a0_2(NavGraph graph) {
        super(graph);
        this.graph = graph;
    }
}
