// Stand-in for a minified MPAndroidChart ComponentBase (h6.b_2): shown or not, text colour and size.
package h6;

public class b_2 {
    /** Enabled (shown). */
    public boolean a = true;
    /** Text colour. */
    public int e = 0xFF000000;
    public float textSize = 10f;

    /** setTextSize (dp) */
    public void a(float size) {
        this.textSize = size;
    }
}
