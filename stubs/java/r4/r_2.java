// Stand-in for a minified Room class initialiser (r4.r_2), read only for its class load.
package r4;

public final class r_2 {
    public static int b;
}
