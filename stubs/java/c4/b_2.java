// Stand-in for a minified androidx.fragment.app.strictmode.FragmentStrictMode.Policy (c4.b_2).
package c4;

public final class b_2 {
}
