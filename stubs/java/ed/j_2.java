// Stand-in for a minified kotlin.jvm.internal.Lambda (ed.j_2): the real base, constructed with the lambda's arity.
package ed;

import kotlin.jvm.internal.Lambda;

public abstract class j_2<R> extends Lambda<R> {
    public j_2(int arity) {
        super(arity);
    }
}
