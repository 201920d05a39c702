// Stand-in for a minified MPAndroidChart DataSet base (i6.d_2): the points of one curve and its label.
package i6;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final String label;
    public final List<e_2> entries;
    /** Values drawn next to the points (setDrawValues); the plain chart draws none. */
    public boolean e = true;

    public d_2(String label, List<e_2> entries) {
        this.label = label;
        this.entries = entries == null ? new ArrayList<>() : entries;
    }
}
