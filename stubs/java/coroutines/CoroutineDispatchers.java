// Stand-in for kotlinx.coroutines.Dispatchers under an invented name (coroutines.CoroutineDispatchers): background =
// the IO dispatcher (od.j0_2.b).
package coroutines;

public final class CoroutineDispatchers {
    public static final od.j0_2 background = od.j0_2.b;

    private CoroutineDispatchers() {
    }
}
