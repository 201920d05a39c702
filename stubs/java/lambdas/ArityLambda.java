// Stand-in for kotlin.jvm.internal.Lambda under an invented name (lambdas.ArityLambda): the real base, with its arity.
package lambdas;

import kotlin.jvm.internal.Lambda;

public abstract class ArityLambda<R> extends Lambda<R> {
    public ArityLambda(int arity) {
        super(arity);
    }
}
