// Stand-in for a minified MPAndroidChart LineData (i6.f_2): the curves of a line chart.
package i6;

import java.util.List;

public class f_2 extends c_2 {
    public f_2() {
        super();
    }

    public f_2(List<g_2> dataSets) {
        super(dataSets);
    }
}
