// Stand-in for kotlin.jvm.functions.Function1 under an invented name (functions.UnaryFunction): the real interface.
package functions;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction<P1, R> extends Function1<P1, R> {
}
