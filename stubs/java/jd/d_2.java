// Stand-in for a minified kotlin.ranges.IntRange (jd.d_2): the progression from first to endInclusive.
package jd;

public final class d_2 extends b_2 {
    public d_2(int first, int endInclusive, int step) {
        super(first, endInclusive, step);
    }
}
