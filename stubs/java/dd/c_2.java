// Stand-in for a minified kotlin.jvm.functions.Function1 (dd.c_2): the real interface.
package dd;

import kotlin.jvm.functions.Function1;

public interface c_2<P1, R> extends Function1<P1, R> {
}
