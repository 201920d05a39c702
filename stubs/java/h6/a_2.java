// Stand-in for a minified MPAndroidChart AxisBase (h6.a_2): labels, grid, granularity and limit lines of an axis.
package h6;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends b_2 {
    /** Value formatter (the date labels of the x axis). */
    public j6.b_2 f;
    /** Draw grid lines. */
    public boolean q = true;
    /** Draw axis line. */
    public boolean r = true;
    /** Draw labels. */
    public boolean s = true;
    /** Granularity enabled. */
    public boolean t;
    /** Avoid first and last clipping. */
    public boolean u;
    /** Limit lines drawn behind the data. */
    public boolean x;
    public float granularity = 1f;
    public final List<g_2> limitLines = new ArrayList<>();

    /** addLimitLine */
    public void b(g_2 line) {
        limitLines.add(line);
    }

    /** removeAllLimitLines */
    public void h() {
        limitLines.clear();
    }

    /** setDrawZeroLine / enableGridDashedLine: kept as the plain chart's grid */
    public void d() {
    }

    /** setDrawGridLines(false) */
    public void i() {
        this.q = false;
    }

    /** setGranularity */
    public void j(float granularity) {
        this.granularity = granularity;
    }
}
