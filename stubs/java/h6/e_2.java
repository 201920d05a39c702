// Stand-in for a minified MPAndroidChart Legend (h6.e_2): the curves' labels under the chart.
package h6;

public class e_2 extends b_2 {
}
