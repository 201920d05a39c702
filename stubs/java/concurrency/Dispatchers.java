// Stand-in for kotlinx.coroutines.Dispatchers under an invented name (concurrency.Dispatchers): background = the IO
// dispatcher (od.j0_2.b), as the same launch elsewhere takes it.
package concurrency;

public final class Dispatchers {
    public static final od.j0_2 background = od.j0_2.b;

    private Dispatchers() {
    }
}
