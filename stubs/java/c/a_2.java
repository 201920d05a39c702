// Stand-in for a minified androidx.activity.compose.ComponentActivityKt (c.a_2): a = setContent, here on the plain composer.
package c;

public final class a_2 {
    public static void a(androidx.activity.ComponentActivity activity, w0.c_2 content) {
        p0.a0_2.setContent(activity, content);
    }
}
