// Stand-in for a minified kotlin.Unit (tc.l_2): the single value a, returned by lambdas and coroutine frames.
package tc;

public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
