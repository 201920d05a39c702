// Stand-in for a minified AndroidCompositionLocals (androidx.compose.ui.platform.o0_2): b = LocalContext.
package androidx.compose.ui.platform;

public final class o0_2 {
    public static final p0.a0_2.Local b = composer -> composer.context;
}
