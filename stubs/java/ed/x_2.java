// Stand-in for a minified kotlin.jvm.internal.Reflection (ed.x_2): a = renderLambdaToString.
package ed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public final class x_2 {
    private x_2() {
    }

    public static String a(FunctionBase function) {
        return Reflection.renderLambdaToString(function);
    }
}
