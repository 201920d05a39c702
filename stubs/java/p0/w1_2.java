// Stand-in for a minified androidx.compose.ui.graphics.vector.PathBuilder (p0.w1_2): collects the path steps of an icon in a.
package p0;

import java.util.ArrayList;

public final class w1_2 {
    public final ArrayList a = new ArrayList();

    public w1_2(int mask) {
    }

    /**
     * Stores bare float arrays, unlike the real builder's typed path nodes, so d and e give
     * identical entries.
     */
    private void step(float... values) {
        a.add(values);
    }

    public void c() {
        a.add(j1.j_2.c);
    }

    public void d(float a1, float b1, float a2, float b2, float a3, float b3) {
        step(a1, b1, a2, b2, a3, b3);
    }

    public void e(float a1, float b1, float a2, float b2, float a3, float b3) {
        step(a1, b1, a2, b2, a3, b3);
    }

    public void g(float x) {
        step(x);
    }

    public void h(float x, float y) {
        step(x, y);
    }

    public void i(float x, float y) {
        step(x, y);
    }

    public void j(float x, float y) {
        step(x, y);
    }

    public void m(float y) {
        step(y);
    }
}
