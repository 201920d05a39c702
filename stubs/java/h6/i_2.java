// Stand-in for a minified MPAndroidChart XAxis (h6.i_2): position (ordinal) and label rotation.
package h6;

public class i_2 extends a_2 {
    /** Position (ordinal of XAxisPosition; 2 = bottom). */
    public int E;
    /** Label rotation angle. */
    public float D;
}
