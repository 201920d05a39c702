// Stand-in for a minified androidx.work.impl.WorkerWrapper (i5.k0): C = the future of its worker's result.
package i5;

public final class k0 {
    public final s5.i_2 C = new s5.i_2();
}
