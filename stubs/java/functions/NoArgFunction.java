// Stand-in for kotlin.jvm.functions.Function0 under an invented name (functions.NoArgFunction): the real interface.
package functions;

import kotlin.jvm.functions.Function0;

public interface NoArgFunction<R> extends Function0<R> {
}
