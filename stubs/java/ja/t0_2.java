// Stand-in for a minified crash report stack frame model value (ja.t0_2): pc, symbol, file, offset, importance.
package ja;

public final class t0_2 {
    public final long a;
    public final String b;
    public final String c;
    public final long d;
    public final int e;

    public t0_2(long pc, String symbol, String file, long offset, int importance) {
        this.a = pc;
        this.b = symbol;
        this.c = file;
        this.d = offset;
        this.e = importance;
    }
}
