// Stand-in for a minified kotlin.jvm.internal.FunctionBase (ed.g_2): the real interface (getArity).
package ed;

import kotlin.jvm.internal.FunctionBase;

public interface g_2<R> extends FunctionBase<R> {
}
