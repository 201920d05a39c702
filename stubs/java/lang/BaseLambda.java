// Stand-in for kotlin.jvm.internal.Lambda under an invented name (lang.BaseLambda): the real base, with its arity.
package lang;

import kotlin.jvm.internal.Lambda;

public abstract class BaseLambda extends Lambda<Object> {
    public BaseLambda(int arity) {
        super(arity);
    }
}
