// Stand-in for a minified material3 icon-size default (androidx.compose.material3.o2_2): a = 24 dp.
package androidx.compose.material3;

public final class o2_2 {
    public static final float a = 24;
}
