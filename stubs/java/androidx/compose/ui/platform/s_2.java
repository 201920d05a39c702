// Stand-in for minified Compose ui.platform statics (androidx.compose.ui.platform.s_2): D = the no-inspector-info marker.
package androidx.compose.ui.platform;

public final class s_2 {
    public static final Object D = new Object();
}
