// Stand-in for minified CompositionLocals (androidx.compose.ui.platform.h1_2): e = LocalDensity.
package androidx.compose.ui.platform;

public final class h1_2 {
    public static final p0.a0_2.Local e = composer -> new m2.b_2(composer.context.getResources().getDisplayMetrics().density);

    // LocalFontFamilyResolver
    public static final p0.a0_2.Local h = composer -> new f2.t_2();
    // LocalLayoutDirection
    public static final p0.a0_2.Local k = composer -> m2.j_2.Ltr;
}
