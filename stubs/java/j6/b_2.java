// Stand-in for a minified MPAndroidChart IndexAxisValueFormatter (j6.b_2): the label of each x index.
package j6;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class b_2 {
    public final List<String> labels;

    public b_2(Collection<String> labels) {
        this.labels = new ArrayList<>(labels);
    }

    public String label(float index) {
        int i = Math.round(index);
        return i >= 0 && i < labels.size() ? labels.get(i) : "";
    }
}
