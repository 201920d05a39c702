// Stand-in for a minified MPAndroidChart YAxis (h6.j_2).
package h6;

public class j_2 extends a_2 {
}
