// Stand-in for a minified MPAndroidChart Description (h6.c_2): the text in the chart's corner (none here).
package h6;

public class c_2 extends b_2 {
}
