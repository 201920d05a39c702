// Stand-in for a minified androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller (p0.l0): holds the remembered coroutine scope (a).
package p0;

public final class l0 {
    public final od.a0_2 a;

    public l0(Object context) {
        this.a = (od.a0_2) context;
    }
}
