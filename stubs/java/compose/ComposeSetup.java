// Stand-in for the setContent the signature activities call (compose.ComposeSetup): shows the content on the plain composer.
package compose;

public final class ComposeSetup {
    public static void setContent(androidx.activity.ComponentActivity activity, w0.c_2 content) {
        p0.a0_2.setContent(activity, content);
    }
}
