// Stand-in for a minified kotlin.ranges.IntProgression (jd.b_2): the real progression, b = its last element.
package jd;

import kotlin.ranges.IntProgression;

public class b_2 extends IntProgression {
    public final int b;

    public b_2(int first, int endInclusive, int step) {
        super(first, endInclusive, step);
        this.b = getLast();
    }
}
