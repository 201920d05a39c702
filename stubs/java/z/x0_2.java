// Stand-in for a minified androidx.compose.foundation.layout.PaddingValuesImpl (z.x0_2).
package z;

/**
 * Keeps start and end as given, unlike Compose's PaddingValuesImpl, which resolves them to left
 * and right by layout direction.
 */
public final class x0_2 implements w0_2 {
    private final float[] values;

    public x0_2(float start, float top, float end, float bottom) {
        this.values = new float[]{start, top, end, bottom};
    }

    @Override
    public float[] values() {
        return values;
    }
}
