// Stand-in for a minified Material ColorsKt (j0.j0_2): a = LocalColors.
package j0;

public final class j0_2 {
    public static final p0.a0_2.Local a = composer -> new h0_2();
}
