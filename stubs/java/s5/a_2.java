// Stand-in for a minified androidx.work.impl.utils.futures.AbstractFuture.Cancellation (s5.a_2): the state of a
// cancelled future.
package s5;

public final class a_2 {
    public final boolean a;

    public a_2(boolean interrupt) {
        this.a = interrupt;
    }
}
