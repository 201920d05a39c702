// Stand-in for a minified androidx.fragment.app.strictmode.FragmentStrictMode (c4.c_2): a = the default policy.
package c4;

public final class c_2 {
    public static final b_2 a = new b_2();
}
