// Stand-in for a minified kotlin.jvm.functions.Function0 (dd.a_2): k() is its invoke().
package dd;

public interface a_2<R> {
    R k();
}
