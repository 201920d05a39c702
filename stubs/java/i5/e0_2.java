// Stand-in for a minified androidx.work.impl.Processor's stop side (i5.e0_2): a = stop the work of a token, with
// the reason as the shrinker's unboxed int.
package i5;

public interface e0_2 {
    void a(w_2 token, int stopReason);
}
