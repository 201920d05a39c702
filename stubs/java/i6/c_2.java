// Stand-in for a minified MPAndroidChart ChartData (i6.c_2): the curves a chart shows.
package i6;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<g_2> i;

    public c_2() {
        this.i = new ArrayList<>();
    }

    public c_2(List<g_2> dataSets) {
        this.i = dataSets;
    }

    /** addDataSet */
    public void a(g_2 dataSet) {
        this.i.add(dataSet);
    }
}
